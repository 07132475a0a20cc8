package app.cubewall;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * State shared by the screens that pick and crop images, and the app folders.
 */
public class WallpaperApp {
    // The image just picked, before it is cropped.
    public static Bitmap cachedBitmap;
    // The cube face being replaced, 1..6.
    public static int selectedFace;

    public static void createAppDirectories() {
        // mkdirs returns false when the folder already exists; the result is ignored either way.
        new File(StoragePaths.tempDir).mkdirs();
        new File(StoragePaths.cubeDir).mkdirs();
    }

    /**
     * File path of a picked image: a file: URI gives its path; a content: URI is read through the
     * ContentResolver into tempDir/pickedIMG.jpg, whose path is returned. Null when it cannot be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // A file: URI needs no copy, and its path is used as it is.
        if ("file".equals(uri.getScheme()))
            return uri.getPath();
        // Every content pick writes the same file, so each pick replaces the previous copy.
        File file = new File(StoragePaths.tempDir, "pickedIMG.jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // The loop stops at end of stream, which read signals with -1.
            while ((n = in.read(buffer)) > 0)
                out.write(buffer, 0, n);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
