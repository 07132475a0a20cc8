/*
 * Receives the media scanner's callback for the temporary image saved by the main menu's save
 * task, and only writes the scanned path to the log under the tag MediaScan.
 */
package app.cube.wall.helper;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.prinovik.myphotomulticubelivewall.photomulticubelivewall.MainMenuActivity;

/**
 * Told when the media scanner has seen the saved tempIMG.jpg.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final MainMenuActivity.SaveTempImageTask task;

    public MediaScanListener(MainMenuActivity.SaveTempImageTask task) {
        this.task = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("MediaScan", "Scanned " + path);
    }
}
