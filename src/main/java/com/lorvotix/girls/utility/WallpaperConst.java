/*
 * Holds the wallpaper-id extra key and a click counter shared by every grid.
 */
package com.lorvotix.girls.utility;

public class WallpaperConst {
    public static final String WALLPAPER_ID = "wallpaper_id";

    /** Clicks on wallpapers in every grid, counted towards the next ad. */
    public static int ADMOB_INDEX = 0;
}
