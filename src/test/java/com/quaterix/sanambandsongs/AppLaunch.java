/*
 * Starts the main screen from the package's launch intent, as the launcher would, and lays it out
 * at a fixed 480 by 800 size. It then prints the toolbar title, the song count and each visible
 * row's title and year, and saves a PNG of the drawn screen. It asserts nothing; it only reports
 * what the start produced.
 */
package com.quaterix.sanambandsongs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric: mvn -q test -Dtest=AppLaunch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch {

    @Test
    public void start() throws Exception {
        // Resolving the launch intent through the package manager exercises the manifest's
        // launcher entry instead of naming the activity directly.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.quaterix.sanambandsongs");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Exact specs force a 480 by 800 measure so the RecyclerView gets a height and creates its
        // visible rows; without this pass getChildCount may be zero.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);

        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        RecyclerView songs = (RecyclerView) activity.findViewById(R.id.songs_list);
        System.out.println("Songs: " + songs.getAdapter().getItemCount() + " rows");
        // Only attached children are printed, that is the rows that fit in 800 pixels, while the
        // count above covers every adapter item.
        for (int i = 0; i < songs.getChildCount(); i++) {
            View row = songs.getChildAt(i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.title)).getText() + " (" + ((TextView) row.findViewById(R.id.year)).getText() + ")");
        }

        // ARGB_8888 together with the NATIVE graphics mode lets draw produce real pixels; the
        // target directory must already exist, or FileOutputStream throws.
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/main.png");
    }
}
