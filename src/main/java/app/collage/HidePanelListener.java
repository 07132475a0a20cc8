/*
 * Click listener that hides the editor's templates panel with GONE, so the panel also gives up its
 * layout space.
 */
package app.collage;

import android.view.View;

import com.prinovik.myphotomulticubelivewall.EditActivity;

public class HidePanelListener implements View.OnClickListener {
    public final EditActivity activity;


    public HidePanelListener(final EditActivity activity) {
        this.activity = activity;
    }

    public void onClick(final View view) {
        (this.activity).templatesPanel.setVisibility(View.GONE);
    }
}
