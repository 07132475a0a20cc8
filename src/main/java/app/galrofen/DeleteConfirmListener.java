/*
 * Deletes the files chosen in the fragment's grid once the user confirms, then leaves selection
 * mode: every adapter item loses its delete mark, the grid redraws and the delete bar slides away.
 */
package app.galrofen;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prinovik.myphotomulticubelivewall.R;

import java.util.ArrayList;
import java.util.Iterator;

public class DeleteConfirmListener implements DeleteConfirmDialog.DeleteListener {
    public final GalroFenFragment fragment;
    public final ArrayList paths;

    public DeleteConfirmListener(GalroFenFragment galroFenFragment, ArrayList arrayList) {
        this.fragment = galroFenFragment;
        this.paths = arrayList;
    }

    @Override
    public void onConfirm() {
        Iterator<String> iterator = paths.iterator();
        while (iterator.hasNext()) {
            MediaUtils.deleteFile(this.fragment.activity, iterator.next());
        }
        if (fragment.selectionMode) {
            fragment.selectionMode = false;
            CreationAdapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.selectionMode = false;
                // Clearing isDeletable on every item matters because the delete bar's click
                // handler in the fragment collects exactly the items that have this flag set.
                for (CreationPhotoModel model : adapter.items) {
                    model.isDeletable = false;
                }
                adapter.notifyDataSetChanged();
            }
            ((ConstraintLayout) fragment.findCachedView(R.id.layoutDelete)).post(new HideLayoutRunnable(fragment));
        }
    }

}
