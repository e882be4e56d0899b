/*
 * Drives the home screen under the shared config. Each entry button opens its screen with no
 * extras, the interstitial carries the tap when admobCount is 1, and the more-apps list, the
 * banner and the rating prompt follow the config and stored preferences. The tap counter keeps
 * rising across the clicks within one test, which is what decides which taps reach the ad branch.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AdManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

public class MainActivityTest extends AppTestBase {
    /**
     * Parallel arrays: the button at index i is expected to open SCREENS[i].
     */
    private static final int[] ENTRIES = {R.id.btnCreate, R.id.btnSaved, R.id.btnLanguage, R.id.btnPrivacy};
    private static final String[] SCREENS = {"EnterNameActivity", "SavedRingtonesActivity", "SelectRingtoneActivity", "PrivacyPolicyActivity"};

    @Test
    public void eachEntryOpensItsScreenAndTheMainScreenStays() {
        // admobCount is 3: the third tap finds no interstitial loaded, so it loads one and moves on.
        MainActivity main = start(MainActivity.class);
        for (int i = 0; i < ENTRIES.length; i++) {
            Intent opened = click(main, ENTRIES[i]);
            assertEquals(SCREENS[i], screenOf(opened));
            // openScreen puts no extras on the intent, so getExtras() is null.
            assertNull(opened.getExtras());
        }
        // Non-null only because the third tap requested one; the set-up resets it to null before
        // each test.
        assertNotNull(AdManager.adMobInterstitial);
        // Opening screens never finishes the home screen.
        assertFalse(main.isFinishing());
    }

    @Test
    public void everyAdmobCountthTapOpensTheScreenThroughTheShownInterstitial() throws Exception {
        SplashActivity.appConfig = config("admobCount", "1");
        MainActivity main = start(MainActivity.class);
        for (int i = 0; i < ENTRIES.length; i++) {
            // A fresh interstitial is loaded before each tap, because the one shown on the
            // previous tap has been used.
            InterstitialAd shown = AdManager.loadAdMobInterstitial(main);
            // Runs the work the load queued on the main looper before the tap reads isLoaded().
            idle();
            // With admobCount 1, counts 1 to 4 all give a remainder of 0, so every screen here is
            // opened by the ad callback rather than by openScreen directly.
            assertEquals(SCREENS[i], screenOf(click(main, ENTRIES[i])));
            assertNotSame("the ad callback preloads the next interstitial", shown, AdManager.adMobInterstitial);
        }
    }

    @Test
    public void moreAppsRowsAndButtonsOpenTheirPackName() {
        MainActivity main = start(MainActivity.class);
        RecyclerView apps = main.findViewById(R.id.rcApps);
        // The config's data list has two entries, so two rows are laid out.
        assertEquals(2, apps.getChildCount());
        apps.getChildAt(0).performClick();
        // Both the row itself and its download button open a market details URI built from the
        // entry's packName.
        assertEquals("market://details?id=org.example.callerid", shadowOf(main).getNextStartedActivity().getDataString());
        apps.getChildAt(1).findViewById(R.id.btnDownload).performClick();
        assertEquals("market://details?id=org.example.voicerecorder", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void noMoreAppsListWithoutConfigData() throws Exception {
        // Dropping "data" leaves getData() null, which hides the list.
        SplashActivity.appConfig = config("data", null);
        assertEquals(View.GONE, start(MainActivity.class).findViewById(R.id.rcApps).getVisibility());
    }

    @Test
    public void theHomeBannerShowsOnlyWhenEnabled() throws Exception {
        ViewGroup banner = start(MainActivity.class).findViewById(R.id.bannerContainer);
        // The default config enables the home banner, so an AdView is placed in the container.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        SplashActivity.appConfig = config("isBannerHome", "0");
        assertEquals(0, ((ViewGroup) start(MainActivity.class).findViewById(R.id.bannerContainer)).getChildCount());
    }

    @Test
    public void theRatePromptShowsOnceDue() {
        Context app = RuntimeEnvironment.getApplication();
        // Stores a first launch four days back and five launches before the screen starts, a state
        // this test expects to make the prompt due; commit() writes at once.
        app.getSharedPreferences("mynameringtone.prefs", Context.MODE_PRIVATE).edit()
                .putLong("mynameringtone.days", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4))
                .putLong("mynameringtone.launches", 5).commit();
        start(MainActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The latest AlertDialog is the rate prompt, recognised by its star_title title.
        assertEquals(app.getString(R.string.star_title), shadowOf(dialog).getTitle().toString());
    }
}
