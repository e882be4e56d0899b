package com.google.android.gms.ads.initialization;

/** Stand-in for the ads SDK's set-up status. */
public class InitializationStatus {
}
