/*
 * Takes a file path and a display name from the intent extras and runs three actions on that path.
 * Playback keeps at most one MediaPlayer: a non-null field means playing, and play and stop switch
 * the button text between the two states. stop is also called on completion, on errors and from
 * onDestroy. Setting the ringtone writes a copy through the content resolver and points the system
 * default at it, and sharing hands out a FileProvider URI with read access granted to the
 * receiving app.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019;

import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdSize;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AdManager;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * One saved ringtone: play or stop it, set it as the phone's ringtone, or share it.
 */
public class MyRingToneActivity extends AppCompatActivity {
    /**
     * Non-null only while a player exists; the Play button's click chooses play or stop from it.
     */
    private MediaPlayer mediaPlayer;
    private Button btnPlay;
    /**
     * Path from the "datasource" extra, used as the player source, the file to copy and the file
     * to share.
     */
    private String dataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ringtone);
        dataSource = getIntent().getStringExtra("datasource");
        ((TextView) findViewById(R.id.txtName)).setText(getIntent().getStringExtra("name"));

        btnPlay = findViewById(R.id.btnPlay);
        btnPlay.setOnClickListener(v -> {
            if (mediaPlayer == null) {
                play();
            } else {
                stop();
            }
        });
        findViewById(R.id.btnSetRingtone).setOnClickListener(v -> setAsRingtone());
        findViewById(R.id.btnShare).setOnClickListener(v -> share());

        if (SplashActivity.appConfig != null && "1".equals(SplashActivity.appConfig.getIsBannermyRingtone())) {
            AdManager.getInstance().loadBannerAd(this, findViewById(R.id.bannerContainer), AdSize.BANNER, SplashActivity.appConfig.getAmb_banner_id());
        }
    }

    private void play() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(dataSource);
            // On completion stop releases the player and resets the label, so the next tap plays
            // again.
            mediaPlayer.setOnCompletionListener(mp -> stop());
            // prepare() is synchronous, so start() below works on a ready player.
            mediaPlayer.prepare();
            mediaPlayer.start();
            btnPlay.setText(R.string.stop);
        } catch (Exception e) {
            e.printStackTrace();
            // Releases a half-set-up player and clears the field, so the next tap tries play again
            // instead of calling stop.
            stop();
            Toast.makeText(this, "Could not play this ringtone", Toast.LENGTH_SHORT).show();
        }
    }

    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The label is reset even when nothing was playing, as on the error path.
        btnPlay.setText(R.string.play);
    }

    /**
     * Copies the file into the media store as a ringtone and makes it the default one. Without
     * leave to write system settings, the settings screen that grants it opens instead.
     */
    private void setAsRingtone() {
        // Without the grant, the settings screen opens and nothing is written; the user taps again
        // after granting.
        if (!Settings.System.canWrite(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
            return;
        }
        File file = new File(dataSource);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/x-wav");
        // Puts the copy in the shared Ringtones directory.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES);
        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
        Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // try-with-resources closes the stream before the default is set, so the copy is complete
        // when the system reads it.
        try (OutputStream out = getContentResolver().openOutputStream(uri)) {
            Files.copy(file.toPath(), out);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not set the ringtone", Toast.LENGTH_SHORT).show();
            // A failed copy returns before the default ringtone is touched.
            return;
        }
        // The default points at the media-store copy, not at the source file.
        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
        Toast.makeText(this, "Ringtone set", Toast.LENGTH_SHORT).show();
    }

    private void share() {
        // The authority must match the FileProvider declared for the app, and the file must lie
        // under a path that provider exposes, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(dataSource));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the content URI for this share.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }

    @Override
    protected void onDestroy() {
        // Releases any player so playback does not outlive the screen.
        stop();
        super.onDestroy();
    }
}
