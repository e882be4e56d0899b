/*
 * Reads the ringtone files from AppUtils once in onCreate and hands the array to
 * SavedRingtoneAdapter in a vertical list. Nothing in this screen reads the files again while it
 * stays open.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.adapter.SavedRingtoneAdapter;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AppUtils;

import java.io.File;

/**
 * Lists the saved ringtone files; a plain text says when there are none.
 */
public class SavedRingtonesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_ringtones);

        File[] files = AppUtils.getRingtoneFiles();
        // A null array and an empty one are both treated as no files; the return leaves the list
        // with no layout manager or adapter.
        if (files == null || files.length == 0) {
            findViewById(R.id.txtEmpty).setVisibility(View.VISIBLE);
            return;
        }
        RecyclerView rcList = findViewById(R.id.rcList);
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(new SavedRingtoneAdapter(this, files));
    }
}
