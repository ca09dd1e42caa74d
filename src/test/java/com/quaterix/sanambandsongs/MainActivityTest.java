/*
 * Checks the main screen under Robolectric: the song list, a row's video link, title search, the
 * request button, the drawer and options menu actions, the fallbacks of the follow links, and back
 * handling. setUp gives each test a fresh activity. The helpers lay out the list at a fixed size
 * so that rows exist, fire a menu item by its id and return the intent that item started, and idle
 * the main looper so the drawer can finish moving. Started intents are read back from Robolectric
 * shadows and are never actually launched.
 */
package com.quaterix.sanambandsongs;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Number of songs listed with no query; the list test and the search test compare item counts
     * against it.
     */
    private static final int ALL_SONGS = 65;

    private MainActivity activity;

    @Before
    public void setUp() {
        // setup drives create, start, postCreate, resume and visible, so views, menus and
        // listeners exist before each test runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private RecyclerView laidOutList() {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.songs_list);
        // Without an exact measure and layout the RecyclerView has no size and creates no child
        // rows, so getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Selects the navigation menu item with this id as if it were tapped, and returns the intent
     * that the selection started.
     */
    private Intent drawerItem(int id) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        // getNextStartedActivity removes and returns the oldest intent not yet read, and returns
        // null if none is left. Each caller therefore sees only its own item's intent, provided
        // the earlier ones have been consumed.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Works like drawerItem, but goes through the toolbar's own menu.
     */
    private Intent optionsItem(int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    private DrawerLayout openDrawer() {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is already open before the
        // action under test runs.
        drawer.openDrawer(GravityCompat.START, false);
        return drawer;
    }

    private boolean drawerOpenAfterIdle(DrawerLayout drawer) {
        // Advancing the clock by one second lets the close animation's posted steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric draws no frames: one frame after the animation's time lets the drawer settle.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void listsEverySongWithTitleAndYear() {
        RecyclerView list = laidOutList();
        // The count covers every adapter item, while only row 0 is read below because only rows
        // that fit the layout exist.
        assertEquals(ALL_SONGS, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Dooba Dooba", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("2018", ((TextView) row.findViewById(R.id.year)).getText().toString());
    }

    @Test
    public void tappingARowPlaysItsVideo() {
        // Row 1 is tapped instead of row 0, which shows that the listener uses the song at its own
        // position.
        laidOutList().getChildAt(1).performClick();
        // The adapter starts the video through its own context, so the intent is read from the
        // application's shadow.
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=SzHQSzAlxOI", video.getDataString());
    }

    @Test
    public void searchFiltersByTitleIgnoringCaseAndEmptyShowsAll() {
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search_song).getActionView();
        // With submit false the query only changes the text, so the filter has to react to text
        // changes; the capital letters check that case is ignored.
        search.setQuery("SANAM", false);
        RecyclerView list = laidOutList();
        // Two titles contain the query, and the first one kept appears at row 0.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Sanam Mennu", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Clearing the query must bring back the full list and not leave it empty.
        search.setQuery("", false);
        assertEquals(ALL_SONGS, laidOutList().getAdapter().getItemCount());
    }

    @Test
    public void requestButtonMailsAndLogsTheRequest() {
        activity.findViewById(R.id.request_song).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("Request Song/Feature for Band Songs app", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Index 0 requires that the request was the first event logged under the Answers tag
        // during this test.
        assertEquals("custom event: Feature/Song Request", ShadowLog.getLogsForTag("Answers").get(0).msg);
    }

    @Test
    public void drawerItemsStartTheirActionsAndCloseTheDrawer() {
        // The drawer is opened first, so the test can check that selecting an item closes it.
        DrawerLayout drawer = openDrawer();
        assertEquals("Name Your Favourite Artist", drawerItem(R.id.action_request_artist).getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the first item's close is checked; the remaining items check their intents only.
        assertFalse(drawerOpenAfterIdle(drawer));
        assertEquals("Name Your Favourite Movie", drawerItem(R.id.action_request_movie).getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Name Your Favorite Singer", drawerItem(R.id.action_request_singer).getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("market://details?id=com.quaterix.sanambandsongs", drawerItem(R.id.nav_rate).getDataString());
        assertEquals("com.instagram.android", drawerItem(R.id.action_follow_instagram).getPackage());
        assertEquals("https://play.google.com/store/apps/dev?id=0000000000000000000", drawerItem(R.id.nav_more).getDataString());
        assertEquals("Feedback for Band Songs app", drawerItem(R.id.nav_send).getStringExtra(Intent.EXTRA_SUBJECT));
        // Share wraps its text intent in a chooser, so the text is read from the inner intent
        // stored under EXTRA_INTENT.
        Intent chooser = drawerItem(R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected text is the share_app string with the app's store URL appended directly
        // after it.
        assertEquals(activity.getString(R.string.share_app) + "https://play.google.com/store/apps/details?id=com.quaterix.sanambandsongs", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("https://policy.example/privacy-policy.html", drawerItem(R.id.nav_privacy_policy).getDataString());
    }

    @Test
    public void followFallsBackToTheWebWithoutTheApps() {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/example_page"));
        // With activity checks on, starting an intent that nothing resolves throws. Only the web
        // intent is registered as resolvable, so the item must fall back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        assertEquals("http://instagram.com/example_page", drawerItem(R.id.action_follow_instagram).getDataString());
        // Checks are turned off again so the Facebook cases below do not depend on intent
        // resolution.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // With the Facebook package not installed the item opens the web page; once installPackage
        // registers the package, the same item opens the fb page URI instead.
        assertEquals("https://www.facebook.com/100000000000000", drawerItem(R.id.action_follow_facebook).getDataString());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        assertEquals("fb://page/100000000000000", drawerItem(R.id.action_follow_facebook).getDataString());
    }

    @Test
    public void optionsMenuItemsStartTheirActions() {
        assertEquals("market://details?id=com.quaterix.sanambandsongs", optionsItem(R.id.action_rate_us).getDataString());
        assertEquals("Feedback for Band Songs app", optionsItem(R.id.action_feedback).getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Name Your Favorite Singer", optionsItem(R.id.action_request_singer).getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Name Your Favourite Movie", optionsItem(R.id.action_request_movie).getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Name Your Favourite Artist", optionsItem(R.id.action_request_artist).getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Intent.ACTION_CHOOSER, optionsItem(R.id.nav_share).getAction());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        DrawerLayout drawer = openDrawer();
        // The first back press, with the drawer open, only closes the drawer, so the activity must
        // not be finishing.
        activity.onBackPressed();
        assertFalse(drawerOpenAfterIdle(drawer));
        assertFalse(activity.isFinishing());
        // The second back press, with the drawer now closed, finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
