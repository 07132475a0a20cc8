/*
 * File helpers for the app's saved pictures. listCapturedImages() returns absolute paths of the
 * .png files in the DCIM folder named after the app, newest first. deleteFile() removes one file
 * and its media store entry.
 */
package app.galrofen;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.prinovik.myphotomulticubelivewall.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

import app.util.ImageUtils;

public class MediaUtils {

    //ArrayList Of Pictures
    public static final ArrayList<String> listCapturedImages(Context context) {
        final ArrayList<String> imagesList = new ArrayList<String>();
        String path = Environment.getExternalStorageDirectory().toString();
        String separator = File.separator;
        String appName = context.getString(R.string.app_name);

        // The separator plus "/DCIM/" gives a doubled slash, which File normalizes to a single
        // one.
        File directory = new File(path + separator + "/DCIM/" + appName + "/");
        // A missing folder yields an empty list rather than an error.
        if (directory.exists()) {
            File[] files = directory.listFiles(new ImageFileFilter());
            // listFiles returns null when the folder cannot be read; that is taken as no images.
            if (files == null) files = new File[0];
            Log.d("DATE==>>>>", String.valueOf(files.length));
            if (files.length != 0) {
                // newest files first
                for (int one = 0; one < files.length; one++) {
                    for (int two = one + 1; two < files.length; two++) {
                        if (files[one].lastModified() < files[two].lastModified()) {
                            File tempfile = files[one];
                            files[one] = files[two];
                            files[two] = tempfile;
                        }

                    }

                }
                for (File file : files) {
                    imagesList.add(file.getAbsolutePath());
                }
            }
        }

        return imagesList;
    }

    /**
     * Accepts only paths ending in lowercase ".png", so a ".PNG" file is left out.
     */
    public static final class ImageFileFilter implements FileFilter {
        @Override
        public boolean accept(File file) {
            return file.getPath().endsWith(".png");
        }
    }

    public static void deleteFile(Activity activity, String path){
        File file = new File(path);

        file = new File(file.getAbsolutePath());
        // A missing path does nothing; an existing file is deleted and its media store entry
        // removed through the activity's content resolver.
        if (file.exists()) {
            file.delete();
            ImageUtils.removeFromMediaStore(
                    activity.getContentResolver(),
                    file);
        }
    }
}
