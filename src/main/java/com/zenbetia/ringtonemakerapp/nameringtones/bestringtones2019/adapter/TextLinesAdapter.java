/*
 * Shows an array of text lines, each with a check icon, and moves the single check to whichever
 * row is tapped. Binding compares each position with AppUtils.selectedLanguageIndex to choose
 * which icon to show. A tap writes the row's index back to that field and then asks RecyclerView
 * to rebind all rows so the old row loses its check.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.R;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.util.AppUtils;

/**
 * Single-choice list whose chosen index lives in the static AppUtils.selectedLanguageIndex, so the
 * choice is shared with any code reading that field and outlives this adapter.
 */
public class TextLinesAdapter extends RecyclerView.Adapter<TextLinesAdapter.TextLinesViewHolder> {
    private LayoutInflater inflater;
    /**
     * Kept by reference; its length is the row count, so a null array fails in getItemCount.
     */
    private String[] lines;

    public TextLinesAdapter(Activity activity, String[] lines) {
        this.inflater = LayoutInflater.from(activity);
        this.lines = lines;
    }

    @Override
    public TextLinesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row_textlines layout as SelectTextAdapter, so both look up txtLines,
        // imgRight and louMain.
        View view = inflater.inflate(R.layout.row_textlines, parent, false);
        return new TextLinesViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final TextLinesViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        try {
            holder.lineText.setText(lines[position]);
            // The tag carries the index to the click handler: tapping the third row stores 2, and
            // after rebinding only row 2 shows the check.
            holder.rowLayout.setTag(position);
            // Only the row equal to selectedLanguageIndex shows the check. A value outside
            // 0..length-1 leaves every row unchecked.
            if (AppUtils.selectedLanguageIndex == position) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }

            holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The cast unboxes the Integer tag set during binding; if the tag were
                        // missing, the cast throws, the exception is caught, and the index stays
                        // unchanged.
                        AppUtils.selectedLanguageIndex = (int) holder.rowLayout.getTag();
                        // All rows rebind because any of them may hold the old check; other code
                        // reading the same static field sees the new value only the next time it
                        // reads it.
                        notifyDataSetChanged();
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
        return lines.length;
    }

    class TextLinesViewHolder extends RecyclerView.ViewHolder {
        private final TextView lineText;
        private final ImageView selectedIcon;
        private final LinearLayout rowLayout;

        TextLinesViewHolder(View itemView) {
            super(itemView);
            lineText = itemView.findViewById(R.id.txtLines);
            selectedIcon = itemView.findViewById(R.id.imgRight);
            rowLayout = itemView.findViewById(R.id.louMain);
        }
    }
}
