package app.common;

import com.google.android.gms.ads.AdRequest;

/**
 * Small helpers shared by the screens: the ad request every ad loads with, and text joining.
 */
public class AppHelper {

    /** A plain ad request (AdRequest.Builder().build()). */
    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** first followed by second, as one text. */
    public static String joinText(String first, String second) {
        // Java string concatenation turns a null part into the text "null".
        return first + second;
    }
}
