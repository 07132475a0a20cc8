/*
 * Opens the private preferences file SharePrefCube and keeps one editor for it; changes made
 * through editor are saved only after commit or apply.
 */
package app.cubewall;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings file "SharePrefCube": wallpaper_bgs, background_rotated, cube_rotated, cube_size.
 */
public class PrefsHelper {
    public static final String PREFS_NAME = "SharePrefCube";
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PrefsHelper(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
