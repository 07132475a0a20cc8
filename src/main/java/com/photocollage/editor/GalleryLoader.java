/*
 * Walks both folders recursively on the calling thread, gathers the image files, and sorts them
 * before any view is built. It then adds a new horizontal row for every third file, so the
 * thumbnails form a grid. Each thumbnail keeps its own path for the click listener.
 */
package com.photocollage.editor;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Fills a vertical layout with thumbnails, three a row, of the image files under external storage's
 * DCIM and Pictures folders, newest first; a tap hands the file's path to the listener.
 */
public class GalleryLoader {

    public interface Listener {
        void onImageSelected(String path);
    }

    public GalleryLoader(LinearLayout container, final Listener listener) {
        // Both folders are read directly as files, so the walk only works where the app can read
        // shared storage.
        File root = Environment.getExternalStorageDirectory();
        List<File> files = new ArrayList<>();
        collect(new File(root, Environment.DIRECTORY_DCIM), files);
        collect(new File(root, Environment.DIRECTORY_PICTURES), files);
        // Comparing b before a sorts newest first; with a at 100 and b at 200, the result is
        // positive, so b comes first.
        Collections.sort(files, new Comparator<File>() {
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        Context context = container.getContext();
        // Each thumbnail is a square a third of the screen wide; a 1080-pixel width gives
        // 360-pixel squares.
        int size = context.getResources().getDisplayMetrics().widthPixels / 3;
        LinearLayout row = null;
        for (int i = 0; i < files.size(); i++) {
            // A row opens at i = 0, 3, 6 and so on, so row is set before the first thumbnail is
            // added.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                container.addView(row);
            }
            final String path = files.get(i).getAbsolutePath();
            ImageView thumb = new ImageView(context);
            thumb.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumb.setTag(path);
            // override(size) makes Glide decode at thumbnail size instead of the photo's full
            // resolution.
            Glide.with(context).load(files.get(i)).override(size).centerCrop().into(thumb);
            thumb.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    listener.onImageSelected(path);
                }
            });
            row.addView(thumb);
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        // listFiles returns null for a missing or unreadable folder, which is then skipped.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else if (child.getName().toLowerCase().matches(".+\\.(jpe?g|png|webp|bmp|gif)")) {
                out.add(child);
            }
        }
    }
}
