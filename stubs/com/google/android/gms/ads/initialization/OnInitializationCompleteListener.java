package com.google.android.gms.ads.initialization;

/** Stand-in for the AdMob SDK's set-up callback. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
