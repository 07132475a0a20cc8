package app.galrofen.common.creation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares a saved creation with other apps, through a content URI of the app's FileProvider.
 */
public class ShareHelper {

    /**
     * This must equal the authority of the FileProvider the app declares. getUriForFile throws
     * IllegalArgumentException for a path outside that provider's roots.
     */
    public static final String AUTHORITY = "com.prinovik.myphotomulticubelivewall.provider";

    /** The ACTION_SEND intent carrying the file at path; isImage picks image/* over video/*. */
    public static Intent buildShareIntent(Activity activity, String path, boolean isImage) {
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(isImage ? "image/*" : "video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app cannot open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** Sends the file at path straight to the app packageName; toasts when it is not installed. */
    public static void shareToPackage(Activity activity, String path, String packageName, boolean isImage) {
        Intent intent = buildShareIntent(activity, path, isImage);
        // This limits the intent to that one app. If it is absent, startActivity throws
        // ActivityNotFoundException, which is caught below.
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "App not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /** Offers the file at path to every app that takes it. */
    public static void shareImage(Activity activity, String path, boolean isImage) {
        // There is no catch here, because the chooser itself is always found.
        activity.startActivity(Intent.createChooser(buildShareIntent(activity, path, isImage), "Share via"));
    }
}
