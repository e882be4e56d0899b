/*
 * Runs the app from its launcher activity against a local config server, polling until the splash
 * starts its next screen. It then builds that screen and prints the labels of four buttons, each
 * more-apps row's button label and link, and whether a banner is visible.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import configserver.ConfigServer;

/**
 * The start, not a test: runs the app in its host, Robolectric, from the launcher until the main
 * screen opens, and prints what that screen shows. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Serves stubs/config.json on a free local port and points the app's config URL at it
        // before anything launches.
        HttpServer server = ConfigServer.start("stubs/config.json");
        AppUtils.dataUrl = ConfigServer.url(server);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Started " + splash.getClass().getSimpleName() + ", config from " + AppUtils.dataUrl);

        Intent next = null;
        // Checks every 50 ms for up to 20 seconds, idling the main looper each time so posted
        // callbacks run; the loop ends once the splash has started a screen or time is up.
        for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        // The splash has moved on by now, so the server is stopped before the main screen is
        // built.
        server.stop(0);
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Idles again so callbacks posted during setup, such as a banner's load report, run before
        // the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Opened " + main.getClass().getSimpleName() + ":");
        for (int id : new int[]{R.id.btnCreate, R.id.btnSaved, R.id.btnLanguage, R.id.btnPrivacy}) {
            System.out.println("  [" + ((Button) main.findViewById(id)).getText() + "]");
        }
        RecyclerView apps = main.findViewById(R.id.rcApps);
        // Clicks each row and prints the data URI of the activity it started beside the row's
        // download-button label, numbering rows from 1.
        for (int row = 0; row < apps.getChildCount(); row++) {
            ViewGroup item = (ViewGroup) apps.getChildAt(row);
            item.performClick();
            System.out.println("  more apps row " + (row + 1) + ": [" + ((Button) item.findViewById(R.id.btnDownload)).getText()
                    + "] opens " + shadowOf(main).getNextStartedActivity().getData());
        }
        ViewGroup banner = main.findViewById(R.id.bannerContainer);
        // A banner counts as shown only when the container has a first child and that child is
        // visible.
        System.out.println("  banner: " + (banner.getChildCount() > 0 && banner.getChildAt(0).getVisibility() == View.VISIBLE ? "shown" : "none"));
    }
}
