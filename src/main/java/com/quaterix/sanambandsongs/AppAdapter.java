/*
 * Lists a set of AppInfo entries as rows inflated from app_item, each showing the app's name.
 * onCreateViewHolder inflates a row and caches its name view in an AppViewHolder. onBindViewHolder
 * fills that holder from the entry at the position and sets a tap listener that opens the app's
 * market details page and logs a custom event. The adapter keeps a reference to the list it is
 * given, so getItemCount follows later changes to that list.
 */
package com.quaterix.sanambandsongs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.ArrayList;

/**
 * Shows the given apps; tapping one opens its store page. "grid" is the only layout asked for, so
 * every item uses app_item.
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {

    private Context context;
    private ArrayList<AppInfo> apps;
    /**
     * Prefix of each logged tap event: label "More" and app "Example Party Hits" log the event
     * name "More: Example Party Hits".
     */
    private String label;

    public AppAdapter(Context context, ArrayList<AppInfo> apps, String layout, String label) {
        this.context = context;
        this.apps = apps;
        this.label = label;
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        AppViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // Declared final so the anonymous listener can capture it, and the listener is replaced on
        // every bind, so a recycled row opens the app now at its position.
        final AppInfo appInfo = apps.get(position);
        holder.name.setText(appInfo.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appInfo.getPackageName()));
                // The activity hands in the application context, which starts no activity without it.
                store.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(store);
                // Runs after startActivity, so an exception thrown while starting the store page
                // skips the log event.
                Answers.getInstance().logCustom(new CustomEvent(label + ": " + appInfo.getName()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
