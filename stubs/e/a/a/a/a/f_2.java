// Stand-in for GPUImage's runnable (obfuscated e.a.a.a.a.f_2) that sets a renderer's filter.
package e.a.a.a.a;

public class f_2 implements Runnable {

    public final e_2 renderer;
    public final c_2 filter;

    public f_2(e_2 renderer, c_2 filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        renderer.filter = filter;
    }
}
