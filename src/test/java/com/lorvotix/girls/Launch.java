/*
 * Runs the app once under Robolectric and prints what it shows. It builds ImageDrawerHeader and
 * waits until the grid gets its adapter. It then prints the visible drawer texts, the title of the
 * loaded section and, for each grid cell, the wallpaper id, bitmap size and top-left pixel colour.
 * shownTexts walks the view tree through collect and also serves WallpaperAppTest for comparing
 * drawer rows.
 */
package com.lorvotix.girls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The start, with Robolectric as the app's host: `mvn -q test -Dtest=Launch` starts ImageDrawerHeader,
 * lets the page load and prints what the screen shows. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws InterruptedException {
        final ImageDrawerHeader activity = Robolectric.buildActivity(ImageDrawerHeader.class).setup().get();
        final GridView grid = activity.findViewById(R.id.the_grid);
        // Each turn sleeps, then runs the tasks posted to the main looper, until the grid gets its
        // adapter.
        while (grid.getAdapter() == null) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Drawer: " + shownTexts(activity) + "\nLoaded section: " + activity.getTitle());
        for (int i = 0; i < grid.getCount(); i++) {
            // A null convertView makes getView build a fresh image view. The cast needs the
            // drawable decoded from the asset to be a BitmapDrawable.
            final Bitmap image = ((BitmapDrawable) ((ImageView) grid.getAdapter().getView(i, null, grid)).getDrawable()).getBitmap();
            // Masking drops the alpha byte, so an opaque red pixel 0xFFFF0000 prints as #FF0000.
            System.out.printf("  wallpaper %d: %dx%d #%06X%n", grid.getItemIdAtPosition(i), image.getWidth(), image.getHeight(), image.getPixel(0, 0) & 0xFFFFFF);
        }
    }

    /** The texts of the shown text views below the action bar, in drawer order. */
    static ArrayList<String> shownTexts(Activity activity) {
        final ArrayList<String> texts = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), texts);
        return texts;
    }

    private static void collect(View view, ArrayList<String> texts) {
        // The walk is depth first in child order. Text views that are hidden, or sit inside a
        // hidden parent, are skipped.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
