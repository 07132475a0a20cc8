/*
 * Wraps a non-cancelable, translucent progress dialog whose icon plays a frame animation. Show
 * starts the animation and opens the dialog, and hide stops the animation and dismisses the
 * dialog.
 */
package app.collage;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinovik.myphotomulticubelivewall.R;

public class LoadingDialog {
    public Activity activity;
    public Dialog dialog;
    public ImageView iconView;
    public TextView messageView;
    public AnimationDrawable animation;

    public LoadingDialog(Activity activity){
        this.activity = activity;
        dialog = new Dialog(this.activity, android.R.style.Theme_Translucent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        // The title feature must be requested before setContentView, or Android throws an
        // exception.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this.activity.getLayoutInflater().inflate(R.layout.dialog_progress_gallery,null));
        dialog.setCancelable(false);

        iconView = (ImageView) dialog.findViewById(R.id.img_process);
        messageView = (TextView) dialog.findViewById(R.id.txt_processing_msg);
        // The icon in the progress layout must hold an AnimationDrawable, or this cast throws
        // ClassCastException.
        animation = (AnimationDrawable) iconView.getDrawable();
        animation.setCallback(iconView);
        animation.setVisible(true, true);
    }

    public void show(){
        // Calling show while the dialog is already up does nothing, so the animation is not
        // restarted.
        if(animation != null && !dialog.isShowing()){
            animation.start();
            dialog.show();
        }

    }

    public void hide(){
        if(animation != null){animation.stop();}
        dialog.dismiss();
    }

}
