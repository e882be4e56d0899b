/*
 * Starts both ad SDKs and waits for a network connection. It then fetches the remote app
 * configuration and stores it in the static appConfig, which other screens read for their ad
 * settings. Depending on the response, it may start a Facebook interstitial load. It then either
 * shows a full-screen AdMob ad first or goes straight to MainActivity, finishing itself in both
 * cases. Offline checks and failed fetches repeat every 2 seconds through retryHandler, and
 * onDestroy cancels whatever is still pending.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.model.ResponseModel;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AdManager;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AppUtils;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.RetrofitClient;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.RingtoneApi;

import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    /**
     * Stays null until a response arrives. A response without a body also sets it to null, which
     * is why readers such as the click handler in SelectRingtoneActivity test it before use.
     */
    public static ResponseModel appConfig;
    /** Runs the offline polls and the retries after a failed fetch until the screen is destroyed. */
    private final Handler retryHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {
            MobileAds.initialize(this, getResources().getString(R.string.appid));
            // The inner try keeps a failure in Facebook setup from skipping the connection check
            // below; such an error is ignored.
            try {
                AudienceNetworkAds.initialize(this);
                AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
            } catch (Exception ex) {
            }
            // Runs only after both SDK initialisations have been attempted.
            checkConnectionAndFetch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks connectivity once per call. When offline, it reposts itself on retryHandler after
     * 2000 ms and shows a toast, so the toast repeats every 2 seconds until a connection appears
     * or onDestroy clears the handler.
     */
    private void checkConnectionAndFetch() {
        if (AppUtils.isNetworkAvailable(this)) {
            fetchConfig();
        } else {
            // Retry until a connection is available
            retryHandler.postDelayed(this::checkConnectionAndFetch, 2000);
            try {
                Toast.makeText(this, getString(R.string.checkconnection), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the API from the shared Retrofit client and requests AppUtils.dataUrl with enqueue.
     * The result arrives later in onResponse or onFailure, not in this method.
     */
    private void fetchConfig() {
        RingtoneApi ringtoneApi = RetrofitClient.getClient().create(RingtoneApi.class);
        ringtoneApi.fetchResponse(AppUtils.dataUrl)
                .enqueue(new retrofit2.Callback<ResponseModel>() {
                    @Override
                    public void onResponse(retrofit2.Call<ResponseModel> call, Response<ResponseModel> response) {
                        try {
                            // Assigned before any check, so a bodiless response replaces any
                            // earlier value with null.
                            appConfig = response.body();
                            // Only the exact string "1" enables Facebook ads. Here that means
                            // preloading the shared interstitial for later screens.
                            if (response.body() != null && response.body().getIsFbEnable() != null && response.body().getIsFbEnable().equals("1")) {
                                AdManager.getInstance().loadFacebookInterstitial(SplashActivity.this);
                            }
                            // With the full-screen flag "1", MainActivity opens only from this
                            // ad's close or failure callback.
                            if (response.body() != null && response.body().getIsFullSplash() != null && response.body().getIsFullSplash().equals("1")) {
                                // A local interstitial used only on this screen, separate from the
                                // shared one in AdManager; its unit id comes from the config.
                                final InterstitialAd interstitial = new InterstitialAd(SplashActivity.this);
                                interstitial.setAdUnitId(response.body().getAmb_inter_id());
                                try {
                                    interstitial.loadAd(new AdRequest.Builder().build());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                        super.onAdFailedToLoad(errorCode);
                                        try {
                                            // A failed splash ad still opens MainActivity, after
                                            // starting the shared AdMob load just as the close
                                            // path does.
                                            AdManager.loadAdMobInterstitial(SplashActivity.this);
                                            Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                                            startActivity(mainIntent);
                                            finish();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                        try {
                                            // The ad is shown as soon as it loads; navigation
                                            // waits for onAdClosed.
                                            interstitial.show();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        // Starts loading the shared AdMob interstitial that later
                                        // screens show, then opens MainActivity and finishes the
                                        // splash so back does not return to it.
                                        AdManager.loadAdMobInterstitial(SplashActivity.this);
                                        Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                                        startActivity(mainIntent);
                                        finish();
                                    }
                                });
                            } else {
                                // The full-screen flag is off or the body is missing, so
                                // MainActivity opens right away, possibly with appConfig still
                                // null.
                                Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                                startActivity(mainIntent);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ResponseModel> call, Throwable t) {
                        try {
                            // Shown on each failed attempt, so a lasting server failure shows it
                            // about every 2 seconds plus the request time.
                            Toast.makeText(SplashActivity.this, "Something went wrong Please Try again or Restart the app.", Toast.LENGTH_SHORT).show();
                            // Tries again after 2 seconds, unless the screen is already gone.
                            if (!isDestroyed()) {
                                // The retry goes through checkConnectionAndFetch, so it first
                                // rechecks the network and falls back to the offline poll if the
                                // connection dropped meanwhile.
                                retryHandler.postDelayed(SplashActivity.this::checkConnectionAndFetch, 2000);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, ending both the offline poll and any
        // scheduled retry.
        retryHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
