// Stand-in for the ads SDK's AdListener (obfuscated c.e.b.a.a.c_2). No ad ever loads, so nothing calls these.
package c.e.b.a.a;

public abstract class c_2 {

    // ad closed
    public void b() {
    }

    // ad failed to load, with its error code
    public void c(int errorCode) {
    }

    // ad loaded
    public void g() {
    }
}
