/*
 * Single-choice list of text lines. A tap records the row's index in selectedPosition, copies that
 * line into the static SelectRingTextActivity.textInput, and rebinds every row so only the chosen
 * one shows its check icon. The choice lives only in this adapter instance, so every new adapter
 * starts with nothing checked.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.R;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.SelectRingTextActivity;

public class SelectTextAdapter extends RecyclerView.Adapter<SelectTextAdapter.SelectTextViewHolder> {
    private LayoutInflater inflater;
    private String[] lines;
    /**
     * -1 matches no row index, so no row shows a check until the first tap.
     */
    private  int selectedPosition = -1;

    public SelectTextAdapter(Activity activity, String[] lines) {
        this.inflater = LayoutInflater.from(activity);
        this.lines = lines;
    }

    @Override
    public int getItemCount() {
        return lines.length;
    }

    @Override
    public SelectTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_textlines, parent, false);
        return new SelectTextViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final SelectTextViewHolder holder, final int position) {
        try {
            holder.lineText.setText(lines[position]);
            // Stores the bound index on the row view, and the click handler reads it back as the
            // new selection.
            holder.rowLayout.setTag(position);
            // Both branches set the visibility because a recycled row may still show the check
            // from the item it held before.
            if (this.selectedPosition == position) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }
            holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        selectedPosition = (int) holder.rowLayout.getTag();
                        // If textInput is null this throws and the exception is printed, but
                        // selectedPosition has already changed and notifyDataSetChanged is
                        // skipped.
                        SelectRingTextActivity.textInput.setText(lines[position]);
                        // Rebinding every row is what hides the check on the previously chosen
                        // row; refreshing only the tapped row would leave two rows checked.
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


    class SelectTextViewHolder extends RecyclerView.ViewHolder {
        private final TextView lineText;
        private final ImageView checkIcon;
        private final LinearLayout rowLayout;

        SelectTextViewHolder(View itemView) {
            super(itemView);
            lineText = itemView.findViewById(R.id.txtLines);
            checkIcon = itemView.findViewById(R.id.imgRight);
            rowLayout = itemView.findViewById(R.id.louMain);
        }
    }
}
