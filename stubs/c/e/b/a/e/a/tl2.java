// Stand-in for the ads SDK's internal loader builder (obfuscated c.e.b.a.e.a.tl2). Nothing it builds ever loads.
package c.e.b.a.e.a;

import android.os.RemoteException;

public class tl2 {

    // forUnifiedNativeAd(listener): the listener is never called
    public void y1(f5 listener) throws RemoteException {
    }

    // withAdListener(listener): the listener is never called
    public void d2(fk2 listener) throws RemoteException {
    }

    // build(): the loader handed to AdLoader
    public Object I3() throws RemoteException {
        return this;
    }
}
