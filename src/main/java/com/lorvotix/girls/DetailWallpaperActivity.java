/*
 * Shows one wallpaper full size with a favorite box that writes straight to the database. onCreate
 * reads the wallpaper id and its origin from the intent extras. It then reloads the same list the
 * calling grid showed, either the favorites or one page of 20, and puts the image of the row with
 * that id into the view. The box starts from the "check_favorite" extra rather than from the row,
 * and every toggle calls WallpaperDAO.updateIsLiked.
 */
package com.lorvotix.girls;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.lorvotix.girls.adapter.WallpaperAdapter;
import com.lorvotix.girls.utility.ItemWallpaper;
import com.lorvotix.girls.utility.WallpaperConst;
import com.lorvotix.girls.utility.WallpaperDAO;

import java.util.ArrayList;

/** One wallpaper full size with its favorite box, opened by HomeFragment.beginDetail. */
public class DetailWallpaperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_wallpaper);
        final WallpaperDAO wallpaperDAO = new WallpaperDAO(this);

        final Bundle extras = getIntent().getExtras();
        final int id = extras.getInt(WallpaperConst.WALLPAPER_ID);
        final ArrayList<ItemWallpaper> list;
        // "from_favorite" 1 picks the favorites list; otherwise "page" picks the page the grid
        // came from, e.g. page 3 of 45 rows holds rows 41 to 45.
        if (extras.getInt("from_favorite") == 1) {
            list = wallpaperDAO.getWallpaperByFavorite();
        } else {
            list = wallpaperDAO.getWallpaperPerPage(extras.getInt("page"), extras.getInt("size_db"));
        }
        // If no row has that id, the image view stays empty.
        for (ItemWallpaper itemWallpaper : list) {
            if (itemWallpaper.getId() == id) {
                ((ImageView) findViewById(R.id.detail_image)).setImageDrawable(WallpaperAdapter.getImage(this, itemWallpaper.getImage()));
            }
        }

        final CheckBox checkFavorite = findViewById(R.id.detail_check_favorite);
        checkFavorite.setChecked(extras.getInt("check_favorite") == 1);
        // The listener is set after setChecked, so the starting state is not written back.
        checkFavorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wallpaperDAO.updateIsLiked(id, isChecked ? 1 : 0);
            }
        });
    }
}
