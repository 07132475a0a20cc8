// Stand-in for the ads SDK helpers merged into b.t.y that the ad blocks call: a null check and two log calls.
package b.t;

import android.util.Log;

public class y {

    // checkNotNull(object, message)
    public static <T> T j(T object, String message) {
        if (object == null)
            throw new NullPointerException(message);
        return object;
    }

    // error log
    public static void V2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    // warning log
    public static void Z2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
