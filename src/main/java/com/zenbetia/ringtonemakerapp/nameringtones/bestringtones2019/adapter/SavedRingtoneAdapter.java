/*
 * Lists a File array by name and, on a tap, opens MyRingToneActivity with that file's path in the
 * "datasource" extra and its name in the "name" extra. The array and Activity from the constructor
 * are kept by reference, and getItemCount reports the array length, so a null array fails there.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.MyRingToneActivity;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.R;

import java.io.File;

public class SavedRingtoneAdapter extends RecyclerView.Adapter<SavedRingtoneAdapter.SavedRingtoneViewHolder> {
    private File[] files;
    private LayoutInflater inflater;
    private Activity activity;

    public SavedRingtoneAdapter(Activity activity, File[] files) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.files = files;
    }

    @Override
    public SavedRingtoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView, which adds it to the list
        // itself.
        View view = inflater.inflate(R.layout.row_saved, parent, false);
        return new SavedRingtoneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SavedRingtoneViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        try {
            // getName gives only the last path segment, so two files with the same name in
            // different folders show identical text.
            holder.nameText.setText(files[position].getName());
            holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(activity, MyRingToneActivity.class);
                        // String.valueOf on a File returns its path as it was built, so the
                        // receiving screen gets a file path string, not a Uri.
                        intent.putExtra("datasource", String.valueOf(files[position]));
                        intent.putExtra("name", files[position].getName());
                        // Any error while building or starting the intent is printed and
                        // swallowed, so a failed tap leaves the screen unchanged.
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return files.length;
    }

    /**
     * Holds the name text and the row layout that receives taps.
     */
    class SavedRingtoneViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final LinearLayout rowLayout;

        SavedRingtoneViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txtName);
            rowLayout = itemView.findViewById(R.id.loutMain);
        }
    }
}
