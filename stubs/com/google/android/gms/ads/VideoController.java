// Stand-in for the ads SDK's VideoController and its lifecycle callbacks.
package com.google.android.gms.ads;

public final class VideoController {

    public static abstract class VideoLifecycleCallbacks {

        // video ended; never called
        public void onVideoEnd() {
        }
    }
}
