/*
 * Immutable copy of one wallpaper table row, built by WallpaperDAO.query from the columns in table
 * order.
 */
package com.lorvotix.girls.utility;

/** One wallpaper: image is its path in the assets; isLiked is 1 for a favorite. */
public class ItemWallpaper {
    private final int id;
    private final String image;
    /**
     * WallpaperDAO.onCreate stores 1 for every row it inserts.
     */
    private final int type;
    /**
     * 0 or 1 as written by updateIsLiked from the detail screen's box.
     */
    private final int isLiked;

    public ItemWallpaper(int id, String image, int type, int isLiked) {
        this.id = id;
        this.image = image;
        this.type = type;
        this.isLiked = isLiked;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public int getIsLiked() {
        return isLiked;
    }
}
