/*
 * Shows a fixed, hard-coded list of songs in a vertical RecyclerView. It adds a title search in
 * the action bar, plus a navigation drawer and options menu that launch email, store, share and
 * social-media intents. onCreate sets up Crashlytics, the toolbar and the drawer, then
 * setupRecyclerView creates the views and adapter that loadSongs fills, so those two must run in
 * that order. The songs list stays the master copy; the search listener copies matches into
 * filteredSongs and swaps in a new adapter over it. Most drawer and menu actions log an Answers
 * event beside the intent they start.
 */
package com.quaterix.sanambandsongs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.RatingEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.google.android.gms.ads.MobileAds;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

/**
 * Acts as its own NavigationView listener, so drawer taps arrive in onNavigationItemSelected
 * below.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private RecyclerView songsList;
    /**
     * Master list, filled once by loadSongs and never filtered in place; the search reads it again
     * on every keystroke.
     */
    private ArrayList<Song> songs = new ArrayList<>();
    /**
     * Reused buffer for search results: it is cleared and refilled on each query change, then
     * handed to a fresh SongAdapter.
     */
    private ArrayList<Song> filteredSongs = new ArrayList<>();

    private LinearLayoutManager layoutManager;
    private SongAdapter songAdapter;
    private FloatingActionButton requestSongButton;
    private View navHeader;

    /**
     * Must run after setContentView and before loadSongs, which attaches songAdapter to songsList;
     * it also looks up the request button that onCreate wires afterwards. The adapter is built
     * over the songs list itself, so entries added later appear once the adapter is notified.
     */
    private void setupRecyclerView() {
        songsList = findViewById(R.id.songs_list);
        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        songsList.setLayoutManager(layoutManager);
        songAdapter = new SongAdapter(songs, getApplicationContext());
        requestSongButton = findViewById(R.id.request_song);

    }

    /**
     * The order of the add calls is the display order. Two titles appear twice with different
     * video IDs, so a search for either title returns both rows.
     */
    private void loadSongs() {
        songs.add(new Song("Dooba Dooba", "GBBxiJMHONA", "2018"));
        songs.add(new Song("Kora Kagaz Tha Ye Man Mera", "SzHQSzAlxOI", "2015"));
        songs.add(new Song("Ek Ladki Ko Dekha", "XKbiIahG6ok", "2014"));
        songs.add(new Song("Pehla Nasha", "vFN3eNe0_Hs", "2016"));
        songs.add(new Song("Lakshya", "IG-gsEUFElA", "2017"));
        songs.add(new Song("Tere Bina Zindagi Se", "OsXUsTZRpZA", "2016"));
        songs.add(new Song("Main Hoon", "aE79diaYIww", "2014"));
        songs.add(new Song("Hum Bewafa Hargiz Na The", "AvRcKyEMkns", "2015"));
        songs.add(new Song("Dhat Teri Ki", "w5e66arTahc", "2013"));
        songs.add(new Song("Hai Apna Dil To Awara", "JlgkMXex2DI", "2016"));
        songs.add(new Song("Duaa", "GGErfAmSK9I", "2014"));
        songs.add(new Song("Dil Diyan Gallan", "EsPrpf_vpi8", "2017"));
        songs.add(new Song("O Holy Night", "dBY5Fzs4zhY", "2016"));
        songs.add(new Song("Roop Tera Mastana", "dt6aKKhNhaA", "2015"));
        songs.add(new Song("Mere Sapno Ki Rani", "IrpRI8NyulE", "2014"));
        songs.add(new Song("Bulleya", "xPWEzkl6g4w", "2017"));
        songs.add(new Song("Jaanta Tha", "E67XZE8nfiM", "2015"));
        songs.add(new Song("I'm Not The Only One", "wDUSdQYh1IQ", "2015"));
        songs.add(new Song("Dilbar Mere", "iFwRoxuN_9o", "2015"));
        songs.add(new Song("Yeh Raat Bheegi Bheegi", "JVLw6msJhto", "2017"));
        songs.add(new Song("Yeh Raaten Yeh Mausam", "4HRC6c5-2lQ", "2014"));
        songs.add(new Song("Bheegi Bheegi Raaton Mein", "EJ89r_Gw1Gg", "2018"));
        songs.add(new Song("Teri Aankhon Se", "7FhsRxNAgNg", "2012"));
        songs.add(new Song("Tumi Robe Nirobe", "qZbdZEFsT3U", "2015"));
        songs.add(new Song("Saiyaan", "B81OIGJoSfQ", "2016"));
        songs.add(new Song("O Mere Dil Ke Chain", "w--g30WTfBs", "2015"));
        songs.add(new Song("Ishtyle", "thmh7OWx8gQ", "2016"));
        songs.add(new Song("Gulabi Aankhen", "hgi2MYAFgE8", "2015   "));
        songs.add(new Song("Mere Mehboob Qayamat Hogi", "M6Ul3ASaFLU", "2015"));
        songs.add(new Song("Neele Neele Ambar Par", "uqa0BvYy03I", "2017"));
        songs.add(new Song("Amar Mallika Bone", "AIu48zGbrI4", "2018"));
        songs.add(new Song("Pal Pal Dil Ke Paas", "GvK5ZVFju1I", "2015"));
        songs.add(new Song("Samjhawan", "aEcw8DU-VPw", "2015"));
        songs.add(new Song("Badalne Ke Intezaar Mein", "cetXSn_Ta1c", "2015"));
        songs.add(new Song("Mary Did You Know", "C7gi8hb9yBQ", "2014"));
        songs.add(new Song("Inquilab Mera Khwab", "bdCV1rNvjCE", "2016"));
        songs.add(new Song("Har Indian Ka Moonshot", "w5K1pXx6LK8", "2017"));
        songs.add(new Song("Tu Yahaan Official Music Video", "zglerPUwchI", "2018"));
        songs.add(new Song("Nazron Ko Nazron Se", "Coq2t0vcVfs", "2016"));
        songs.add(new Song("Tujhse Naraz Nahi Zindagi", "uyzUJwWg9yM", "2014"));
        songs.add(new Song("Paa Hi Liya", "m0bcsscuP40", "2015"));
        songs.add(new Song("Tu Yahaan (Lyric Video)", "_s2xjqMzzmE", "2018"));
        songs.add(new Song("Teri Aankhon Se", "1ba9Yc96nZ0", "2013"));
        songs.add(new Song("Jaane Woh Kaise", "XvlS-oM1ORg", "2017"));
        songs.add(new Song("Lag Jaa Gale", "HnLtNrvfZTU", "2014"));
        songs.add(new Song("Agar Tum Suno", "AOZUyXdJc3o", "2018"));
        songs.add(new Song("Sanam Mennu", "B5jEskSBM1k", "2018"));
        songs.add(new Song("Yeh Vaada Raha", "qwvn-heOJVw", "2015"));
        songs.add(new Song("Garmi Di Tu", "iHAhsSNevRU", "2015"));
        songs.add(new Song("Ae Kash Ke Hum", "9yGC2WNhA0A", "2017"));
        songs.add(new Song("Aaja Aaja (Official Music)", "xs6kwrSK6KQ", "2016"));
        songs.add(new Song("La Bamba", "LPIOWN7-bWw", "2017"));
        songs.add(new Song("Kuch Na Kaho", "3A1LgFkIPfA", "2015"));
        songs.add(new Song("Channa Mereya", "crJJhShfefw", "2017"));
        songs.add(new Song("Itni Door", "lY8lePck7Hk", "2017"));
        songs.add(new Song("Jee Le Zaraa", "KHrvjVxXRhU", "2013"));
        songs.add(new Song("Khushnaseeb", "JNSjthZ7NnI", "2014"));
        songs.add(new Song("Ae Dil Hai Mushkil", "UXAxf0gG9NA", "2016"));
        songs.add(new Song("Tara Vina Shyam", "n2v2sW-Wqyc", "2014"));
        songs.add(new Song("Teri Deewani", "Q52CVnkLb_s", "2016"));
        songs.add(new Song("Aap Ki Nazron Ne Samjha", "BWLYFc9MDFI", "2014"));
        songs.add(new Song("Shama Hai Jali", "KbpixBUnwvA", "2017"));
        songs.add(new Song("Sanam Mennu", "uLTfIm5aptQ", "2018"));
        songs.add(new Song("Dil Kya Kare", "SrMLFxMlflA", "2017"));
        songs.add(new Song("Ishq Bulaava", "Y9N6zdXdz9A", "2014"));

        for (Song aSong: songs) {
            aSong.setThumbnailUrl("http://img.youtube.com/vi/" + aSong.getVideoId() + "/0.jpg");
        }

        // The adapter is attached only here, after the list is complete, and is notified so that
        // it renders all entries.
        songsList.setAdapter(songAdapter);
        songAdapter.notifyDataSetChanged();
    }


    /**
     * Opens a compose screen addressed to the feedback mailbox with the given subject and body;
     * ACTION_SENDTO with mailto data limits the matching apps to mail clients.
     */
    protected void sendEmail(String title,String emailText) {
        Intent email = new Intent(Intent.ACTION_SENDTO);
        email.setType("message/rfc822");

        email.putExtra(Intent.EXTRA_EMAIL, "feedback@mail.example");
        email.setData(Uri.parse("mailto:feedback@mail.example"));

        email.putExtra(Intent.EXTRA_SUBJECT, title);
        email.putExtra(Intent.EXTRA_TEXT, emailText);

        email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        email.addFlags(Intent.FLAG_FROM_BACKGROUND);

        // With no mail app installed, the exception is only printed and the user sees nothing.
        try {
            startActivity(email);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared entry point for every drawer item: each branch starts one intent and most log a
     * matching Answers event, then the drawer is closed whichever item was picked.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_request_artist) {
            sendEmail("Name Your Favourite Artist", "Type Here :- ");
            Answers.getInstance().logCustom(new CustomEvent("Requested Artist From Navigation"));

        } else if (id == R.id.action_request_movie) {
            sendEmail("Name Your Favourite Movie", "Type Here :- ");
            Answers.getInstance().logCustom(new CustomEvent("Requested Movie From Navigation"));

        } else if (id == R.id.action_request_singer) {
            sendEmail("Name Your Favorite Singer", "Type Here :- ");
            Answers.getInstance().logCustom(new CustomEvent("Requested Singer From Navigation"));

        } else if (id == R.id.nav_rate) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
            Answers.getInstance().logRating(new RatingEvent().putContentName("Rating From Navigation"));

        } else if (id == R.id.action_follow_instagram) {
            Answers.getInstance().logCustom(new CustomEvent("Follow Instagram"));
            // The _u path combined with setPackage targets the Instagram app only; if that app is
            // absent, the start throws and the catch opens the plain web profile instead.
            Intent instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/example_page"));
            instagramIntent.setPackage("com.instagram.android");

            try {
                startActivity(instagramIntent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/example_page")));
            }
        } else if (id == R.id.action_follow_facebook) {
            Answers.getInstance().logCustom(new CustomEvent("Follow Facebook"));
            try {
                getApplicationContext().getPackageManager().getPackageInfo("com.facebook.katana", 0); //Checks if FB is even installed.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + "100000000000000"))); //Trys to make intent with FB's URI
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/100000000000000"))); //catches and opens a url to the desired page
            }
        } else if (id == R.id.nav_more) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000")));
            Answers.getInstance().logCustom(new CustomEvent("Opened Developer Page"));
        } else if (id == R.id.nav_send) {
            // The subject embeds the app_name resource, so the feedback mail names the app it came
            // from.
            sendEmail("Feedback for " + getResources().getString(R.string.app_name) + " app", "\n Start Typing Here:- ");
            Answers.getInstance().logCustom(new CustomEvent("Feedback From Navigation"));
        } else if (id == R.id.nav_share) {
            shareApp();
            Answers.getInstance().logShare(new ShareEvent().putMethod("Navigation Drawer Share"));
        } else if (id == R.id.nav_privacy_policy) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy.html")));
        }

        // Runs for every item, including ids that no branch matches, and returning true keeps the
        // tapped item shown as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Offers the store link through a system chooser. The share_app string is joined directly to
     * the URL, so any separating space must come from the resource. Any failure is swallowed
     * without feedback.
     */
    protected void shareApp() {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_app) + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
            startActivity(Intent.createChooser(sharingIntent, "choose one"));

        } catch (Exception e) {
        }
    }

    /**
     * A back press first closes an open drawer; the activity handles back normally only when the
     * drawer is already closed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        StartupTasks.run(this);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer, and syncState below makes the
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Logs an Answers event when the drawer layout itself receives a click.
        drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Answers.getInstance().logCustom(new CustomEvent("Open Drawer"));
            }
        });
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navHeader = navigationView.getHeaderView(0);

        // setupRecyclerView must precede loadSongs and the button listener below, since both use
        // fields it assigns.
        setupRecyclerView();
        loadSongs();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // Tapping the floating button opens a song or feature request email whose subject carries
        // the app name.
        requestSongButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail("Request Song/Feature for " + getResources().getString(R.string.app_name) + " app", "Type Here:- ");
                Answers.getInstance().logCustom(new CustomEvent("Feature/Song Request"));
            }
        });
    }

    /**
     * Wires the search action so that every text change rebuilds the visible list from the full
     * songs list.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem searchItem = menu.findItem(R.id.search_song);
        // The search widget is the menu item's action view, so this listener exists only once the
        // options menu has been created.
        final SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setFocusable(false);
        searchView.setQueryHint("Search");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false on submit leaves the SearchView's default handling in place;
                // filtering already happened as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Matching is a case-insensitive substring test on the title. For example, "dil"
                // keeps Dilbar Mere and Pal Pal Dil Ke Paas, and an empty query keeps every song
                // because every string contains the empty string.
                filteredSongs.clear();
                newText = newText.toLowerCase();
                for (int i = 0; i < songs.size(); i++) {
                    if (songs.get(i).getTitle().toLowerCase().contains(newText)) {
                        filteredSongs.add(songs.get(i));
                    }
                }
                // A new adapter over the refilled filteredSongs replaces the previous one on each
                // keystroke.
                songAdapter = new SongAdapter(filteredSongs, MainActivity.this);
                songsList.setAdapter(songAdapter);
                songAdapter.notifyDataSetChanged();
                return false;
            }
        });
        return true;
    }

    /**
     * Only the rate item returns true directly; the other branches act and then fall through to
     * the superclass result, as do unmatched ids.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_rate_us) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
            Answers.getInstance().logRating(new RatingEvent().putContentName("Rate From Menu"));
            return true;
        }

        else if (id == R.id.action_feedback) {
            sendEmail("Feedback for " + getResources().getString(R.string.app_name) + " app", "\n Start Typing Here:- ");
            Answers.getInstance().logCustom(new CustomEvent("Feedback From Menu"));
        }

        else if (id == R.id.action_request_singer) {
            sendEmail("Name Your Favorite Singer", "Type Here :- ");
            Answers.getInstance().logCustom(new CustomEvent("Requested Singer From Menu"));
        }

        else if (id == R.id.action_request_movie) {
            sendEmail("Name Your Favourite Movie", "Type Here :- ");
            Answers.getInstance().logCustom(new CustomEvent("Requested Movie From Menu"));
        }

        else if (id == R.id.action_request_artist) {
            sendEmail("Name Your Favourite Artist", "Type Here :- ");
            Answers.getInstance().logCustom(new CustomEvent("Requested Artist From Menu"));
        }

        else if (id == R.id.nav_share) {
            shareApp();
            Answers.getInstance().logShare(new ShareEvent().putMethod("Main Menu Invite"));
        }
        return super.onOptionsItemSelected(item);
    }

}
