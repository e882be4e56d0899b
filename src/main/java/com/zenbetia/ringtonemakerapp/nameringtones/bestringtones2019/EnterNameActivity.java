/*
 * Takes a name from the text box, turns a blank one away with an info dialog, and otherwise counts
 * the tap toward the ad cadence before opening the message screen with the trimmed name. The tap
 * counter in AppUtils and the interstitials in AdManager are static, and MainActivity advances the
 * same counter, so taps made on other screens shift where this screen falls in the ad cycle. When
 * an interstitial is shown, the listener returns early and the ad callback changes screens
 * instead.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AdManager;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AppUtils;

/**
 * Asks for the name and passes it on to SelectRingTextActivity, sometimes behind an interstitial,
 * then closes.
 */
public class EnterNameActivity extends AppCompatActivity {
    /**
     * Read by the ad callbacks when they move on.
     */
    EditText nameEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_name);
        nameEditText = findViewById(R.id.edtName);

        findViewById(R.id.btnNext).setOnClickListener(v -> {
            // The name is trimmed before the check, so "   " counts as empty; the early return
            // comes before nextClickCount, so a refused tap does not advance the ad counter.
            if (nameEditText.getText().toString().trim().length() == 0) {
                AppUtils.showInfoDialog(this, "Please enter a name");
                return;
            }
            // parseInt on a bad count string, or a count of "0" (modulo by zero), throws here; the
            // catch then lets the tap fall through and open the screen with no ad.
            try {
                // The counter is advanced before the modulo checks below read AppUtils.clickCount.
                AppUtils.nextClickCount();
                // Every admobCount-th tap goes through AdMob, else every fbadCount-th through
                // Facebook when it is enabled; a missing ad is loaded for later.
                if (SplashActivity.appConfig != null && AppUtils.clickCount % Integer.parseInt(SplashActivity.appConfig.getAdmobCount()) == 0) {
                    // The return after show is what keeps the screen from opening twice: the
                    // listener set on the ad opens it once the ad is done.
                    if (AdManager.adMobInterstitial != null && AdManager.adMobInterstitial.isLoaded()) {
                        AdManager.adMobInterstitial.setAdListener(new OpenSelectRingTextAdCallback(this));
                        AdManager.adMobInterstitial.show();
                        return;
                    }
                    // Nothing was ready, so one is requested for a later tap and this tap carries
                    // on to the next screen.
                    AdManager.loadAdMobInterstitial(this);
                } else if (SplashActivity.appConfig != null && AppUtils.clickCount % Integer.parseInt(SplashActivity.appConfig.getFbadCount()) == 0
                        && "1".equals(SplashActivity.appConfig.getIsFbEnable())) {
                    // Reached only when the AdMob test failed. With admobCount 2 and fbadCount 3,
                    // tap 6 takes the AdMob branch and tap 3 this one; isFbEnable must be exactly
                    // the string "1".
                    if (AdManager.facebookInterstitial != null && AdManager.facebookInterstitial.isAdLoaded()) {
                        AdManager.facebookInterstitial.setAdListener(new EnterNameInterstitialListener(this));
                        AdManager.facebookInterstitial.show();
                        return;
                    }
                    AdManager.getInstance().loadFacebookInterstitial(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent i = new Intent(this, SelectRingTextActivity.class);
            i.putExtra("name", nameEditText.getText().toString().trim());
            startActivity(i);
            // finish() takes this screen off the back stack, so going back from the message screen
            // skips it.
            finish();
        });
    }
}
