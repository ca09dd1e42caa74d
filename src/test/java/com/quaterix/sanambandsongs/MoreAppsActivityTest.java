/*
 * Checks the more-apps screen as it is reached from the main screen. setUp taps the Snackbar
 * action, captures the intent it starts and builds the screen from that intent, so every test runs
 * on the extras the main screen really sends. The tests cover the offered intent, the title and
 * listed apps, search by name, the store link opened on tap and the up arrow.
 */
package com.quaterix.sanambandsongs;

import android.content.Intent;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {

    /**
     * The intent the Snackbar action started; one test checks its target and extras, and setUp
     * uses it to build the screen.
     */
    private Intent offered;
    private MoreAppsActivity activity;

    /** Takes the main screen's Snackbar action and builds the screen from the intent it starts. */
    @Before
    public void setUp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // snackbar_action is the design library's id for the Snackbar's action button, which
        // exists only once the main screen has shown the Snackbar during its start.
        main.findViewById(android.support.design.R.id.snackbar_action).performClick();
        offered = shadowOf(main).getNextStartedActivity();
        // Building from the captured intent gives the screen the same type and label extras that
        // the main screen sends.
        activity = Robolectric.buildActivity(MoreAppsActivity.class, offered).setup().get();
    }

    private RecyclerView laidOutGrid() {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.apps);
        // An exact measure and layout give the grid a size so it creates child views for nameAt to
        // read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    private String nameAt(RecyclerView grid, int index) {
        return ((TextView) grid.getChildAt(index).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void snackbarActionOffersTheScreenWithTypeAndLabel() {
        assertEquals(MoreAppsActivity.class.getName(), offered.getComponent().getClassName());
        // The type "songs" picks the catalog entries that the grid lists.
        assertEquals("songs", offered.getStringExtra("type"));
        assertEquals("Download more apps from Example Studio", offered.getStringExtra("label"));
    }

    @Test
    public void listsTheOtherAppsOfTheTypeUnderTheLabel() {
        assertEquals("Example Studio apps", activity.getSupportActionBar().getTitle());
        RecyclerView grid = laidOutGrid();
        // The catalog holds three entries of type songs. The two listed are the other two, in
        // catalog order, so this app's own entry is left out.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Example Love Songs", nameAt(grid, 0));
        assertEquals("Example Party Hits", nameAt(grid, 1));
    }

    @Test
    public void searchFiltersByNameIgnoringCaseAndEmptyShowsAll() {
        // The search item is reached through the view that appcompat's own action_bar id names.
        Toolbar actionBar = (Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        SearchView search = (SearchView) actionBar.getMenu().findItem(R.id.search_app).getActionView();
        // The capital letters check that case is ignored; only one of the two names contains the
        // query.
        search.setQuery("PARTY", false);
        RecyclerView grid = laidOutGrid();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Example Party Hits", nameAt(grid, 0));
        search.setQuery("", false);
        // An empty query restores both apps.
        assertEquals(2, laidOutGrid().getAdapter().getItemCount());
    }

    @Test
    public void tappingAnAppOpensItsStorePage() {
        // Child 1 is the second app listed, so its package appears in the market URL. The intent
        // is read from the application's shadow because the adapter starts it through its own
        // context.
        laidOutGrid().getChildAt(1).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.partyhits", store.getDataString());
    }

    @Test
    public void upArrowClosesTheScreen() {
        // clickMenuItem with android.R.id.home stands for a tap on the up arrow.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
