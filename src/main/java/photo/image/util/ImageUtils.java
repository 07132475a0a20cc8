package photo.image.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.os.Handler;
import android.os.Looper;

import filter.callback.BitmapCallback;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import photo.filter.task.FilterType;
import photo.filter.task.ReleasingCallback;
import photo.filter.task.effect.EffectFilter;

public class ImageUtils {

    /**
     * The look of a numbered type Fn is rule n % 4 (saturation, hue rotation, colour scale, sepia)
     * at a strength growing with n / 4; any other type leaves the image as it is.
     */
    public static EffectFilter getFilter(Context context, FilterType filterType) {
        ColorMatrix look = new ColorMatrix();
        // Types before F0 give a negative n; with the F94 bound only F0..F94 get a look.
        int n = filterType.ordinal() - FilterType.F0.ordinal();
        if (n >= 0 && filterType.ordinal() <= FilterType.F94.ordinal()) {
            int step = n / 4;
            // n from 0 to 94 gives step 0..23, so amount runs from 0.3 up to exactly 1.0 for
            // F92..F94.
            float amount = 0.3f + 0.7f * step / 23;
            if (n % 4 == 0) {
                // Saturation falls from 0.7 down to 0, full grey.
                look.setSaturation(1 - amount);
            } else if (n % 4 == 1) {
                // The angle runs from 99 to 330 degrees.
                look.set(app.filters.ImageUtils.hueRotation(330 * amount));
            } else if (n % 4 == 2) {
                // even steps warm the photo, odd steps cool it
                float f = amount / 2;
                if (step % 2 == 0) {
                    look.setScale(1 + f, 1, 1 - f, 1);
                } else {
                    look.setScale(1 - f, 1, 1 + f, 1);
                }
            } else {
                look.set(app.filters.ImageUtils.sepia(amount));
            }
        }
        // Any other type keeps the identity matrix.
        return new EffectFilter(context, look);
    }

    // A new bitmap: the given one drawn through the filter.
    public static Bitmap applyFilter(Bitmap bitmap, EffectFilter filter) {
        // A new GPUImage is made on each call, so the filter's context must be set.
        GPUImage image = new GPUImage(filter.context);
        image.setFilter(filter);
        return image.getBitmapWithFilterApplied(bitmap);
    }

    // Filters on a new thread; the callback gets the result on the UI thread, after the filter is released.
    public static void applyFilterAsync(final Bitmap bitmap, final EffectFilter filter, BitmapCallback callback) {
        final ReleasingCallback releasingCallback = new ReleasingCallback(filter, callback);
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the new thread; bitmap and filter must be left alone until the callback.
                final Bitmap result = applyFilter(bitmap, filter);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        releasingCallback.onBitmapReady(result);
                    }
                });
            }
        }).start();
    }

    // Drops the matrices the filter holds; a released filter is not used again.
    public static void releaseFilter(EffectFilter filter) {
        // After this, setIntensity fails on the null look.
        filter.look = null;
        filter.setColorMatrix(null);
    }
}
