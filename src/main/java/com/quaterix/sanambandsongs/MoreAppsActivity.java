/*
 * Lists the catalog apps of one category through an adapter set to grid mode, with a name search
 * in the action bar and an up button that closes the screen. The starting intent must carry "type"
 * and "label" extras: type selects and filters the catalog entries, and label becomes the toolbar
 * title. The apps list holds the full selection, and the search copies matches into filteredApps
 * behind a new adapter.
 */
package com.quaterix.sanambandsongs;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

public class MoreAppsActivity extends AppCompatActivity {

    String label;
    String type;
    private RecyclerView appsList;
    private AppAdapter appsAdapter;
    private ArrayList<AppInfo> filteredApps = new ArrayList<>();
    ArrayList<AppInfo> apps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        type = getIntent().getStringExtra("type");
        label = getIntent().getStringExtra("label");
        // Strips the prefix and appends a suffix, so "Download more apps from Games" becomes
        // "Games apps"; a missing label extra makes replace throw NullPointerException.
        label = label.replace("Download more apps from ", "");
        label = label + " apps";

        getSupportActionBar().setTitle(label);

        appsList = findViewById(R.id.apps);
        appsList.setHasFixedSize(false);
      // Keeps only entries whose type equals the extra and whose package differs from this app's
      // own, so the running app never lists itself.
      for (AppInfo appInfo:AppCatalog.getApps(type)) {
            if (appInfo.getType().equals(type)) {
                if(!appInfo.getPackageName().equals(getApplicationContext().getPackageName())) {
                    apps.add(appInfo);
                }
            }
        }

        appsAdapter = new AppAdapter(getApplicationContext(), apps, "grid", label);
        appsList.setAdapter(appsAdapter);
        appsAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_more_apps, menu);

        MenuItem searchItem = menu.findItem(R.id.search_app);
        final SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setFocusable(false);
        searchView.setQueryHint("Search");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Uses the same case-insensitive substring match as the song search, so an empty
                // query restores every app in apps.
                filteredApps.clear();
                newText = newText.toLowerCase();
                for (int i = 0; i < apps.size(); i++) {
                    if (apps.get(i).getName().toLowerCase().contains(newText)) {
                        filteredApps.add(apps.get(i));
                    }
                }
                appsAdapter = new AppAdapter(getApplicationContext(), filteredApps, "grid", label);
                appsList.setAdapter(appsAdapter);
                appsAdapter.notifyDataSetChanged();
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle home button
        int id = item.getItemId();
        // The up arrow finishes the activity and returns to whatever screen launched it.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
