/*
 * Builds the app's navigation drawer activity. The wallpaper count is read from the database when
 * the drawer is initialised. It fills the drawer with store-link and feedback sections, one
 * wallpaper page section per 20 wallpapers, and then more store links. Each page section gets its
 * own HomeFragment, and each fragment carries its page number and the total count in its
 * arguments. Pressing back does not close the activity directly: it shows a dialog that either
 * exits, or exits and opens the app's store page.
 */
package com.lorvotix.girls;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.lorvotix.girls.fragments.HomeFragment;
import com.lorvotix.girls.utility.WallpaperDAO;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;

import java.text.DateFormat;
import java.util.Calendar;

public class ImageDrawerHeader extends MaterialNavigationDrawer {
    private WallpaperDAO wallpaperDAO;
    /**
     * Total wallpaper count, read once in init and handed to every page fragment so each one can
     * compute its own slice.
     */
    private int sizeDb = 0;
    private int mPageCount;

    @Override
    public void init(Bundle savedInstanceState) {

        wallpaperDAO = new WallpaperDAO(getApplicationContext());
        // Worked example of the page count: 45 wallpapers gives 45 % 20 = 5, so 45 / 20 + 1 = 3
        // pages, while 40 gives exactly 2. With 0 wallpapers there are 0 pages, and no page
        // sections are added.
        sizeDb = wallpaperDAO.getSizeWallpaper();
        // one page per 20 wallpapers, rounded up
        if ((sizeDb % 20) == 0)
            mPageCount = sizeDb / 20;
        else
            mPageCount = sizeDb / 20 + 1;

        // create sections
        this.setDrawerHeaderImage(R.drawable.mat2);
        // One colour is used for the drawer background and for both toolbar colour arguments, so
        // the whole chrome stays a single shade.
        final int colorBlueFacebook = getResources().getColor(R.color.blue_facebook);

        setDrawerBackgroundColor(colorBlueFacebook);
        changeToolbarColor(colorBlueFacebook, colorBlueFacebook);

        // Index 1 makes getIntentGooglePlay build a market details link for the given id.
        addSection(newSection(getString(R.string.menu_review), getIntentGooglePlay(1, "com.lorvotix.girls")));
        addSection(newSection(getString(R.string.menu_feedback), getIntentFeedback()));
        addSection(newSection(getString(R.string.menu_more), getIntentGooglePlay(1, "TreLang+Soft")));

        // Page numbers passed to the fragments start at 1, so i + 1 is used both in the label and
        // in the fragment arguments.
        for (int i = 0; i < mPageCount; i++) {
            addSection(newSection(getString(R.string.menu_page) + " " + (i + 1), R.drawable.ic_hotel_grey600_24dp, 2, getHomeFragment(i + 1)));
        }

        try {
            addSection(newSection(getString(R.string.menu_more_girls1), getIntentGooglePlay(1, "com.fightsoft.wallpaper.girls")));
            addSection(newSection(getString(R.string.menu_more_girls2), getIntentGooglePlay(1, "com.trelang.sexy.girls")));
            addSection(newSection(getString(R.string.menu_more_girls3), getIntentGooglePlay(1, "com.trelang.wallpaper.hotgirls")));
            addSection(newSection(getString(R.string.menu_more_girls4), getIntentGooglePlay(1, "com.trelang.girlswallpaper")));
            addSection(newSection(getString(R.string.menu_more_girls5), getIntentGooglePlay(1, "com.trelang.wallpaper.amazinggirls")));
        } catch (ActivityNotFoundException error) {
            error.printStackTrace();
        }

        // Section 3 is the one loaded at start. Adding or removing any of the three link sections
        // above the page loop shifts which section this points at.
        this.setDefaultSectionLoaded(3);
    }

    /**
     * The argument keys must match the ones HomeFragment.onCreate reads. A wallpaper_type of 1
     * sends the fragment down its paged-list branch instead of the favorites branch, which is
     * taken for type 0.
     */
    private HomeFragment getHomeFragment(int pPage) {
        HomeFragment homeFragment = new HomeFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("wallpaper_type", 1);
        bundle.putInt("page", pPage);
        bundle.putInt("size_db", sizeDb);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    /**
     * pIndex 1 builds a details link and 2 builds a developer link. Any other value leaves uri
     * null, so the method returns a null intent.
     */
    private Intent getIntentGooglePlay(int pIndex, String pPackage) {
        Uri uri = null;
        Intent intent = null;
        switch (pIndex) {
            case 1:
                uri = Uri.parse("market://details?id=" + pPackage);
                break;
            case 2:
                uri = Uri.parse("market://developer?id=" + pPackage);
                break;
        }
        if (uri != null) {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        return intent;
    }

    /**
     * Targets one mail app's compose activity by explicit class name. The subject carries the
     * device model, the OS release and the current date and time, formatted for the default
     * locale.
     */
    private Intent getIntentFeedback() {
        final Intent gmailIntent = new Intent();
        gmailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        gmailIntent.putExtra(Intent.EXTRA_SUBJECT, "DemoSoft (Girls): [" + Build.MODEL + ": " + Build.VERSION.RELEASE + "] " + DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime()));
        gmailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@support.example"});
        return gmailIntent;
    }

    /**
     * Replaces the default back behaviour, so the activity only finishes through one of the
     * dialog's two buttons.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this).setPositiveButton(R.string.dialog_button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setNegativeButton(R.string.dialog_button_rate, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                // The market: scheme is tried first. If no activity can handle it, the same store
                // page is opened as an http link instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=com.lorvotix.girls")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("http://play.google.com/store/apps/details?id=com.lorvotix.girls")));
                }
            }
        });
        localBuilder.setMessage(R.string.exit_msg);
        localBuilder.create().show();
    }
}
