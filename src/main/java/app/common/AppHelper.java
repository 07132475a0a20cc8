package app.common;

import c.e.b.a.a.e_2;

/**
 * Small helpers shared by the screens: the ad request every ad loads with, and text joining.
 */
public class AppHelper {

    /** A plain ad request (AdRequest.Builder().build()). */
    public static e_2 buildAdRequest() {
        return new e_2.a_2().a();
    }

    /** first followed by second, as one text. */
    public static String joinText(String first, String second) {
        return first + second;
    }
}
