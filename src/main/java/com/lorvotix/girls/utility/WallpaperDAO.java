/*
 * Keeps the wallpaper list in SQLite. On first creation the table gets one row per file in
 * assets/wallpapers, each with favorite flag 0. Reads go through query, which turns every row of a
 * SELECT * into an ItemWallpaper by column position. updateIsLiked writes the flag that the detail
 * screen toggles. Each call fetches the database from the helper instead of holding one.
 */
package com.lorvotix.girls.utility;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.ArrayList;

/** The wallpapers, one row per image in assets/wallpapers. */
public class WallpaperDAO extends SQLiteOpenHelper {
    private final Context context;

    public WallpaperDAO(Context context) {
        super(context, "wallpaper.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE wallpaper (id INTEGER PRIMARY KEY, image TEXT, type INTEGER, is_liked INTEGER)");
        try {
            // id is INTEGER PRIMARY KEY, so SQLite numbers the rows 1, 2, 3 and so on, in listing
            // order on the new table.
            for (String name : context.getAssets().list("wallpapers")) {
                db.execSQL("INSERT INTO wallpaper (image, type, is_liked) VALUES (?, 1, 0)", new Object[]{"wallpapers/" + name});
            }
        } catch (IOException e) {
            // The error is rethrown unchecked, so opening the database fails instead of going on
            // without rows.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int getSizeWallpaper() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "wallpaper");
    }

    /** Page pPage (from 1) of 20 in id order; the last holds the rest, so pSizeDb is not needed. */
    public ArrayList<ItemWallpaper> getWallpaperPerPage(int pPage, int pSizeDb) {
        // The offset is (pPage - 1) * 20. With 45 rows, page 3 skips 40 and returns rows 41 to 45.
        return query("SELECT * FROM wallpaper ORDER BY id LIMIT 20 OFFSET ?", String.valueOf((pPage - 1) * 20));
    }

    public ArrayList<ItemWallpaper> getWallpaperByFavorite() {
        return query("SELECT * FROM wallpaper WHERE is_liked = ? ORDER BY id", "1");
    }

    public void updateIsLiked(int pId, int pIsLiked) {
        getWritableDatabase().execSQL("UPDATE wallpaper SET is_liked = ? WHERE id = ?", new Object[]{pIsLiked, pId});
    }

    private ArrayList<ItemWallpaper> query(String sql, String... args) {
        final ArrayList<ItemWallpaper> list = new ArrayList<>();
        final Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            // Positions 0 to 3 follow the CREATE TABLE column order: id, image, type, is_liked.
            list.add(new ItemWallpaper(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3)));
        }
        cursor.close();
        return list;
    }
}
