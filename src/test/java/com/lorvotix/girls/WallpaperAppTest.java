/*
 * Drives the whole app under Robolectric against a reseeded wallpaper table. It covers drawer
 * rows, paging, grid clicks into the detail screen, favorites, the ad bar and the back dialog.
 * Each action is followed by a main looper idle, so posted work finishes before the asserts.
 * Started activities are read back as intents from the shadow activity.
 */
package com.lorvotix.girls;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvotix.girls.fragments.HomeFragment;
import com.lorvotix.girls.utility.WallpaperConst;
import com.lorvotix.girls.utility.WallpaperDAO;
import com.startapp.android.publish.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WallpaperAppTest {
    @Before
    public void setUp() {
        // AsyncTask work runs at once on the calling thread, so loads finish inside idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The counter is static and would otherwise carry clicks over from an earlier test.
        WallpaperConst.ADMOB_INDEX = 0;
    }

    /** Starts the app on this many wallpapers in place of the shipped ones. */
    private static ImageDrawerHeader start(int wallpapers) {
        // Uses the app's own database file. The rows are replaced by ids 1 to n, all showing
        // wallpapers/01.png, so only their count and ids vary.
        final WallpaperDAO dao = new WallpaperDAO(RuntimeEnvironment.getApplication());
        dao.getWritableDatabase().delete("wallpaper", null, null);
        for (int i = 1; i <= wallpapers; i++) {
            dao.getWritableDatabase().execSQL("INSERT INTO wallpaper VALUES (?, 'wallpapers/01.png', 1, 0)", new Object[]{i});
        }
        // setup runs create, start and resume; idle then runs what they posted, such as the banner
        // load.
        return idle(Robolectric.buildActivity(ImageDrawerHeader.class).setup().get());
    }

    private static <T> T idle(T result) {
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private static Intent click(Activity activity, String section) {
        final ArrayList<View> views = new ArrayList<>();
        // Clicks the first view whose text contains the section name, ignoring case.
        activity.findViewById(android.R.id.content).findViewsWithText(views, section, View.FIND_VIEWS_WITH_TEXT);
        idle(views.get(0).performClick());
        // Gives null when the click started nothing; each started intent is returned only once.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent click(Activity activity, GridView grid, int position) {
        // Passes no view and id 0, yet the extras come out right later, so the app's listener
        // works from the position.
        idle(grid.performItemClick(null, position, 0));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent clickDialog(Activity activity, int button) {
        // Back opens the confirm dialog instead of closing; the assert requires each button to end
        // the activity.
        activity.onBackPressed();
        idle(ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick());
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    private static CheckBox detailFavorite(Intent intent) {
        final Activity detail = Robolectric.buildActivity(DetailWallpaperActivity.class, intent).setup().get();
        assertNotNull(((ImageView) detail.findViewById(R.id.detail_image)).getDrawable());
        return detail.findViewById(R.id.detail_check_favorite);
    }

    private static View favorites(ImageDrawerHeader activity) {
        // An empty argument bundle gives the favorites view, as the from_favorite extra below
        // shows. A new fragment each time reads the table afresh.
        final HomeFragment fragment = new HomeFragment();
        fragment.setArguments(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commit();
        // The fragment is added with no container, so its view is read from the fragment after
        // idle.
        return idle(fragment).getView();
    }

    @Test
    public void startListsSectionsWithOnePagePerTwentyAndLoadsPageOne() {
        // 45 rows make ceil(45 / 20) = 3 page sections. With 0 rows none appear, and the other
        // rows stay in order.
        final ImageDrawerHeader activity = start(45);
        final ArrayList<String> sections = new ArrayList<>(asList("Review", "Feedback", "More", "Page 1", "Page 2", "Page 3",
                "Wallpaper Girls", "Sexy Girls", "Hot Girls", "Girls Wallpaper", "Amazing Girls"));
        assertEquals(sections, Launch.shownTexts(activity));
        assertEquals("Page 1", activity.getTitle());

        sections.removeAll(asList("Page 1", "Page 2", "Page 3"));
        assertEquals(sections, Launch.shownTexts(start(0)));
    }

    @Test
    public void linkSectionsStartStoreAndMailIntents() {
        final ImageDrawerHeader activity = start(45);
        assertEquals("market://details?id=com.lorvotix.girls", click(activity, "Review").getDataString());
        assertEquals("com.google.android.gm.ComposeActivityGmail", click(activity, "Feedback").getComponent().getClassName());
    }

    @Test
    public void pageThreeShowsTheLastFiveAndClicksOpenTheDetail() {
        final ImageDrawerHeader activity = start(45);
        click(activity, "Page 3");
        final GridView grid = activity.findViewById(R.id.the_grid);
        // Page 3 skips 40 rows, leaving ids 41 to 45; position 4 is therefore id 45.
        assertEquals(5, grid.getCount());
        assertEquals(41, grid.getItemIdAtPosition(0));

        final Intent detail = click(activity, grid, 4);
        assertEquals(DetailWallpaperActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(45, detail.getIntExtra(WallpaperConst.WALLPAPER_ID, 0));
        // The detail screen gets the page and the row count so it can rebuild the same list.
        assertEquals(3, detail.getIntExtra("page", 0));
        assertEquals(45, detail.getIntExtra("size_db", 0));

        // the 18th click goes through the ad, which has nothing to show, so the detail opens
        WallpaperConst.ADMOB_INDEX = 17;
        assertEquals(41, click(activity, grid, 0).getIntExtra(WallpaperConst.WALLPAPER_ID, 0));
        // The counter goes back to 0 once the ad turn has passed.
        assertEquals(0, WallpaperConst.ADMOB_INDEX);
    }

    @Test
    public void tickedFavoriteIsListedAndOpensFromFavorites() {
        final ImageDrawerHeader activity = start(24);
        // With no favorites yet, the empty-state text is shown.
        assertEquals(View.VISIBLE, favorites(activity).findViewById(R.id.list_grid_text_state).getVisibility());

        // With 24 rows, page 1 holds ids 1 to 20, so position 2 is id 3. Ticking the box stores
        // is_liked 1 for it.
        final CheckBox box = detailFavorite(click(activity, activity.findViewById(R.id.the_grid), 2));
        assertFalse(box.isChecked());
        box.performClick();

        // A fresh favorites view reads the table again, so id 3 is its only item.
        final Intent favorite = click(activity, favorites(activity).findViewById(R.id.the_grid), 0);
        assertEquals(3, favorite.getIntExtra(WallpaperConst.WALLPAPER_ID, 0));
        assertEquals(1, favorite.getIntExtra("from_favorite", 0));
        // The detail box comes from the check_favorite extra, so this shows the favorites grid
        // passes 1.
        assertTrue(detailFavorite(favorite).isChecked());
    }

    @Test
    public void failedAdMobBannerGivesWayToStartAppBanner() {
        // AdView reports a failed load during start's idle. The app then hides it and adds a
        // StartApp Banner after it.
        final LinearLayout adBar = start(24).findViewById(R.id.list_grid_ll_ad);
        assertEquals(2, adBar.getChildCount());
        assertEquals(View.GONE, adBar.getChildAt(0).getVisibility());
        assertTrue(adBar.getChildAt(1) instanceof Banner);
    }

    @Test
    public void backAsksBeforeClosingAndRateOpensTheStore() {
        // The positive button closes the app. The negative one also opens the store page.
        clickDialog(start(24), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.lorvotix.girls", clickDialog(start(24), DialogInterface.BUTTON_NEGATIVE).getDataString());
    }
}
