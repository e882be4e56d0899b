/*
 * Robolectric tests for the saved-ringtones list, the single-ringtone screen, its banner and the
 * privacy-policy screen, all built on AppTestBase helpers such as start, click and screenOf. Tests
 * create empty files with savedFile in the folder the list reads, then open MyRingToneActivity
 * through myRingtone, which passes the same "datasource" and "name" extras that a click on a list
 * row is checked to send. Config-driven cases replace SplashActivity.appConfig before starting a
 * screen, so that screen reads the changed value.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

public class SavedRingtonesTest extends AppTestBase {

    /**
     * Creates the folder and an empty file in it. Both mkdirs and createNewFile leave an existing
     * folder or file in place, so calling this twice with one name is harmless.
     */
    private static File savedFile(String name) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "ZenbeTia");
        folder.mkdirs();
        File file = new File(folder, name);
        file.createNewFile();
        return file;
    }

    /**
     * Opens the ringtone screen with the extras a list row sends, so tests can reach it without
     * going through the list.
     */
    private static MyRingToneActivity myRingtone(File file) {
        return start(MyRingToneActivity.class, "datasource", file.getPath(), "name", file.getName());
    }

    @Test
    public void savedFilesAreListedAndOpenTheirRingtoneScreen() throws Exception {
        File file = savedFile("Alice.wav");
        SavedRingtonesActivity screen = start(SavedRingtonesActivity.class);
        RecyclerView list = screen.findViewById(R.id.rcList);
        // With one saved file the list must hold exactly one row, and clicking it must start the
        // ringtone screen with that file's path and name.
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("MyRingToneActivity", screenOf(opened));
        assertEquals(file.getPath(), opened.getStringExtra("datasource"));
        assertEquals("Alice.wav", opened.getStringExtra("name"));
    }

    @Test
    public void withNoFolderOrNoFilesAPlainTextSaysSo() {
        // Both states must show the empty text: first no folder exists, then the folder exists but
        // holds no files.
        assertEquals(View.VISIBLE, start(SavedRingtonesActivity.class).findViewById(R.id.txtEmpty).getVisibility());
        new File(Environment.getExternalStorageDirectory(), "ZenbeTia").mkdirs();
        assertEquals(View.VISIBLE, start(SavedRingtonesActivity.class).findViewById(R.id.txtEmpty).getVisibility());
    }

    @Test
    public void playThenStop() throws Exception {
        File file = savedFile("Alice.wav");
        // Registers media info with the shadow player for this path (3000 ms long, no preparation
        // delay) so that playback can start; the unreadable-file test relies on leaving this out.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MyRingToneActivity screen = myRingtone(file);
        Button play = screen.findViewById(R.id.btnPlay);
        // The first click starts playback and relabels the button "Stop"; the second stops it and
        // restores "Play".
        play.performClick();
        assertEquals("Stop", play.getText().toString());
        play.performClick();
        assertEquals("Play", play.getText().toString());
    }

    @Test
    public void aFileThePlayerCannotReadShowsAToast() throws Exception {
        // No media info is registered for this path, so the shadow player cannot play it; the
        // screen must show its toast and keep the button at "Play".
        MyRingToneActivity screen = myRingtone(savedFile("broken.wav"));
        screen.findViewById(R.id.btnPlay).performClick();
        assertEquals("Could not play this ringtone", ShadowToast.getTextOfLatestToast());
        assertEquals("Play", ((Button) screen.findViewById(R.id.btnPlay)).getText().toString());
    }

    @Test
    public void setAsRingtoneChangesTheRingtoneSetting() throws Exception {
        File file = savedFile("Alice.wav");
        // Known bytes are written so the test can read them back through the ringtone URI and
        // confirm that the setting points at this file's content.
        Files.writeString(file.toPath(), "RIFF");
        MyRingToneActivity screen = myRingtone(file);
        // A null result means no screen was started: while writing settings is allowed, the
        // ringtone is set in place.
        assertNull(click(screen, R.id.btnSetRingtone));
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(screen, RingtoneManager.TYPE_RINGTONE);
        assertEquals("Ringtone set", ShadowToast.getTextOfLatestToast());
        try (InputStream in = screen.getContentResolver().openInputStream(ringtone)) {
            assertEquals("RIFF", new String(in.readAllBytes()));
        }
        AppOpsManager appOps = screen.getSystemService(AppOpsManager.class);
        // Marks writing settings as errored for this app's uid. After that, the same button must
        // open the system page that grants the permission.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), screen.getPackageName(), AppOpsManager.MODE_ERRORED);
        Intent opened = click(screen, R.id.btnSetRingtone);
        assertEquals("without leave to write settings", Settings.ACTION_MANAGE_WRITE_SETTINGS, opened.getAction());
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() throws Exception {
        // Share wraps an ACTION_SEND intent in a chooser. The stream it carries must be a content
        // URI under the app's FileProvider authority, not a file path.
        Intent chooser = click(myRingtone(savedFile("Alice.wav")), R.id.btnShare);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.provider", uri.getAuthority());
    }

    @Test
    public void theMyRingtoneBannerShowsOnlyWhenEnabled() throws Exception {
        File file = savedFile("Alice.wav");
        // With the default config the banner container's first child is an AdView; after
        // isBannermyRingtone is set to "0", a newly started screen leaves the container empty.
        assertTrue(((ViewGroup) myRingtone(file).findViewById(R.id.bannerContainer)).getChildAt(0) instanceof AdView);
        SplashActivity.appConfig = config("isBannermyRingtone", "0");
        assertEquals(0, ((ViewGroup) myRingtone(file).findViewById(R.id.bannerContainer)).getChildCount());
    }

    @Test
    public void thePrivacyPolicyLoadsTheConfigUrl() throws Exception {
        WebView web = start(PrivacyPolicyActivity.class).findViewById(R.id.webView);
        // The web view must load the privacy URL from the current config. With an empty URL the
        // screen finishes at once and shows a toast instead.
        assertEquals(SplashActivity.appConfig.getPrivacy_url(), shadowOf(web).getLastLoadedUrl());
        SplashActivity.appConfig = config("privacy_url", "");
        assertTrue(start(PrivacyPolicyActivity.class).isFinishing());
        assertEquals("Privacy policy is not available", ShadowToast.getTextOfLatestToast());
    }
}
