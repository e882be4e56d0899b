/*
 * Builds the rating dialog as an AlertDialog.Builder. Text setters only record values, while the
 * button setters attach listeners at once. The positive button's listener reads the star rating,
 * sends high ratings to the store page for packageId, offers a feedback email for low ones when an
 * address is set, and then turns the prompt off through RatePromptTracker. Defaults for the
 * follow-up feedback dialog are loaded from string resources in the constructor.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.R;

import java.util.List;

class RateUsDialog extends AlertDialog.Builder {

    private final Context context;

    private String packageId;
    private String feedbackEmail;
    /**
     * Threshold compared with the star rating. Left at 0, any rating passes, because a RatingBar
     * never reports less than 0.
     */
    private int minRating;

    private String improveTitle;
    private String improveMessage;
    private String mailButtonText;
    private String cancelButtonText;
    /**
     * Set only by inflateRatingView. While it is null, the rate button opens the store without
     * checking any rating.
     */
    private RatingBar ratingBar;

    RateUsDialog(Context context) {
        super(context);
        this.context = context;

        improveTitle = context.getString(R.string.star_title_improve_app);
        improveMessage = context.getString(R.string.star_message_improve_app);
        mailButtonText = context.getString(R.string.star_mail_improve_app);
        cancelButtonText = context.getString(R.string.star_cancel_improve_app);
    }

    void setCancelButtonText(String improveCancelButtonText) {
        this.cancelButtonText = improveCancelButtonText;
    }

    void setMailButtonText(String improveMailButtonText) {
        this.mailButtonText = improveMailButtonText;
    }

    void setImproveMessage(String improveMessage) {
        this.improveMessage = improveMessage;
    }

    void setImproveTitle(String improveTitle) {
        this.improveTitle = improveTitle;
    }

    /**
     * Choosing this button clears the show flag in preferences. Nothing here sets the flag back to
     * true.
     */
    void setNeverButtonText(String neverButtonText) {
        setNegativeButton(neverButtonText, (dialog, id) -> new RatePromptTracker(context).disableDialog());
    }

    /**
     * The listener itself does nothing; the button just closes the dialog, so the schedule can
     * bring the prompt back later.
     */
    void setNeutralButtonText(String notNowButtonText) {
        setNeutralButton(notNowButtonText, (dialog, id) -> {
            // do nothing
        });
    }

    void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    void setRateButtonText(String rateButtonText) {
        setPositiveButton(rateButtonText, new RateClickListener());
    }

    void setMinRating(int minRating) {
        this.minRating = minRating;
    }

    /**
     * Inflates the layout with no parent, hands it to setView, and keeps its rating bar for the
     * rate button's listener.
     */
    void inflateRatingView() {
        View dialogBody = LayoutInflater.from(context).inflate(R.layout.lout_rateus, null);
        ratingBar = dialogBody.findViewById(R.id.ratingBar);
        setView(dialogBody);
    }

    void setFeedbackEmail(String feedbackEmail) {
        this.feedbackEmail = feedbackEmail;
    }

    private class RateClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Example with minRating 3: a rating of 3.0 marks the app as rated and opens the
            // store. A rating of 2.5 shows the feedback dialog if an address is set, and otherwise
            // does nothing more. Every path that does not throw then disables the prompt, so a low
            // rating also stops later prompts.
            try {
                if (ratingBar != null) {
                    if (ratingBar.getRating() >= minRating) {
                        // remember that the app has been rated
                        SharedPreferences.Editor myNameRingTonePrefs = context.getSharedPreferences("mynameringtone.prefs", Context.MODE_PRIVATE).edit();
                        myNameRingTonePrefs.putBoolean("isRated", true);
                        myNameRingTonePrefs.apply();

                        openPlayStore(packageId);
                    } else {
                        if (feedbackEmail != null) {
                            new AlertDialog.Builder(context).setTitle(improveTitle).setMessage(improveMessage)
                                    .setPositiveButton(mailButtonText, (dialog, which) -> sendFeedbackEmail())
                                    .setNegativeButton(cancelButtonText, (dialog, which) -> {
                                        // Do nothing
                                    }).show();
                        }
                    }
                } else {
                    openPlayStore(packageId);
                }
                new RatePromptTracker(context).disableDialog();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends to the feedback address with ACTION_SEND. Among the matching activities, the last
         * one whose package ends in .gm or whose name contains gmail is chosen explicitly. If none
         * matches, the intent stays implicit. A failure to start is only logged.
         */
        private void sendFeedbackEmail() {

            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{feedbackEmail});

            // prefer the Gmail app when it is installed
            ResolveInfo best = null;
            final List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(emailIntent, 0);
            for (final ResolveInfo info : infos)
                if (info.activityInfo.packageName.endsWith(".gm") ||
                        info.activityInfo.name.toLowerCase().contains("gmail")) best = info;

            if (best != null)
                emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            try {
                context.startActivity(emailIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Opens the store details web address for the package with ACTION_VIEW. Only
         * ActivityNotFoundException is caught here; anything else falls through to onClick's
         * catch.
         */
        private void openPlayStore(String packageId) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageId)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
