/*
 * Builds the home screen. Each of the four buttons routes through openScreen with its screen class
 * and an ad callback for that screen. The more-apps list is filled from the config's data, the
 * banner loads when the config flag is "1", and a rating prompt is offered. openScreen shares the
 * static tap counter and the single AdMob interstitial with the other screens, so the ad cadence
 * runs across the whole app.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.adapter.AppListAdapter;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AdManager;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AppUtils;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.StarRateDialogBuilder;

/**
 * The home screen: four entries, each opening its screen behind the AdMob interstitial on every
 * N-th tap, the more-apps list and the home banner from the config. It stays on the back stack.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A new callback is built on every tap, whether or not an ad ends up shown.
        findViewById(R.id.btnCreate).setOnClickListener(v -> openScreen(EnterNameActivity.class, new OpenEnterNameAdCallback(this)));
        findViewById(R.id.btnSaved).setOnClickListener(v -> openScreen(SavedRingtonesActivity.class, new OpenSavedRingtonesAdCallback(this)));
        findViewById(R.id.btnLanguage).setOnClickListener(v -> openScreen(SelectRingtoneActivity.class, new OpenSelectRingtoneAdCallback(this)));
        findViewById(R.id.btnPrivacy).setOnClickListener(v -> openScreen(PrivacyPolicyActivity.class, new OpenPrivacyPolicyAdCallback(this)));

        RecyclerView rcApps = findViewById(R.id.rcApps);
        // With no config or no data list, the list is hidden instead of left empty.
        if (SplashActivity.appConfig != null && SplashActivity.appConfig.getData() != null) {
            rcApps.setLayoutManager(new LinearLayoutManager(this));
            rcApps.setAdapter(new AppListAdapter(this, SplashActivity.appConfig.getData()));
        } else {
            rcApps.setVisibility(View.GONE);
        }

        // Only the string "1" enables the banner; any other value, or no config, leaves the
        // container empty.
        if (SplashActivity.appConfig != null && "1".equals(SplashActivity.appConfig.getIsBannerHome())) {
            AdManager.getInstance().loadBannerAd(this, findViewById(R.id.bannerContainer), AdSize.BANNER, SplashActivity.appConfig.getAmb_banner_id());
        }

        // The rate prompt test makes the prompt due by writing launch data to shared preferences
        // before this screen is created.
        new StarRateDialogBuilder(this, getPackageName())
                .setStarDefaults()
                .setFeedbackEmail("feedback@mail.example")
                .showIfDue(false);
    }

    /**
     * Every admobCount-th tap shows the loaded interstitial, whose callback opens the screen.
     * Otherwise, or with no ad loaded, the screen opens at once; a missing ad is loaded for later.
     */
    private void openScreen(Class<?> screen, AdListener adCallback) {
        try {
            AppUtils.nextClickCount();
            // A count string that does not parse, or "0", throws and is caught below, so the
            // screen still opens, without an ad.
            if (SplashActivity.appConfig != null && AppUtils.clickCount % Integer.parseInt(SplashActivity.appConfig.getAdmobCount()) == 0) {
                if (AdManager.adMobInterstitial != null && AdManager.adMobInterstitial.isLoaded()) {
                    AdManager.adMobInterstitial.setAdListener(adCallback);
                    AdManager.adMobInterstitial.show();
                    // Returning here means the callback passed in must start the screen itself, or
                    // the tap would lead nowhere.
                    return;
                }
                // Requests an ad for a later tap; this tap falls through and opens the screen now.
                AdManager.loadAdMobInterstitial(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Started with no extras; the opened screens read only the shared static state.
        startActivity(new Intent(this, screen));
    }
}
