package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Audience Network SDK's interstitial, with no ad network: loadAd reports loaded
 * (or, without a placement id, an error) on the main thread a moment later; show reports the ad
 * displayed and then dismissed at once.
 */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = placementId != null && !placementId.trim().isEmpty();
            if (listener != null && loaded) {
                listener.onAdLoaded(this);
            } else if (listener != null) {
                listener.onError(this, new AdError());
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (listener != null) {
            InterstitialAdListener shown = listener;
            shown.onInterstitialDisplayed(this);
            shown.onInterstitialDismissed(this);
        }
        return true;
    }
}
