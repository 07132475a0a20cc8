/*
 * Wraps a callback so the filter is released before the bitmap is passed on.
 */
package photo.filter.task;

import android.graphics.Bitmap;
import photo.image.util.ImageUtils;
import filter.callback.BitmapCallback;
import photo.filter.task.effect.EffectFilter;

public class ReleasingCallback implements BitmapCallback {

    public EffectFilter filter;
    public BitmapCallback callback;

    public ReleasingCallback(EffectFilter filter, BitmapCallback callback) {
        this.filter = filter;
        this.callback = callback;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {

        ImageUtils.releaseFilter(filter); // release the filter
        // Runs after the release, so the wrapped callback gets the bitmap only once the filter has
        // already been freed.
        callback.onBitmapReady(bitmap);
    }

}
