package ads;

import android.content.Context;

import initialization.InitStatus;
import initialization.OnInitializationCompleteListener;

/** Stand-in for the ads SDK's entry point: with no ad network, set-up completes at once. */
public class AdsSdk {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitStatus());
    }
}
