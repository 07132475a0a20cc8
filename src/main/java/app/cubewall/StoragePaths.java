package app.cubewall;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage. WallpaperApp.createAppDirectories() makes them.
 */
public class StoragePaths {
    /**
     * Computed once at class load; both subfolders build on this value, so all three move
     * together.
     */
    public static String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "CubeWall";
    // Holds tempIMG.jpg, the cropped custom wallpaper background, and the last picked image.
    public static String tempDir = rootDir + File.separator + "temp";
    // Holds the six cube faces mypic1.jpg .. mypic6.jpg.
    public static String cubeDir = rootDir + File.separator + "cube";
}
