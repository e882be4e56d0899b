/*
 * Listens to the shared AdMob interstitial shown from EnterNameActivity. When the ad closes, it
 * puts an empty listener on the ad and requests a new load. It then opens SelectRingTextActivity
 * with the trimmed text of nameEditText as "name" and finishes EnterNameActivity.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AdManager;

class OpenSelectRingTextAdCallback extends AdListener {
    final EnterNameActivity enterNameActivity;

    OpenSelectRingTextAdCallback(EnterNameActivity enterNameActivity) {
        this.enterNameActivity = enterNameActivity;
    }

    @Override
    public void onAdClosed() {
        try {
            // A plain AdListener replaces this one on the shared ad, so a later close does not
            // repeat this navigation.
            AdManager.adMobInterstitial.setAdListener(new AdListener());
            AdManager.loadAdMobInterstitial(enterNameActivity);
            try {
                Intent i = new Intent(enterNameActivity, SelectRingTextActivity.class);
                i.putExtra("name", enterNameActivity.nameEditText.getText().toString().trim());
                enterNameActivity.startActivity(i);
                enterNameActivity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
