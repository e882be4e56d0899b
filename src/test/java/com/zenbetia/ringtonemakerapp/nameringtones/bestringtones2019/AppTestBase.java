/*
 * Gives each Robolectric test fresh copies of the static values the screens read: the config
 * parsed from the JSON file in stubs, the tap counter, the chosen language and both interstitials.
 * Tests override single config keys through config, launch screens with string extras through
 * start, and drive taps through click. click runs the main looper and returns the intent the
 * screen started, if any.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.model.ResponseModel;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AdManager;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AppUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up: the app's static state as the start leaves it, with the stub config loaded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetAppState() throws IOException {
        // These statics outlive a single test in the same process, so a count left by one test
        // would shift the ad cadence in the next.
        SplashActivity.appConfig = config();
        AppUtils.clickCount = 0;
        AppUtils.selectedLanguageIndex = 0;
        AdManager.adMobInterstitial = null;
        AdManager.facebookInterstitial = null;
    }

    /** stubs/config.json with the given key/value pairs replaced; a null value drops the key. */
    static JsonObject configJson(String... keyValues) throws IOException {
        // The path is resolved against the working directory of the test run.
        try (FileReader reader = new FileReader("stubs/config.json")) {
            JsonObject json = new Gson().fromJson(reader, JsonObject.class);
            // Arguments are read in key/value pairs; an odd count throws on the last key. Example:
            // ("admobCount", "1") removes the key and adds it back holding the string "1".
            for (int i = 0; i < keyValues.length; i += 2) {
                json.remove(keyValues[i]);
                if (keyValues[i + 1] != null) {
                    json.addProperty(keyValues[i], keyValues[i + 1]);
                }
            }
            return json;
        }
    }

    static ResponseModel config(String... keyValues) throws IOException {
        // Parsed twice: once as a JsonObject so keys can be edited, then into ResponseModel.
        return new Gson().fromJson(configJson(keyValues), ResponseModel.class);
    }

    static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() carries the activity through create, start and resume; idle() then runs the work
        // posted to the main looper.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs the tasks queued on the main looper that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms; a false result means the time ran out, so callers should assert it.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        // Takes the oldest started intent not yet taken, so a tap that starts nothing can still
        // return an earlier one that was never read.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String screenOf(Intent intent) {
        // The greedy pattern removes everything up to the last dot:
        // "...bestringtones2019.EnterNameActivity" becomes "EnterNameActivity"; a null intent
        // gives null.
        return intent == null ? null : intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }
}
