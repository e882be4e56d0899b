/*
 * Turns the settings collected by RateDialogBuilder, plus its own feedback and rating options,
 * into a RateUsDialog with a star rating bar. createDialog copies only the values that were set,
 * so anything left null or zero keeps RateUsDialog's own default, such as the improve texts loaded
 * from resources. setStarDefaults layers star-specific texts and a minimum rating of 3 over
 * useDefaults.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util;

import android.content.Context;

import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.R;

public class StarRateDialogBuilder extends RateDialogBuilder {

    private String feedbackEmail;
    private int minRating;

    /**
     * No method in this class changes this, so createDialog always adds the rating view.
     */
    private boolean showRatingBar = true;

    private String improveTitle;
    private String improveMessage;
    private String improveMailButtonText;
    private String improveCancelButtonText;

    public StarRateDialogBuilder(Context context, String packageId) {
        super(context, packageId);
    }

    @Override
    protected RateUsDialog createDialog() {

        try {

            RateUsDialog customDialog = new RateUsDialog(context);

            customDialog.setPackageId(packageId);

            if (title != null) {
                customDialog.setTitle(title);
            }

            if (message != null) {
                customDialog.setMessage(message);
            }

            if (rateButtonText != null) {
                customDialog.setRateButtonText(rateButtonText);
            }

            if (notNowButtonText != null) {
                customDialog.setNeutralButtonText(notNowButtonText);
            }

            if (neverButtonText != null) {
                customDialog.setNeverButtonText(neverButtonText);
            }

            // Skipping 0 matches RateUsDialog's own default threshold, under which any rating
            // passes.
            if (minRating != 0) {
                customDialog.setMinRating(minRating);
            }

            if (showRatingBar) {
                customDialog.inflateRatingView();
            }

            if (feedbackEmail != null) {
                customDialog.setFeedbackEmail(feedbackEmail);
            }

            if (improveTitle != null) {
                customDialog.setImproveTitle(improveTitle);
            }

            if (improveMessage != null) {
                customDialog.setImproveMessage(improveMessage);
            }

            if (improveMailButtonText != null) {
                customDialog.setMailButtonText(improveMailButtonText);
            }

            if (improveCancelButtonText != null) {
                customDialog.setCancelButtonText(improveCancelButtonText);
            }

            // Unlike the null-checked texts, cancelable is copied even when it is false.
            customDialog.setCancelable(cancelable);
            return customDialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception. This fallback holds only the resource defaults and has
        // no buttons, title or rating view.
        return new RateUsDialog(context);
    }

    /**
     * useDefaults runs first. Its interval, launch settings and cancelable stay in place, while
     * the texts it set are replaced by the star versions.
     */
    public StarRateDialogBuilder setStarDefaults() {
        super.useDefaults();
        setTitle(context.getString(R.string.star_title));
        setMessage(context.getString(R.string.star_message));
        setRateButtonText(context.getString(R.string.star_rate_button_text));
        setNotNowButtonText(context.getString(R.string.star_not_now_button_text));
        setNeverButtonText(context.getString(R.string.star_never_button_text));
        setMinRating(3);
        return this;
    }

    public StarRateDialogBuilder setFeedbackEmail(String feedbackEmail) {
        this.feedbackEmail = feedbackEmail;
        return this;
    }

    public StarRateDialogBuilder setMinRating(int minRating) {
        this.minRating = minRating;
        return this;
    }
}
