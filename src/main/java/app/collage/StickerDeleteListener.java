/*
 * Removes one sticker from the canvas when tapped, redraws the view and dismisses the dialog that
 * offered the action.
 */
package app.collage;

import android.app.Dialog;
import android.view.View;

import com.prinovik.myphotomulticubelivewall.EditActivity;

public class StickerDeleteListener implements View.OnClickListener {
    public final EditActivity activity;
    public final Object item;
    public final Dialog dialog;

    public StickerDeleteListener(final EditActivity activity, final Object item, final Dialog dialog) {
        this.activity = activity;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        (this.activity).stickerView.stickers.remove(this.item);
        (this.activity).stickerView.invalidate();
        (this.activity).stickerView.invalidate();
        this.dialog.dismiss();
    }
}
