/*
 * Configures the Universal Image Loader singleton once, when the application process starts, so it
 * is ready before any activity uses it. The settings are collected on one builder and applied by
 * init at the end.
 */
package com.prinovik.myphotomulticubelivewall;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class PCPE_PLC6 extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Image loader setup
        Context context = getApplicationContext();
        ImageLoader instance = ImageLoader.getInstance();

        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        // Each builder call before build() is part of a single configuration; build() is called
        // only after all of them.
        builder.threadPriority(3);
        builder.denyCacheImageMultipleSizesInMemory();
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 52428800 bytes is 50 × 1024 × 1024, a 50 MB disk cache.
        builder.diskCacheSize(52428800);

        QueueProcessingType processingType = QueueProcessingType.LIFO;
        // LIFO runs the most recently queued load first.
        builder.tasksProcessingOrder(processingType);

        builder.writeDebugLogs();

        instance.init(builder.build());
    }
}
