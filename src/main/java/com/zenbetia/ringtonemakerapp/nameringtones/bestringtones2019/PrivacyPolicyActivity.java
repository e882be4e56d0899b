/*
 * Checks the config's privacy URL in onCreate, and either loads it into a WebView or, when the
 * config is missing or the URL is null or blank, shows a toast and closes without setting a
 * layout.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy page that the config names.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null checks come before trim() so it is never called on null; a URL made only of
        // spaces counts as missing.
        if (SplashActivity.appConfig == null || SplashActivity.appConfig.getPrivacy_url() == null || SplashActivity.appConfig.getPrivacy_url().trim().length() == 0) {
            Toast.makeText(this, "Privacy policy is not available", Toast.LENGTH_SHORT).show();
            // The return after finish() keeps setContentView and the load from running.
            finish();
            return;
        }
        setContentView(R.layout.activity_privacy_policy);
        ((WebView) findViewById(R.id.webView)).loadUrl(SplashActivity.appConfig.getPrivacy_url());
    }
}
