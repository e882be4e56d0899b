package com.google.android.gms.ads.initialization;

/** Stand-in for the AdMob SDK's set-up status. */
public class InitializationStatus {
}
