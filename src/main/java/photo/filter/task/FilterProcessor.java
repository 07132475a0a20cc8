/*
 * Filters a source bitmap with the stored filter type and strength, caches the result in
 * filteredBitmap, and hands bitmaps to a LoadCallback that is cast to PostIconCallback.
 * processAsync starts a filter run only when there is no usable cached bitmap, holding the source
 * bitmap's lock while the run is started. FilterCallback stores each result and forwards it.
 * processAsync also passes the current filteredBitmap to the handler right away, so the handler
 * can get the cached bitmap, or null, before the new result.
 */
package photo.filter.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import photo.image.util.ImageUtils;
import filter.callback.BitmapCallback;
import filter.callback.LoadCallback;
import filter.viewholder.FilterViewHolder.PostIconCallback;
import photo.filter.task.effect.EffectFilter;

public class FilterProcessor extends BaseFilterProcessor {

    /**
     * Strength is a percentage turned into a float intensity, so 100 gives 1.0 and 37 gives 0.37;
     * the result arrives through filterCallback.
     */
    public static void applyFilter(Context context, Bitmap bitmap, FilterType filterType, int strength, BitmapCallback filterCallback) {
        Log.d("asyncFilterForType ", "4444444  " + bitmap+ "__" +ImageUtils.getFilter(context, filterType));
        EffectFilter filter = ImageUtils.getFilter(context, filterType);
        filter.setIntensity((float) strength / 100f);
        ImageUtils.applyFilterAsync(bitmap, filter, filterCallback);
    }

    @Override
    public FilterType getFilterType() {
        return filterType;
    }

    /**
     * A recycled bitmap here counts as absent and triggers a new filter run.
     */
    public Bitmap filteredBitmap = null;
    public FilterType filterType = FilterType.NOFILTER;
    public int strength = 100;
    public Bitmap sourceBitmap = null;

    @Override
    public void processAsync(LoadCallback bitmapHandler) {
        if (filteredBitmap == null || filteredBitmap.isRecycled()) {
            try {
                // If sourceBitmap is null, this throws and the catch below swallows it, so no
                // filtering happens.
                synchronized (sourceBitmap) {
                    applyFilter(context, sourceBitmap, filterType, strength, new FilterCallback(bitmapHandler));

                }
            } catch (Throwable e) {
                // Ignore this
            }
        }
        Log.d("asyncFilterForType ", " " + sourceBitmap+ "__" +filterType+"___" +strength);

        ((PostIconCallback) bitmapHandler).applyBitmap(filteredBitmap);
    }


    public class FilterCallback implements BitmapCallback {

        public LoadCallback callback;

        public FilterCallback(LoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
            // Caching the result lets later processAsync calls skip filtering.
            filteredBitmap = bitmap;
            ((PostIconCallback) callback).applyBitmap(bitmap);
        }
    }

}
