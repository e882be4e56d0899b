/*
 * Creates and starts loading Google AdMob and Facebook interstitial ads, and Google banner ads.
 * The interstitial ad unit ids come from SplashActivity.appConfig. Loaded interstitials are kept
 * in two public static fields so other code can show them later, and each new load replaces the
 * object stored before it. A banner is only built when AppUtils.isNetworkAvailable reports a
 * connection, and it is attached to its container only once the ad has loaded.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.SplashActivity;

public class AdManager {

    /**
     * Created lazily by getInstance. The instance holds no state of its own, because both
     * interstitial fields are static.
     */
    private static AdManager instance;
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    public static InterstitialAd facebookInterstitial;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }
    /**
     * If the config or its AdMob id is missing or blank, nothing is built, and the call returns
     * whatever an earlier call stored, which may be null. Any exception clears the field, so the
     * result is then null.
     */
    public static com.google.android.gms.ads.InterstitialAd loadAdMobInterstitial(Activity context) {
        try {
            if (SplashActivity.appConfig != null && SplashActivity.appConfig.getAmb_inter_id() != null && SplashActivity.appConfig.getAmb_inter_id().trim().length() > 0) {
                AdRequest request = new AdRequest.Builder().build();
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
                adMobInterstitial.setAdUnitId(SplashActivity.appConfig.getAmb_inter_id());
                adMobInterstitial.loadAd(request);
            }
        } catch (Exception e) {
            adMobInterstitial = null;
            e.printStackTrace();
        }
        return adMobInterstitial;
    }

    public void loadFacebookInterstitial(final Activity context) {
        try {
            if (SplashActivity.appConfig != null && SplashActivity.appConfig.getFbfullId() != null && SplashActivity.appConfig.getFbfullId().trim().length() > 0) {
                // This only starts the load and does not show the ad. A missing or blank id leaves
                // the previous object in place.
                facebookInterstitial = new InterstitialAd(context, SplashActivity.appConfig.getFbfullId());
                facebookInterstitial.loadAd();
            }
        } catch (Exception e) {
            facebookInterstitial = null;
            e.printStackTrace();
        }
    }

    public void loadBannerAd(final Activity context, final ViewGroup container, AdSize size, String adUnit) {
        // Without a connection, isNetworkAvailable also shows a toast, and no view is created.
        if (AppUtils.isNetworkAvailable(context)) {
            final AdView adView = new AdView(context);
            adView.setAdSize(size);
            adView.setAdUnitId(adUnit);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    try {
                        if (container.getChildCount() == 0) {// add the banner only once
                            container.addView(adView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
        }
    }
}
