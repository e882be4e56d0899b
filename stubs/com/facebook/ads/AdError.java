package com.facebook.ads;

/** Stand-in for the Audience Network SDK's ad error. */
public class AdError {
    final String message;

    AdError(String message) {
        this.message = message;
    }
}
