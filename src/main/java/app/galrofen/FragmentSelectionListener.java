/*
 * Adapter selection callback that keeps the fragment so ShowLayoutRunnable can reach its delete
 * bar.
 */
package app.galrofen;

public class FragmentSelectionListener implements CreationAdapter.CreationListener {
    public final GalroFenFragment fragment;

    public FragmentSelectionListener(GalroFenFragment galroFenFragment) {
        this.fragment = galroFenFragment;
    }
}
