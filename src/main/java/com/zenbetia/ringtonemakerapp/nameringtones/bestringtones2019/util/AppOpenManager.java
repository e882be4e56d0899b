/*
 * Loads and shows app-open ads. An id is picked from SplashActivity.responseModel, the activity in
 * front is tracked through activity callbacks, and the cached ad is shown each time the process
 * comes to the foreground through ProcessLifecycleOwner. The constructor registers both observers,
 * so creating the object is enough to start it. With loadAd(true), the splash flow shows the ad as
 * soon as it loads. When the ad closes, fails to show or fails to load, it preloads the AdsManager
 * formats and opens MainActivity. The cached appOpenAd, the static adShowing flag and
 * currentActivity are the state these paths share.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.MainActivity;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.SplashActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * The one cached ad. Non-null means it is loaded but not yet shown; isAdAvailable and the
     * early return in loadAd both test it.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final ApplicationDefaultClas application;
    /**
     * The ad is shown in this activity. It is set on every start or resume and set to null when
     * any activity is destroyed, even one that is not the current one.
     */
    private Activity currentActivity;
    /**
     * Static, so the showing state is shared by every instance. It is set only in
     * onAdShowedFullScreenContent and cleared only in onAdDismissedFullScreenContent.
     */
    private static boolean adShowing;

    /**
     * After this runs, every process ON_START reaches onStart, and every activity start or resume
     * updates currentActivity.
     */
    public AppOpenManager(ApplicationDefaultClas application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    // Loads an app-open ad; with showOnLoad it is shown at once and the splash screen then moves on to MainActivity.
    public void loadAd(boolean showOnLoad) {
        try {
            // While an ad is cached no second load starts. With showOnLoad true this returns
            // without showing the ad or leaving the splash screen.
            if (isAdAvailable()) {
                return;
            }
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(final LoadAdError loadAdError) {
                            try {
                                // Only the splash flow moves on after a failed load. A background
                                // reload that fails leaves no ad cached, so the next
                                // showAdIfAvailable tries to load again.
                                if(showOnLoad){
                                    AdsManager.getInstance().preloadInterstitial(AppGlobals.splashActivity);
                                    AdsManager.getInstance().preloadNative(AppGlobals.splashActivity);
                                    AdsManager.getInstance().preloadBanner(AppGlobals.splashActivity);
                                    AdsManager.getInstance().preloadNativeBanner(AppGlobals.splashActivity);
                                    AdsManager.getInstance().preloadRewarded(AppGlobals.splashActivity);
                                    AdsManager.getInstance().preloadBackInterstitial(AppGlobals.splashActivity);
                                    Intent intent = new Intent(AppGlobals.splashActivity, MainActivity.class);
                                    AppGlobals.splashActivity.startActivity(intent);
                                    AppGlobals.splashActivity.finish();
                                }
                            } catch (Exception e) {
                            }

                        }

                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            // The ad is cached even when showOnLoad is false, so the next
                            // foreground start can show it.
                            appOpenAd = ad;
                            if (showOnLoad){
                                FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        try {
                                            // The ad and the flag are cleared before
                                            // loadAd(false). If appOpenAd were still set,
                                            // isAdAvailable would be true and the reload would
                                            // return at once.
                                            appOpenAd = null;
                                            adShowing = false;
                                            loadAd(false);
                                            AdsManager.getInstance().preloadInterstitial(AppGlobals.splashActivity);
                                            AdsManager.getInstance().preloadNative(AppGlobals.splashActivity);
                                            AdsManager.getInstance().preloadBanner(AppGlobals.splashActivity);
                                            AdsManager.getInstance().preloadNativeBanner(AppGlobals.splashActivity);
                                            AdsManager.getInstance().preloadRewarded(AppGlobals.splashActivity);
                                            AdsManager.getInstance().preloadBackInterstitial(AppGlobals.splashActivity);
                                            Intent intent = new Intent(AppGlobals.splashActivity, MainActivity.class);
                                            AppGlobals.splashActivity.startActivity(intent);
                                            AppGlobals.splashActivity.finish();
                                        } catch (Exception e) {

                                        }
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Ends as a dismissal does: the ad is dropped and the
                                        // splash screen moves on.
                                        onAdDismissedFullScreenContent();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        adShowing = true;
                                    }
                                };
                                appOpenAd.setFullScreenContentCallback(contentCallback);
                                // Shown in the last activity that was started or resumed, which
                                // during the splash flow is the splash screen.
                                appOpenAd.show(currentActivity);
                            }
                        }

                    };
            AdRequest request = createAdRequest();
            // getIsappopenads picks the ad unit. A value of 1 uses the amb id, 2 uses the adx id
            // and 3 uses the adx2 id. For example, 2 with a non-null adx id loads that id. With a
            // null responseModel, any other value or a null id for the chosen value, nothing loads
            // and none of the callbacks run.
            if (SplashActivity.responseModel!=null && SplashActivity.responseModel.getIsappopenads()==1 && SplashActivity.responseModel.getAmb_open_id()!=null) {
                AppOpenAd.load(application, SplashActivity.responseModel.getAmb_open_id(), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
            } else if (SplashActivity.responseModel!=null && SplashActivity.responseModel.getIsappopenads()==2 && SplashActivity.responseModel.getAdx_open_id()!=null) {
                AppOpenAd.load(application, SplashActivity.responseModel.getAdx_open_id(), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
            } else if (SplashActivity.responseModel!=null && SplashActivity.responseModel.getIsappopenads()==3 && SplashActivity.responseModel.getAdx2_open_id()!=null) {
                AppOpenAd.load(application, SplashActivity.responseModel.getAdx2_open_id(), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
            }
        }
        catch (Exception e)
        {
        }
    }


    /**
     * Only a null test of the cached ad.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    public void showAdIfAvailable() {
        // The static flag blocks a second show while an ad is on screen. When nothing is cached, a
        // load starts instead, so an ad is ready for the next foreground start.
        if (!adShowing && isAdAvailable()) {
            FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Unlike the splash flow, closing the ad here does not navigate; it only drops
                    // the ad and loads the next one.
                    appOpenAd = null;
                    adShowing = false;
                    loadAd(false);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // The failed ad is dropped as on dismissal, so a new one can load.
                    onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    adShowing = true;
                }
            };
            appOpenAd.setFullScreenContentCallback(contentCallback);
            appOpenAd.show(currentActivity);
        } else {
            loadAd(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }


    /**
     * Runs on each process ON_START, which means the first launch and every return to the
     * foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }
}
