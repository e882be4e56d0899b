/*
 * Tests RatePromptTracker's timing rules and the outcomes of the dialog built by
 * StarRateDialogBuilder, using the preferences file that both read and write. The due helper
 * writes a first-use time and a launch count straight into those preferences, then asks a new
 * tracker whether the prompt is due. The dialog tests show the prompt, set stars or press a
 * button, and then check the started intent and the stored flags.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RatingBar;

import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SharedPreferences prefs = activity.getSharedPreferences("mynameringtone.prefs", Context.MODE_PRIVATE);

    /**
     * Stores the first-use time as daysAgo days back, along with the launch count, then asks a
     * fresh tracker. As the next test pins down, these arguments require at least 3 days and 5
     * launches and then every second launch: due(4, 5) is true, due(4, 6) false and due(4, 7)
     * true.
     */
    private boolean due(long daysAgo, long launches) {
        prefs.edit().putLong("mynameringtone.days", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo))
                .putLong("mynameringtone.launches", launches).commit();
        return new RatePromptTracker(activity).shouldShowRateDialog(0, TimeUnit.DAYS, 3, 5, 2);
    }

    @Test
    public void promptIsDueAfterThreeDaysAndFiveLaunchesThenEverySecondLaunchUntilDisabled() {
        assertFalse("too soon", due(2, 5));
        assertFalse("too few launches", due(4, 4));
        assertTrue(due(4, 5));
        assertFalse("off period", due(4, 6));
        assertTrue(due(4, 7));
        // Disabling stores a flag that overrides both the time rule and the launch rule.
        new RatePromptTracker(activity).disableDialog();
        assertFalse("disabled", due(4, 7));
    }

    private AlertDialog showPrompt() {
        // Builds the prompt with the package name and feedback address that the outcome tests
        // check, and returns the latest alert dialog Robolectric recorded.
        new StarRateDialogBuilder(activity, "org.example.app").setStarDefaults().setFeedbackEmail("support@example.org").showIfDue(true);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles the main looper so work posted by the click runs before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog rate(float stars) {
        AlertDialog prompt = showPrompt();
        ((RatingBar) prompt.findViewById(R.id.ratingBar)).setRating(stars);
        press(prompt, AlertDialog.BUTTON_POSITIVE);
        return prompt;
    }

    @Test
    public void threeStarsOrMoreOpenTheStoreAndStopThePrompt() {
        // Three stars is high enough: the store page for the given package opens, isRated is set
        // and the show flag is turned off.
        rate(3);
        assertEquals("https://play.google.com/store/apps/details?id=org.example.app", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(prefs.getBoolean("isRated", false));
        assertFalse(prefs.getBoolean("mynameringtone.show", true));
    }

    @Test
    public void fewerStarsOpenTheFeedbackDialogThatMailsTheFeedbackAddress() {
        // Two stars open a second dialog that differs from the prompt and is showing. Its positive
        // button sends a mail whose first recipient is the feedback address.
        AlertDialog prompt = rate(2);
        AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(feedback != prompt && feedback.isShowing());
        assertEquals(activity.getString(R.string.star_title_improve_app), shadowOf(feedback).getTitle().toString());
        press(feedback, AlertDialog.BUTTON_POSITIVE);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void neverStopsThePromptForGood() {
        // The negative button turns the show flag off, so a count that would otherwise be due,
        // such as 4 days and 7 launches, stays not due.
        press(showPrompt(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(prefs.getBoolean("mynameringtone.show", true));
        assertFalse(due(4, 7));
    }
}
