package com.facebook.ads;

/** Stand-in for the Audience Network SDK's settings: there are no test devices to register. */
public class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }
}
