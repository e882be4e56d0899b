package com.facebook.ads;

/** Stand-in for the Audience Network SDK's ad error. */
public class AdError {
}
