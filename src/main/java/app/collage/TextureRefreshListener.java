/*
 * Rebuilds the canvas texture on tap by making a textured bitmap, adding a shadow to it and
 * passing the result to the sticker view.
 */
package app.collage;

import android.view.View;

import com.prinovik.myphotomulticubelivewall.EditActivity;

public class TextureRefreshListener implements View.OnClickListener {
    public final EditActivity activity;


    public TextureRefreshListener(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.stickerView.setTexture(this.activity.createShadow(this.activity.createTexturedBitmap()));
    }
}
