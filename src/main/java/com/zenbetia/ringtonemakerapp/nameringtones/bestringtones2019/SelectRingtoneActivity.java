/*
 * Shows a one-column list fed by AppUtils.languages and a button that carries the incoming "name"
 * and "textlines" extras on to GenerateRingToneActivity, closing this screen. Before moving on,
 * the button may show an interstitial. It advances the shared click counter in AppUtils, and the
 * remote config held in SplashActivity.appConfig decides whether an AdMob ad, a Facebook ad or no
 * ad fits this click. When an ad is shown, the next screen opens from the ad's close or dismiss
 * callback. When the chosen ad is not ready, a load is started and the move happens at once. With
 * a blank name the button only closes the screen.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.adapter.TextLinesAdapter;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AdManager;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AppUtils;

public class SelectRingtoneActivity extends AppCompatActivity {
    /**
     * Filled from the "name" extra and left empty when it is absent. A blank value turns the
     * button into a plain close.
     */
    private String ringtoneName = "";
    /**
     * Passed on unchanged as the "textlines" extra; no method in this class changes it after
     * onCreate.
     */
    private String textLines = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_ringtone);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow enabled here arrives in onOptionsItemSelected as android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Extras are read only when present. A key missing from the bundle keeps the empty default.
        if (getIntent() != null && getIntent().getExtras() != null) {
            ringtoneName = getIntent().getExtras().getString("name", "");
            textLines = getIntent().getExtras().getString("textlines", "");
        }

        Button btnNext = findViewById(R.id.btnNext);

        // Set RecyclerView
        RecyclerView rcList = findViewById(R.id.rcList);
        // A span count of 1 makes the grid a single-column list.
        rcList.setLayoutManager(new GridLayoutManager(this, 1));
        TextLinesAdapter textLinesAdapter = new TextLinesAdapter(this, AppUtils.languages);
        rcList.setAdapter(textLinesAdapter);

        // Uses the same blank test as the click handler. For example, a name of "  " trims to
        // length 0, so the button reads "Okay" and a click only finishes the screen.
        if (ringtoneName.trim().length() > 0) {
            btnNext.setText("Next");
        } else {
            btnNext.setText("Okay");
        }

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (ringtoneName.trim().length() > 0) {
                        // Example with getAdmobCount() "3" and getFbadCount() "2": click counts 3,
                        // 6 and 9 take the AdMob branch, 2, 4 and 8 the Facebook branch, and 1, 5
                        // and 7 skip ads. The AdMob test runs first, so 6 picks AdMob although it
                        // is also a multiple of 2. When appConfig is null, both tests fail and
                        // navigation is immediate.
                        try {
                            // clickCount is read after this call, so the modulo tests below see the
                            // value it leaves.
                            AppUtils.nextClickCount();
                            // Show an interstitial only on every N-th click, N coming from the server config
                            if (SplashActivity.appConfig != null && AppUtils.clickCount % Integer.parseInt(SplashActivity.appConfig.getAdmobCount()) == 0) {
                                // When the shared interstitial is missing or isLoaded() is false, the
                                // else branch starts a new load and navigates straight away.
                                if (AdManager.adMobInterstitial != null && AdManager.adMobInterstitial.isLoaded()) {
                                    // Navigation is deferred to this listener, so the next screen
                                    // opens only from inside it and not right after show().
                                    AdManager.adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                                        // Runs when the user closes the AdMob ad that show() at
                                        // the end of this branch puts on screen.
                                        @Override
                                        public void onAdClosed() {
                                            try {
                                                // A plain listener replaces this one on the shared
                                                // interstitial, so a later close of that ad on
                                                // another screen does not run this navigation again.
                                                AdManager.adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener());
                                                // Starts loading a fresh ad, so the shared
                                                // interstitial can be ready for the next click whose
                                                // count matches.
                                                AdManager.loadAdMobInterstitial(SelectRingtoneActivity.this);
                                                try {
                                                    // Carries the same extras as every other path.
                                                    // finish() removes this screen, so back from the
                                                    // generator does not return here.
                                                    Intent i = new Intent(SelectRingtoneActivity.this, GenerateRingToneActivity.class);
                                                    i.putExtra("name", ringtoneName);
                                                    i.putExtra("textlines", textLines);
                                                    startActivity(i);
                                                    finish();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    // Nothing follows show() in this branch; the move to the next
                                    // screen waits for onAdClosed above.
                                    AdManager.adMobInterstitial.show();
                                } else {
                                    // The ad is missing or not yet loaded, so a load is requested
                                    // for a later click and the user moves on without waiting for
                                    // it.
                                    AdManager.loadAdMobInterstitial(SelectRingtoneActivity.this);
                                    try {
                                        Intent i = new Intent(SelectRingtoneActivity.this, GenerateRingToneActivity.class);
                                        i.putExtra("name", ringtoneName);
                                        i.putExtra("textlines", textLines);
                                        startActivity(i);
                                        finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (SplashActivity.appConfig != null && AppUtils.clickCount % Integer.parseInt(SplashActivity.appConfig.getFbadCount()) == 0) {
                                // An ad is shown in the Facebook branch only when the flag is the
                                // string "1", the shared Facebook interstitial exists and
                                // isAdLoaded() is true. Every other case navigates at once.
                                try {
                                    if (SplashActivity.appConfig.getIsFbEnable() != null && SplashActivity.appConfig.getIsFbEnable().equals("1")) {
                                        if (AdManager.facebookInterstitial != null) {
                                            if (AdManager.facebookInterstitial.isAdLoaded()) {
                                                // Navigation is deferred as in the AdMob branch: the
                                                // next screen opens from onInterstitialDismissed or,
                                                // when the ad reports a problem, from onError.
                                                AdManager.facebookInterstitial.setAdListener(new InterstitialAdListener() {
                                                    @Override
                                                    public void onInterstitialDisplayed(Ad ad) {

                                                    }

                                                    @Override
                                                    public void onInterstitialDismissed(Ad ad) {
                                                        try {
                                                            // Clears this screen's listener from the shared
                                                            // Facebook ad before the next load, so a later
                                                            // dismissal does not run this navigation again.
                                                            AdManager.facebookInterstitial.setAdListener(null);
                                                            // Requests the next Facebook ad through the
                                                            // AdManager singleton, unlike the static call used
                                                            // for AdMob.
                                                            AdManager.getInstance().loadFacebookInterstitial(SelectRingtoneActivity.this);
                                                            try {
                                                                Intent i = new Intent(SelectRingtoneActivity.this, GenerateRingToneActivity.class);
                                                                i.putExtra("name", ringtoneName);
                                                                i.putExtra("textlines", textLines);
                                                                startActivity(i);
                                                                finish();
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Ad ad, AdError adError) {
                                                        try {
                                                            // An error from the ad still leads to the next
                                                            // screen with the same extras, so a failed ad does
                                                            // not keep the user here.
                                                            Intent i = new Intent(SelectRingtoneActivity.this, GenerateRingToneActivity.class);
                                                            i.putExtra("name", ringtoneName);
                                                            i.putExtra("textlines", textLines);
                                                            startActivity(i);
                                                            finish();
                                                        } catch (Exception ex) {
                                                            ex.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onAdLoaded(Ad ad) {

                                                    }

                                                    @Override
                                                    public void onAdClicked(Ad ad) {

                                                    }

                                                    @Override
                                                    public void onLoggingImpression(Ad ad) {

                                                    }
                                                });
                                                AdManager.facebookInterstitial.show();
                                            } else {
                                                // The Facebook ad object exists but has not finished
                                                // loading, so a load is requested and navigation
                                                // happens at once.
                                                AdManager.getInstance().loadFacebookInterstitial(SelectRingtoneActivity.this);
                                                try {
                                                    Intent i = new Intent(SelectRingtoneActivity.this, GenerateRingToneActivity.class);
                                                    i.putExtra("name", ringtoneName);
                                                    i.putExtra("textlines", textLines);
                                                    startActivity(i);
                                                    finish();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            // No Facebook interstitial object exists, so no load
                                            // is started here and the user moves on directly.
                                            try {
                                                Intent i = new Intent(SelectRingtoneActivity.this, GenerateRingToneActivity.class);
                                                i.putExtra("name", ringtoneName);
                                                i.putExtra("textlines", textLines);
                                                startActivity(i);
                                                finish();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        // Facebook ads are off in the config because the flag is
                                        // missing or is not "1".
                                        try {
                                            Intent i = new Intent(SelectRingtoneActivity.this, GenerateRingToneActivity.class);
                                            i.putExtra("name", ringtoneName);
                                            i.putExtra("textlines", textLines);
                                            startActivity(i);
                                            finish();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // The click count matches neither cadence, or appConfig is null.
                                try {
                                    Intent i = new Intent(SelectRingtoneActivity.this, GenerateRingToneActivity.class);
                                    i.putExtra("name", ringtoneName);
                                    i.putExtra("textlines", textLines);
                                    startActivity(i);
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The name is blank, so the "Okay" button just closes this screen without
                        // opening the generator.
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
