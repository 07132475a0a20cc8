package app.galrofen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.prinovik.myphotomulticubelivewall.R;

/**
 * Confirmation dialog with delete and cancel buttons.
 */
public final class DeleteConfirmDialog extends b.m.a.c_2 {

    public DeleteListener listener;
    public String deleteText;
    public String cancelText;
    public String title;
    public String subTitle;

    @Override
    public void y(Bundle savedInstanceState) {
        super.y(savedInstanceState);
        // Sets style mode 2, then overwrites the theme so DialogTheme is the one applied.
        Y = 2;

            // This assignment is overwritten on the next line.
            Z = android.R.style.Theme_Panel;

        Z = R.style.DialogTheme;
    }

    @Override
    public View z(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.custom_dialog_view, container, false);
    }

    @Override
    public void J(View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.txtTitle)).setText(title);
        ((TextView) view.findViewById(R.id.txtSubText)).setText(subTitle);
        ((TextView) view.findViewById(R.id.txtDelete)).setText(deleteText);
        ((TextView) view.findViewById(R.id.txtCancel)).setText(cancelText);
        ((TextView) view.findViewById(R.id.txtDelete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
                // The confirm callback runs before the dialog closes.
                a0(false, false);

            }
        });
        ((TextView) view.findViewById(R.id.txtCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a0(false, false);

            }
        });
    }


    @Override
    public void F() {
        // Marks that the lifecycle method has run, then stretches the dialog window to full width.
        E = true;
        // The dialog must exist by this point, or d0 is null and this call throws.
        WindowManager.LayoutParams params = d0.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.d0.getWindow().setAttributes(params);
    }

    @Override
    public void B() {
        super.B();
    }

    public interface DeleteListener {
        void onConfirm();
    }

    /**
     * Any of these texts may be null; setText then shows empty text.
     */
    public DeleteConfirmDialog( DeleteListener listener, String deleteText,  String cancelText,  String title,  String subTitle) {

        this.listener = listener;
        this.deleteText = deleteText;
        this.cancelText = cancelText;
        this.title = title;
        this.subTitle = subTitle;

    }
}
