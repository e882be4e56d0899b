/*
 * Keeps the running Application in a static field for getInstance and starts the Mobile Ads SDK
 * when the process is created.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util;

import android.app.Application;
import android.os.StrictMode;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

public class ApplicationDefaultClas extends Application {
    private static ApplicationDefaultClas instance;
    public static synchronized ApplicationDefaultClas getInstance() {
        return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first in onCreate; getInstance returns null until then.
        instance = this;

        // No detections are added to the builder, so the VM policy set here is an empty one.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        try {
            // If initialization throws, the exception is caught and printed so app startup goes
            // on. The completion callback, onInitialized, does nothing.
            MobileAds.initialize(this, status -> onInitialized(status));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onInitialized(InitializationStatus status) {
    }

}
