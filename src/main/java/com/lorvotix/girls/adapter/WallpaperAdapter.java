/*
 * Backs a grid with one centre-cropped image view per ItemWallpaper and decodes the asset image
 * anew each time a cell is bound. Item ids are the wallpaper ids, so a grid's getItemIdAtPosition
 * gives the database id. The static getImage also serves DetailWallpaperActivity.
 */
package com.lorvotix.girls.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorvotix.girls.utility.ItemWallpaper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/** One image view per wallpaper, showing its image from the assets. */
public class WallpaperAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<ItemWallpaper> mArrayListWallpaper;

    public WallpaperAdapter(Context context, ArrayList<ItemWallpaper> arrayListWallpaper) {
        mContext = context;
        mArrayListWallpaper = arrayListWallpaper;
    }

    /** The image at pImage in the assets. */
    public static Drawable getImage(Context context, String pImage) {
        // The stream is closed on every path. An asset that fails to open gives null, so the view
        // shows no image.
        try (InputStream stream = context.getAssets().open(pImage)) {
            return Drawable.createFromStream(stream, pImage);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getCount() {
        return mArrayListWallpaper.size();
    }

    @Override
    public ItemWallpaper getItem(int position) {
        return mArrayListWallpaper.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its layout and scale type. Only new cells get them, at full width
        // and a fixed height of 320 pixels.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 320));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageView.setImageDrawable(getImage(mContext, getItem(position).getImage()));
        return imageView;
    }
}
