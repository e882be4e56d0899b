/*
 * Holds app-wide static state (a language index, a click counter, fixed message and language
 * lists, and a data endpoint) plus small helpers for listing ringtone files, checking connectivity
 * and showing an alert. Every member is static, so any value set here is shared by all callers for
 * as long as the process runs.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

public class AppUtils {

    public static int selectedLanguageIndex = 0;
    public static String dataUrl = "http://data.example/app/getBasicRequiredDataV3.php";

    public static String[] callMessages = {
            "Hey PickUp My Call",
            "Please PickUp My Call",
            "Hi Bro I am Calling You",
            "I Am Waiting Your Response",
            "Hey PickUp this call",
            "Can You Answer My call",
            "Please Answer Me",
            "Hey Answer My call",
            "Hey Sister Pickup My Call",
            "My Love Please Pickup my call",
            "I am Your Brother",
            "i am Your Sister",
            "I am Your Mom",
            "I am Your Daddy",
            "i am Your Friends",
            "i am your GrandFather",
            "I am Your GrandMother",
            "Someone is Calling You"
    };

    public static String languages[] = new String[]{
            "ENGLISH",
            "CHINESE",
            "FRENCH",
            "GERMAN",
            "ITALIAN",
            "JAPANESE",
            "KOREAN"};

    /**
     * Shared counter that only nextClickCount advances; nothing in this class resets it.
     */
    public static int clickCount = 0;

    /**
     * Lists the ZenbeTia folder at the root of external storage. File.listFiles returns null, not
     * an empty array, when that folder does not exist or cannot be read.
     */
    public static File[] getRingtoneFiles() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZenbeTia";
        File directory = new File(path);
        return directory.listFiles();

    }

    /**
     * Pre-increments, so the first call returns 1, the second returns 2, and so on.
     */
    public static int nextClickCount() {
        return ++clickCount;
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. Otherwise it also shows a short toast. If an exception is thrown, it returns
     * false without a toast.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
                return true;
            } else {
                Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void showInfoDialog(final Context context, final String message) {
        new AlertDialog.Builder(context).setTitle("Alert").setMessage(message).setPositiveButton("Ok", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        }).show();
    }
}
