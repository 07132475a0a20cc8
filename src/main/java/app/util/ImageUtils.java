package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.widget.Toast;

import com.prinovik.myphotomulticubelivewall.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.cubewall.CubeImagePaths;

/**
 * The app's image and file helpers, shared by every screen.
 */
public class ImageUtils {

    /** Shows msg for duration (Toast.LENGTH_SHORT = 0); kind is the caller's message kind (1 done, 2 warning, 3 failed, 4 hint). */
    public static void showToast(Context context, String msg, int duration, int kind) {
        // Only msg and duration reach the toast.
        Toast.makeText(context, msg, duration).show();
    }

    /**
     * Decodes the image file at path, sampled down by a power of two while it stays at least
     * reqWidth x reqHeight. When fit is true the result is then scaled to fit inside that size.
     * old, the bitmap this one replaces, is recycled first. Null when the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(Context context, int reqWidth, int reqHeight, boolean fit, Bitmap old, String path) {
        // old is recycled before decoding, even if decoding then fails, so the caller must not
        // draw old afterwards.
        if (old != null && !old.isRecycled())
            old.recycle();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass reads only the size and allocates no pixels. For an undecodable file outWidth
        // stays -1, so sample stays 1.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // A 4000x3000 file requested at 120x120 stops at sample 16 (about 250x187). Sample 32
        // would give a height of 93, which is under 120.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight)
            sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A bitmap already inside the requested size is returned as decoded, so fit never
        // enlarges.
        if (bitmap == null || !fit || (bitmap.getWidth() <= reqWidth && bitmap.getHeight() <= reqHeight))
            return bitmap;
        float ratio = Math.min((float) reqWidth / bitmap.getWidth(), (float) reqHeight / bitmap.getHeight());
        // Math.max(1, ...) keeps a very thin image from getting a zero side, which
        // createScaledBitmap rejects. The 250x187 example becomes 120x90 (ratio 0.48).
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)), Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }

    /** Deletes the folder at path with everything in it; true when it is gone. */
    public static boolean deleteDirectory(String path) {
        File dir = new File(path);
        // listFiles is null when path is not a folder or cannot be read.
        File[] files = dir.listFiles();
        if (files != null)
            for (File file : files) {
                if (file.isDirectory())
                    deleteDirectory(file.getPath());
                else
                    file.delete();
            }
        // This also reports true when the folder never existed. A child that could not be deleted
        // keeps the folder, giving false.
        return dir.delete() || !dir.exists();
    }

    /** Scales bitmap so that its longer side is maxSize, keeping its proportions. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
        // This enlarges as well as shrinks. For example, 800x600 with maxSize 400 gives 400x300.
        float ratio = (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)), Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }

    /** The file of cube face 1..6: CubeImagePaths.imagePathN/mypicN.jpg. */
    public static String getCubeImagePath(int face) {
        String dir;
        switch (face) {
            case 1: dir = CubeImagePaths.imagePath1; break;
            case 2: dir = CubeImagePaths.imagePath2; break;
            case 3: dir = CubeImagePaths.imagePath3; break;
            case 4: dir = CubeImagePaths.imagePath4; break;
            case 5: dir = CubeImagePaths.imagePath5; break;
            // Any face other than 1..5 uses folder 6 but keeps its own number in the file name,
            // e.g. face 7 gives imagePath6/mypic7.jpg.
            default: dir = CubeImagePaths.imagePath6; break;
        }
        return dir + File.separator + "mypic" + face + ".jpg";
    }

    /**
     * The image of cube face 1..6: its file when there is one that decodes, else default_cube_img,
     * which is then written to that file (JPEG) so the face screens find an image there.
     */
    public static Bitmap loadFaceImage(int face, Context context) {
        Bitmap bitmap = null;
        File file = new File(getCubeImagePath(face));
        if (file.exists())
            bitmap = BitmapFactory.decodeFile(file.getPath());
        // A file that exists but does not decode is also replaced by the default image.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_cube_img);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            } catch (IOException e) {
                // the folder is missing (the app has not made it yet): the image is still shown
            }
        }
        return bitmap;
    }

    /** Removes the media-store row of a deleted image file, so galleries stop listing it. */
    public static int removeFromMediaStore(ContentResolver resolver, File file) {
        // The row is matched by the absolute path in the DATA column. The return value is the
        // number of rows removed, 0 when none matched.
        return resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?", new String[]{file.getAbsolutePath()});
    }
}
