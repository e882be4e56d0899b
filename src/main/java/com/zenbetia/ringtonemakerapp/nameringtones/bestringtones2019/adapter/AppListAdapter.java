/*
 * Shows a list of DataModel entries as rows, each with an icon loaded through Glide. A tap on the
 * row or on its button starts an ACTION_VIEW intent built from the entry's getPackName() value
 * parsed as a Uri. RecyclerView asks getItemCount for the row count, creates rows in
 * onCreateViewHolder, then fills them in onBindViewHolder, and all three use the list and Activity
 * kept from the constructor.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.R;
import com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.model.DataModel;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    /**
     * Kept by reference, so edits to the caller's list show only after the adapter is notified or
     * rows rebind.
     */
    private List<DataModel> items;
    private LayoutInflater inflater;
    private Activity activity;

    public AppListAdapter(Activity activity, List<DataModel> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView; attaching it here as well would
        // add the view to its parent twice.
        View view = inflater.inflate(R.layout.item_application_list, parent, false);
        return new AppViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final AppViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        try {
            // Glide ties the load to the Activity's lifecycle and fills the recycled ImageView,
            // replacing the icon an earlier binding left there.
            Glide.with(activity).load(items.get(position).getIcon()).into(holder.icon);
            holder.mainLayout.setOnClickListener(v -> {
                try {
                    // The row and the button fire the same intent; if it cannot start, for example
                    // when no app handles the Uri, the exception is printed and the tap does
                    // nothing.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(items.get(position).getPackName())));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
            holder.downloadButton.setOnClickListener(v -> {
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(items.get(position).getPackName())));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three views once per row so that rebinding does not repeat findViewById.
     */
    class AppViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final Button downloadButton;
        private final LinearLayout mainLayout;

        AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgApps);
            downloadButton = itemView.findViewById(R.id.btnDownload);
            mainLayout = itemView.findViewById(R.id.louMain);
        }
    }
}
