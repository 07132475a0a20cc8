package com.prinovik.myphotomulticubelivewall;

import android.app.Application;
import android.content.Context;

import c.f.a.a.a.c.c_2;
import c.f.a.b.d_2;
import c.f.a.b.e_2;
import c.f.a.b.m.g_2;

/**
 * Application class that sets up the image loader once per process, before any activity uses it.
 */
public class PCPE_PLC6 extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Image loader setup
        Context context = getApplicationContext();
        d_2 instance = d_2.c();

        e_2.b_2 builder = new e_2.b_2(context);
        // Each builder.b(...) call and field set before a() is part of a single configuration; a()
        // is called only after all of them.
        builder.b(3);
        builder.m = true;
        c_2 lt=new c_2();
        // These checks only log when builder.s is already set; they never stop the assignment that
        // follows.
        if (builder.s != null) {
            c.f.a.c.c_2.e("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        builder.t = lt;
        // 52428800 bytes is 50 * 1024 * 1024, a 50 MiB limit.
        int C=52428800;// bytes
        if (builder.s != null) {
            c.f.a.c.c_2.e("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
        }
        builder.p = C;

        // LIFO makes the most recently queued task run first.
        g_2 processingType = g_2.LIFO;
        // The warning logs when either builder.g or builder.h is already set; the order is still
        // stored either way.
        if (!(builder.g == null && builder.h == null)) {
            c.f.a.c.c_2.e("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        builder.n = processingType;

        builder.x = true;

        // The instance is given the built configuration only here, once, after every option above
        // is in place.
        instance.d(builder.a());
    }
}
