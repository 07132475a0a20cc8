// Stand-in for the ads SDK's VideoController (obfuscated c.e.b.a.a.r) and its lifecycle callbacks a_2.
package c.e.b.a.a;

public final class r {

    public static abstract class a_2 {

        // video ended; never called
        public void a() {
        }
    }
}
