package com.quaterix.sanambandsongs;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Start-up work of the main screen: offers the more-apps screen in a Snackbar.
 */
public class StartupTasks {

    public static void run(final MainActivity activity) {
        final String label = activity.getResources().getString(R.string.more_apps);
        Snackbar.make(activity.findViewById(R.id.songs_list), label, Snackbar.LENGTH_LONG)
                .setAction("View", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent moreApps = new Intent(activity, MoreAppsActivity.class);
                        // "songs" is this app's own type in the catalog.
                        moreApps.putExtra("type", "songs");
                        moreApps.putExtra("label", label);
                        activity.startActivity(moreApps);
                    }
                })
                .show();
    }
}
