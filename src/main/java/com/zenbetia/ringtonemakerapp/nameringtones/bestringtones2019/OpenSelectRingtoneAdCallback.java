/*
 * Listens to the shared AdMob interstitial shown from MainActivity. When the ad closes, it puts an
 * empty listener on the ad, requests the next load and opens SelectRingtoneActivity.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AdManager;

class OpenSelectRingtoneAdCallback extends AdListener {
    final MainActivity mainActivity;

    OpenSelectRingtoneAdCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAdClosed() {
        try {
            AdManager.adMobInterstitial.setAdListener(new AdListener());
            AdManager.loadAdMobInterstitial(mainActivity);
            try {
                Intent i = new Intent(mainActivity, SelectRingtoneActivity.class);
                // No extras are attached and MainActivity is not finished.
                mainActivity.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
