package common.shared.support.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;

import java.io.File;

/**
 * Helpers of the face editing screens: path building, output files and overlay thumbnails.
 */
public class AppUtils {

    /** A builder that starts with prefix, for appending the rest of a path. */
    public static StringBuilder storagePath(String prefix) {
        // The builder is returned so the caller appends the rest of the path.
        return new StringBuilder(prefix);
    }

    /** Makes the folder dir (with its parents) and returns the file name inside parent. */
    public static File getOrCreateFile(File dir, File parent, String name) {
        // Only dir is created, not the file itself, and the result of mkdirs is not checked.
        dir.mkdirs();
        return new File(parent, name);
    }

    /** Sets thumbnail as button's background and returns the overlay image nextOverlay, decoded. */
    public static Bitmap overlayButtonImage(Button button, BitmapDrawable thumbnail, Context context, int nextOverlay) {
        button.setBackground(thumbnail);
        // A new bitmap is decoded on each call.
        return BitmapFactory.decodeResource(context.getResources(), nextOverlay);
    }
}
