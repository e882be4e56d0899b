/*
 * Keeps the rate-prompt schedule in the private preferences file mynameringtone.prefs: the first
 * launch time in milliseconds, a launch counter, and a flag that stays true until disableDialog
 * clears it. Creating a tracker stores the first launch time if it is absent, so the time checks
 * have a starting point.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

class RatePromptTracker {

    private final Context context;

    RatePromptTracker(Context context) {
        this.context = context;
        initFirstLaunchTime();
    }

    // store the first launch time if it is not stored yet
    private void initFirstLaunchTime() {
        SharedPreferences myNameRingtoneSettings = context.getSharedPreferences("mynameringtone.prefs", Context.MODE_PRIVATE);
        long launchTime = myNameRingtoneSettings.getLong("mynameringtone.days", -1);
        if (launchTime == -1) {
            //save this launch time
            myNameRingtoneSettings.edit().putLong("mynameringtone.days", System.currentTimeMillis()).apply();
        }
    }

    // whether the rate dialog may still be shown
    private boolean isDialogEnabled() {
        return context.getSharedPreferences("mynameringtone.prefs", Context.MODE_PRIVATE).getBoolean("mynameringtone.show", true);
    }

    /**
     * A non-null unit selects the interval test, and a null unit falls back to promptDays. Either
     * way, the launch test and the enabled flag must also pass. The tests are evaluated left to
     * right and stop at the first false.
     */
    boolean shouldShowRateDialog(int promptDays, TimeUnit unit, long interval, int minLaunchesUntilPrompt, int launchPeriod) {
        boolean shouldShow = false;

        if (unit != null) {
            shouldShow = hasIntervalElapsed(unit, interval) && hasReachedLaunches(minLaunchesUntilPrompt, launchPeriod) && isDialogEnabled();
        } else {
            shouldShow = hasReachedDays(promptDays) && hasReachedLaunches(minLaunchesUntilPrompt, launchPeriod) && isDialogEnabled();
        }
        return shouldShow;
    }

    /**
     * Reads the stored count (0 if absent) and writes count + 1. apply updates the in-memory
     * preferences at once and saves them to disk in the background.
     */
    void incrementLaunchCount() {
        long launchCount = context.getSharedPreferences("mynameringtone.prefs", Context.MODE_PRIVATE).getLong("mynameringtone.launches", 0);
        context.getSharedPreferences("mynameringtone.prefs", Context.MODE_PRIVATE).edit().putLong("mynameringtone.launches", launchCount + 1).apply();
    }

    @Deprecated
    private boolean hasReachedDays(int promptDays) {
        long firstLaunchTime = context.getSharedPreferences("mynameringtone.prefs", Context.MODE_PRIVATE).getLong("mynameringtone.days", -1);
        return firstLaunchTime != -1 && System.currentTimeMillis() >= firstLaunchTime + (promptDays * 24 * 60 * 60 * 1000);
    }

    /**
     * Converts the interval to milliseconds; for example, 3 DAYS is 259,200,000 ms. Returns false
     * until that much time has passed since the stored first launch, and also when no first launch
     * is stored.
     */
    private boolean hasIntervalElapsed(TimeUnit unit, long interval) {
        long firstLaunchTime = context.getSharedPreferences("mynameringtone.prefs", Context.MODE_PRIVATE).getLong("mynameringtone.days", -1);
        return firstLaunchTime != -1 && System.currentTimeMillis() >= firstLaunchTime + TimeUnit.MILLISECONDS.convert(interval, unit);
    }

    /**
     * With a minimum of 5 and a period of 2, counts 5, 7 and 9 pass, while 4 and 6 fail. A period
     * of 0 makes the remainder throw ArithmeticException.
     */
    private boolean hasReachedLaunches(int minLaunchesUntilPrompt, int launchPeriod) {
        long launches = context.getSharedPreferences("mynameringtone.prefs", Context.MODE_PRIVATE).getLong("mynameringtone.launches", 0);
        return launches >= minLaunchesUntilPrompt && (launches - minLaunchesUntilPrompt) % launchPeriod == 0;
    }

    void disableDialog() {
        context.getSharedPreferences("mynameringtone.prefs", Context.MODE_PRIVATE).edit().putBoolean("mynameringtone.show", false).apply();
    }

}
