/*
 * Collects the text and timing settings for a rate-the-app prompt and decides, on each showIfDue
 * call, whether to show it. Subclasses turn the stored fields into a RateUsDialog through
 * createDialog. showIfDue asks a RatePromptTracker whether the elapsed time and launch count allow
 * a prompt, shows the dialog if they do, and records one more launch either way. The fields are
 * package-private, so subclasses in this package read them directly.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util;

import android.app.AlertDialog;
import android.content.Context;

import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.R;

import java.util.concurrent.TimeUnit;

public abstract class RateDialogBuilder {

    final Context context;
    final String packageId;

    String title;
    String message;
    String rateButtonText;
    String notNowButtonText;
    String neverButtonText;
    boolean cancelable;

    int minLaunches;
    /**
     * Used only when intervalUnit is null. In that case the tracker counts whole days since the
     * first launch.
     */
    int promptDays;
    /**
     * Stride between qualifying launches once minLaunches is reached. A value of 1 lets every
     * later launch qualify, and 2 lets every second one qualify.
     */
    int launchPeriod = 1;
    TimeUnit intervalUnit;
    long intervalAmount;

    RateDialogBuilder(Context context, String packageId) {
        this.context = context;
        this.packageId = packageId;
    }

    void setLaunchPeriod(int launchPeriod) {
        this.launchPeriod = launchPeriod;
    }

    public RateDialogBuilder setInterval(TimeUnit unit, long interval) {
        intervalUnit = unit;
        this.intervalAmount = interval;
        return this;
    }

    public RateDialogBuilder setNeverButtonText(String neverButtonText) {
        this.neverButtonText = neverButtonText;
        return this;
    }

    /**
     * The stored launch count is read before it is increased. With these values, the dialog is
     * therefore due on the 6th, 8th, 10th call and so on, once three days have passed. For
     * example, call 6 sees a count of 5, and (5 - 5) % 2 is 0.
     */
    public RateDialogBuilder useDefaults() {
        setInterval(TimeUnit.DAYS, 3);
        setMinLaunches(5);

        setTitle(context.getString(R.string.default_title));
        setMessage(context.getString(R.string.default_message));
        setRateButtonText(context.getString(R.string.default_rate_button_text));
        setNotNowButtonText(context.getString(R.string.default_not_now_button_text));
        setNeverButtonText(context.getString(R.string.default_never_button_text));
        setLaunchPeriod(2);
        setCancelable(true);
        return this;
    }

    public RateDialogBuilder setMinLaunches(int minLaunches) {
        this.minLaunches = minLaunches;
        return this;
    }

    void showDialog() {
        try {
            AlertDialog.Builder alertDialog = createDialog();
            alertDialog.create();
            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract RateUsDialog createDialog();

    /**
     * isForceFully skips every tracker check but still counts the launch. Building the tracker
     * also records the first launch time if none is stored.
     */
    public boolean showIfDue(boolean isForceFully) {
        boolean isShown = false;
        try {
            RatePromptTracker promptTracker = new RatePromptTracker(context);

            if (isForceFully || promptTracker.shouldShowRateDialog(promptDays, intervalUnit, intervalAmount, minLaunches, launchPeriod)) {
                showDialog();
                promptTracker.incrementLaunchCount();
                isShown = true;

            } else {
                promptTracker.incrementLaunchCount();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isShown;
    }

    void setRateButtonText(String rateButtonText) {
        this.rateButtonText = rateButtonText;
    }

    void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    void setTitle(String title) {
        this.title = title;
    }

    void setMessage(String message) {
        this.message = message;
    }

    void setNotNowButtonText(String notNowButtonText) {
        this.notNowButtonText = notNowButtonText;

    }
}
