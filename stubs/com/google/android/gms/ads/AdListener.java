package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's ad listener: the callbacks the app overrides, each doing nothing. */
public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
