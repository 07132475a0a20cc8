/*
 * Handles a tap on one emoji in the emoji list by recording the chosen item on the activity. In
 * edit mode it then refreshes the selected sticker; otherwise it adds the emoji as a new sticker
 * centered on the canvas. Stickers added here are flagged isEmoji, which keeps them on the canvas
 * when the template is switched.
 */
package app.collage;

import android.graphics.BitmapFactory;
import android.view.View;

import com.prinovik.myphotomulticubelivewall.EditActivity;
import com.prinovik.myphotomulticubelivewall.StickerView;

public class EmojiSelectListener implements View.OnClickListener {
    public final int position;
    public final EditActivity.EmojiAdapter owner;


    public EmojiSelectListener(final EditActivity.EmojiAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        owner.activity.selectedEmoji = this.owner.items.get(this.position);
        final int drawableId = owner.activity.selectedEmoji.drawableId;
        if (owner.activity.editMode) {
            owner.activity.stickerView.refreshSelected();
        } else {
            final ImageSticker imageSticker = new ImageSticker(BitmapFactory.decodeResource(owner.activity.getResources(), drawableId), owner.activity.getResources());
            owner.activity.stickerView.stickers.add(imageSticker);
            imageSticker.selected = false;
            imageSticker.isEmoji = true;
            final StickerView stickerView = owner.activity.stickerView;
            owner.activity.stickerView.getBitmap().getWidth();
            owner.activity.stickerView.getBitmap().getHeight();
            // The new sticker was appended, so centerLastSticker, which acts on the last one, must
            // run after the add.
            stickerView.centerLastSticker(owner.activity, true);
            // The list closes after an emoji is added.
            if (owner.activity.stickerList.getVisibility() == View.VISIBLE) {
                owner.activity.stickerList.setVisibility(View.GONE);
            }
        }
        owner.activity.stickerView.invalidate();
    }
}
