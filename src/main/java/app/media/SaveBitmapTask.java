package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ui.listener.ResultListener;

/**
 * Writes the bitmap as a PNG in the app's cache folder off the UI thread, then hands the file's
 * path (null when writing failed) to the context, which is also the ResultListener.
 */
public class SaveBitmapTask extends AsyncTask<Void, Void, String> {
    public final Context context;
    public final Bitmap bitmap;

    /**
     * context must implement ResultListener, or onPostExecute throws ClassCastException.
     */
    public SaveBitmapTask(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    protected String doInBackground(Void... voids) {
        // The millisecond timestamp keeps saves apart. Two saves in the same millisecond write the
        // same file.
        File file = new File(context.getCacheDir(), "filter_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        ((ResultListener) context).onResult(path);
    }
}
