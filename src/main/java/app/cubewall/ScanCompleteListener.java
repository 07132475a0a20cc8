package app.cubewall;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.prinovik.myphotomulticubelivewall.photomulticubelivewall.CubeImageActivity;

/**
 * Told by the media scanner when a cube face saved by a SaveImageTask has been scanned.
 */
public class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {
    public final CubeImageActivity.SaveImageTask task;

    public ScanCompleteListener(CubeImageActivity.SaveImageTask task) {
        this.task = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Logs the path and uri; a failed scan shows up only in the log, and nothing else reacts.
        Log.i("ExternalStorage", "Scanned " + path + ": " + uri);
    }
}
