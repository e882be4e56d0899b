/*
 * Builds the spoken text from the two intent extras and sets up a text-to-speech engine whose
 * language comes from the index shared through AppUtils. The engine starts asynchronously, and the
 * language is set only in its init callback on success. Play speaks the text at once and Save
 * renders it to a wave file under external storage. The engine is shut down in onDestroy.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019;

import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AppUtils;

import java.io.File;
import java.util.Locale;

/**
 * Speaks "name + message" in the chosen language, and saves it as a .wav file named after the name
 * in the ZenbeTia folder that the saved-ringtones screen lists.
 */
public class GenerateRingToneActivity extends AppCompatActivity {
    private TextToSpeech textToSpeech;
    private String name;
    private String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_ringtone);
        name = getIntent().getStringExtra("name");
        // Example: name "Alice" and textlines "Hey PickUp My Call" give "Alice Hey PickUp My
        // Call".
        text = name + " " + getIntent().getStringExtra("textlines");
        ((TextView) findViewById(R.id.txtText)).setText(text);

        textToSpeech = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                try {
                    // The language names are Locale's own constants, such as ENGLISH or KOREAN.
                    textToSpeech.setLanguage((Locale) Locale.class.getField(AppUtils.languages[AppUtils.selectedLanguageIndex]).get(null));
                } catch (Exception e) {
                    // An index outside the table, or a name that Locale has no field for, ends
                    // here and leaves the language unset.
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.btnPlay).setOnClickListener(v -> textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "play"));
        findViewById(R.id.btnSave).setOnClickListener(v -> {
            File folder = new File(Environment.getExternalStorageDirectory(), "ZenbeTia");
            // Creates the folder and any missing parents; an existing folder is left as it is.
            folder.mkdirs();
            // A later save for the same name writes to this same path.
            File file = new File(folder, name + ".wav");
            // SUCCESS means the request was queued; the engine writes the file afterwards, so the
            // toast can show before the file is complete.
            if (textToSpeech.synthesizeToFile(text, null, file, "save") == TextToSpeech.SUCCESS) {
                Toast.makeText(this, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Could not save the ringtone", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the engine; it cannot speak after this.
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
