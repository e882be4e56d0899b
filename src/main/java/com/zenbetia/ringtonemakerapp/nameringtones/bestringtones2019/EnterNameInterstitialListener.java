/*
 * Listens to a Facebook interstitial shown from EnterNameActivity and moves the user on once the
 * ad is over. A dismissal or an error both open SelectRingTextActivity with the trimmed text of
 * nameEditText as the "name" extra, then finish EnterNameActivity. Only a dismissal first detaches
 * this listener from the shared AdManager ad and requests a new load. The other four callbacks do
 * nothing.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AdManager;

class EnterNameInterstitialListener implements InterstitialAdListener {
    final EnterNameActivity enterNameActivity;

    EnterNameInterstitialListener(EnterNameActivity enterNameActivity) {
        this.enterNameActivity = enterNameActivity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        try {
            // Detaching first keeps a later dismissal of the shared ad from running this
            // navigation a second time.
            AdManager.facebookInterstitial.setAdListener(null);
            AdManager.getInstance().loadFacebookInterstitial(enterNameActivity);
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

    @Override
    public void onError(Ad ad, AdError adError) {
        // No new load is requested on error; the user still moves on with the same trimmed name.
        try {
            Intent i = new Intent(enterNameActivity, SelectRingTextActivity.class);
            i.putExtra("name", enterNameActivity.nameEditText.getText().toString().trim());
            enterNameActivity.startActivity(i);
            enterNameActivity.finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
