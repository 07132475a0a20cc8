/*
 * Reloads a photo sticker's image at about screen size, mirrors it left to right and hands the
 * copy to the activity's SaveBitmapTask, which runs with the activity's savedPath.
 */
package app.collage;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;

import com.prinovik.myphotomulticubelivewall.EditActivity;

import app.util.ImageUtils;

public class FlipAndSaveListener implements View.OnClickListener {
    public final EditActivity activity;
    public final Object item;

    public FlipAndSaveListener(final EditActivity activity, final Object item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(final View view) {
        final Point point = new Point();
        final DisplayMetrics displayMetrics = this.activity.getResources().getDisplayMetrics();
        point.set(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // The decoded, unflipped image replaces the activity's backgroundBitmap; if decoding gives
        // null, nothing is saved.
        this.activity.backgroundBitmap = ImageUtils.decodeSampledBitmap(this.activity, point.x, point.y, true, null, ((ImageSticker) this.item).path.toString());
        try {
            if (this.activity.backgroundBitmap != null) {
                final Bitmap backgroundBitmap = this.activity.backgroundBitmap;
                // mirror the image horizontally
                final Matrix matrix = new Matrix();
                // Scaling x by -1 maps a pixel at x to -x, and createBitmap places the result back
                // at the origin, so the copy keeps the source width and height.
                matrix.preScale(-1.0f, 1.0f);
                this.activity.new SaveBitmapTask(Bitmap.createBitmap(backgroundBitmap, 0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), matrix, true)).execute(this.activity.savedPath);
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }
}
