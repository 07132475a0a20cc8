// Stand-in for GPUImage's GPUImageRenderer (obfuscated e.a.a.a.a.e_2): holds the filter, no OpenGL.
package e.a.a.a.a;

public class e_2 {

    public c_2 filter = new c_2();

    // runOnDraw(Runnable): with no GL surface to wait for, the runnable runs at once
    public void d(Runnable runnable) {
        runnable.run();
    }
}
