/*
 * Wraps one private SharedPreferences file that holds reading settings (font file, font display
 * name, text size, line spacing), a stored database version and a counter that BaseActivity flips
 * between 0 and 1. Each setter writes one key through the single editor and calls apply, so
 * getters on this file see the new value at once while the disk write finishes in the background.
 * When a key has never been written, its getter returns a default: 0 for the version, spacing and
 * counter, 16 for size, and fixed font strings.
 */
package com.lanvinor.traditionalmedicine.Others;

import android.content.Context;
import android.content.SharedPreferences;

public class Shared {
    /**
     * The file name and mode are constants, so every instance, whatever Context created it, reads
     * and writes the same file.
     */
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private Context context;

    private static final String shared_name = "shared_public_info";
    private static final String key_db_version = "dbVersion";
    private static final String key_type_font = "typeFont";
    private static final String key_type_font_name = "typeFontName";
    private static final String key_type_size_font = "sizeFont";
    private static final String key_space_lines = "spaceLines";
    private static final String key_splash_or_applist = "splashOrApplist";


    public Shared(Context context) {
        this.pref = context.getSharedPreferences(shared_name, Context.MODE_PRIVATE);
        this.editor = pref.edit();
        this.context=context;
    }

    public void setDbVersion(int dbVersion) {
        editor.putInt(key_db_version, dbVersion);
        editor.apply();
    }

    public int getDbVersion() {
        return pref.getInt(key_db_version, 0);
    }

    public void setTypeFont(String typeFont) {
        editor.putString(key_type_font, typeFont);
        editor.apply();
    }

    public String getTypeFont() {
        return pref.getString(key_type_font, "iran_yekan_medium.ttf");
    }

    public void setTypeFontName(String typeFontName) {
        editor.putString(key_type_font_name, typeFontName);
        editor.apply();
    }

    public String getTypeFontName() {
        return pref.getString(key_type_font_name, "ایران یکان");
    }

    public void setSizeFont(int sizeFont) {
        editor.putInt(key_type_size_font, sizeFont);
        editor.apply();
    }

    public int getSizeFont() {
        return pref.getInt(key_type_size_font, 16);
    }

    public void setSpacelines(int spacelines) {
        editor.putInt(key_space_lines, spacelines);
        editor.apply();
    }

    public int getSpacelines() {
        return pref.getInt(key_space_lines, 0);
    }

    public void setCounterShowSplash(int counter) {
        editor.putInt(key_splash_or_applist, counter);
        editor.apply();
    }

    public int getCounterShowSplash() {
        return pref.getInt(key_splash_or_applist, 0);
    }

}
