package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AdManager;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import configserver.ConfigServer;

/**
 * Robolectric tests of the app's launch. Each test serves a JSON config from a local HttpServer
 * made by ConfigServer, points AppUtils.dataUrl at it, and starts the launcher activity. The tests
 * then check that the main screen opens, which interstitial is preloaded, and how offline or
 * failed fetches are retried. The result arrives asynchronously, so tests poll with waitFor or
 * advance the main looper's clock with idleFor to release the two-second retries.
 */
public class SplashActivityTest extends AppTestBase {
    /**
     * Holds the server most recently started, or null; stopServer runs after each test and stops
     * it.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Serves the given JSON from the stub config server (null: nothing listens at its address) and
     * launches the app as the launcher does.
     */
    private Activity launch(String json) throws Exception {
        // A null json still writes a file containing the text "null", so the server can start and
        // get a port. Stopping that server right away leaves the port with no listener, so the
        // fetch fails.
        File file = File.createTempFile("config", ".json");
        Files.writeString(file.toPath(), String.valueOf(json));
        server = ConfigServer.start(file.getPath());
        AppUtils.dataUrl = ConfigServer.url(server);
        if (json == null) {
            stopServer();
        }
        // Clears any config left by an earlier launch, so the assertions see only what this fetch
        // stored.
        SplashActivity.appConfig = null;
        Context app = RuntimeEnvironment.getApplication();
        // Starts whichever activity the manifest declares for the launcher, with the launcher's
        // own intent, instead of naming the splash class.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
    }

    private static String mainOpenedFrom(Activity splash) throws InterruptedException {
        // Waits until the splash has started some activity, then returns its name. Peeking leaves
        // the intent queued for getNextStartedActivity.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return screenOf(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void startFetchesTheConfigAndOpensTheMainScreen() throws Exception {
        Activity splash = launch(configJson().toString());
        assertEquals("MainActivity", mainOpenedFrom(splash));
        assertTrue(splash.isFinishing());
        assertEquals(2, SplashActivity.appConfig.getData().size());
        assertNotNull("isFbEnable 1 preloads the Facebook interstitial", AdManager.facebookInterstitial);
        assertNull(AdManager.adMobInterstitial);
    }

    @Test
    public void fullSplashOpensTheMainScreenFromTheAdListener() throws Exception {
        // Loaded, shown, closed: the closing listener preloads the shared interstitial, then moves on.
        assertEquals("MainActivity", mainOpenedFrom(launch(configJson("isFullSplash", "1", "isFbEnable", "0").toString())));
        assertNotNull(AdManager.adMobInterstitial);
        assertNull(AdManager.facebookInterstitial);
        // No ad id: the ad fails to load, and the main screen still opens.
        stopServer();
        assertEquals("MainActivity", mainOpenedFrom(launch(configJson("isFullSplash", "1", "amb_inter_id", "").toString())));
    }

    @Test
    public void anEmptyBodyStillOpensTheMainScreen() throws Exception {
        // The body is the JSON literal null, which yields no config: appConfig stays null and the
        // app still moves on.
        assertEquals("MainActivity", mainOpenedFrom(launch("null")));
        assertNull(SplashActivity.appConfig);
    }

    /**
     * Sets the shadow connectivity manager's active network to a connected Wi-Fi network when
     * online, or to none when offline.
     */
    private static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void offlineShowsTheToastAndRetriesEveryTwoSeconds() throws Exception {
        setOnline(false);
        Activity splash = launch(configJson().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.checkconnection), ShadowToast.getTextOfLatestToast());
        // The toast count is taken after the first check, so that advancing the clock two seconds
        // proves another check ran.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("retried while offline", ShadowToast.shownToastCount() > toasts);
        // Going online before the next two-second tick lets that retry fetch the config and open
        // the main screen.
        setOnline(true);
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("MainActivity", mainOpenedFrom(splash));
    }

    @Test
    public void leavingTheSplashWhileOfflineStopsItsRetries() throws Exception {
        server = ConfigServer.start("stubs/config.json");
        AppUtils.dataUrl = ConfigServer.url(server);
        setOnline(false);
        // Built directly with a working server but offline, so the offline retry loop is the only
        // thing pending.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        int toasts = ShadowToast.shownToastCount();
        // Destroying the splash must cancel its pending retries. After going online, advancing
        // four seconds, waiting briefly and idling, no new toast or started activity may appear.
        splash.pause().stop().destroy();
        setOnline(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Thread.sleep(500);
        idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void aFailedFetchShowsItsToastAndTriesAgain() throws Exception {
        // Nothing listens at the URL, so the fetch fails with a toast starting "Something went
        // wrong" and no screen is started.
        Activity splash = launch(null);
        assertTrue(waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Something went wrong")));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // A working server is in place before the next two-second retry, so that retry reaches it
        // and the main screen opens.
        server = ConfigServer.start("stubs/config.json");
        AppUtils.dataUrl = ConfigServer.url(server);
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("MainActivity", mainOpenedFrom(splash));
    }
}
