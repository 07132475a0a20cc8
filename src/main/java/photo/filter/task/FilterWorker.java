/*
 * WorkerTask filters inputBitmap with the filter for source's type and stores the result in
 * outputBitmap. It then posts DeliverTask to handler, so listener gets the result on the handler's
 * thread. If an exception occurs, listener is instead called at once on the running thread with
 * the unfiltered input. The fields must be set before the task runs.
 */
package photo.filter.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import photo.image.util.ImageUtils;
import filter.callback.BitmapCallback;
import photo.filter.task.effect.EffectFilter;

public class FilterWorker {

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this worker.
     */
    public final Handler handler = new Handler();

    public BaseFilterProcessor source;
    public Context context;
    public BitmapCallback listener;

    public Bitmap inputBitmap;
    public Bitmap outputBitmap = null;
    public Paint paint;
    public class WorkerTask implements Runnable {
        @Override
        public void run() {
            try {
                // Presetting the output means a null input or source delivers the input unchanged.
                outputBitmap = inputBitmap;
                if (inputBitmap != null && source != null) {
                    // Apply image filter
                    BaseFilterProcessor filterProcessor = (BaseFilterProcessor) source;
                    EffectFilter filter = ImageUtils.getFilter(context, filterProcessor.getFilterType());
                    Bitmap output;
                    try {
                        output = ImageUtils.applyFilter(inputBitmap, filter);
                    } finally {
                        // released once, also when applying it throws
                        ImageUtils.releaseFilter(filter);
                    }
                    // Assigned only after applyFilter returns, so a throw leaves outputBitmap as
                    // the input.
                    outputBitmap = output;
                }
                handler.post(new DeliverTask());
            } catch (Exception e) {
                if (listener != null) {
                    listener.onBitmapReady(inputBitmap);
                }
            }
        }

        public class DeliverTask implements Runnable {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBitmapReady(outputBitmap);
                }
            }
        }
    }

}
