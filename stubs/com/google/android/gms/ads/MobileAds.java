package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the AdMob SDK's entry point: there is no ad network to set up. */
public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
