package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's ad request; no ad network is asked. */
public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
