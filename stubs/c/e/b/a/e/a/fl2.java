// Stand-in for the ads SDK's internal AdLoader.Builder factory (obfuscated c.e.b.a.e.a.fl2).
package c.e.b.a.e.a;

import android.content.Context;

public class fl2 {

    public fl2(zk2 client, Context context, String adUnitId, cb adapterCreator) {
    }

    // makes the loader builder
    public tl2 b(Context context, boolean flag) {
        return new tl2();
    }
}
