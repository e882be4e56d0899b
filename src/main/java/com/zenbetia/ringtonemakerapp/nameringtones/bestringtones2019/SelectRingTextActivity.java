/*
 * Fills a list from AppUtils.callMessages through SelectTextAdapter, which writes a tapped message
 * into the shared static text box. On Next the trimmed text is checked and sent on with the name
 * received in the intent. This screen does not finish, so going back from the next screen returns
 * here.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.adapter.SelectTextAdapter;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AppUtils;

/**
 * Lets the user pick or type the call message, then passes the name and the message to
 * SelectRingtoneActivity.
 */
public class SelectRingTextActivity extends AppCompatActivity {
    /**
     * Static so SelectTextAdapter can copy a tapped line into it.
     */
    public static EditText textInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_ring_text);
        // Reassigned on every onCreate, so the adapter writes into the box of the most recently
        // created screen.
        textInput = findViewById(R.id.edtText);
        // Passed on unchanged; it is null when the extra is missing.
        String name = getIntent().getStringExtra("name");

        RecyclerView rcList = findViewById(R.id.rcList);
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(new SelectTextAdapter(this, AppUtils.callMessages));

        findViewById(R.id.btnNext).setOnClickListener(v -> {
            // The trimmed text is what gets sent, so "  hi " goes on as "hi".
            String textLines = textInput.getText().toString().trim();
            if (textLines.length() == 0) {
                AppUtils.showInfoDialog(this, "Please pick or type a call message");
                return;
            }
            Intent i = new Intent(this, SelectRingtoneActivity.class);
            i.putExtra("name", name);
            i.putExtra("textlines", textLines);
            startActivity(i);
        });
    }
}
