/*
 * A frameless confirmation dialog showing a title, a subtitle and two buttons, with all four texts
 * passed to the constructor. The delete button calls the listener's onConfirm() and then closes
 * the dialog, while the cancel button only closes it. Each time the dialog resumes, its window is
 * stretched to the full screen width with height fitted to the content.
 */
package app.galrofen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.prinovik.myphotomulticubelivewall.R;

public final class DeleteConfirmDialog extends DialogFragment {

    /**
     * Used only by the delete button, so it must be non-null by the time that button is tapped.
     */
    public DeleteListener listener;
    public String deleteText;
    public String cancelText;
    public String title;
    public String subTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style mode 2 (no frame), with DialogTheme as the theme applied.
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.custom_dialog_view, container, false);
    }

    /**
     * The texts are read from the fields set in the constructor; a null field leaves that view
     * empty.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.txtTitle)).setText(title);
        ((TextView) view.findViewById(R.id.txtSubText)).setText(subTitle);
        ((TextView) view.findViewById(R.id.txtDelete)).setText(deleteText);
        ((TextView) view.findViewById(R.id.txtCancel)).setText(cancelText);
        ((TextView) view.findViewById(R.id.txtDelete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onConfirm() runs before dismiss(), so the listener acts while the dialog is
                // still shown.
                listener.onConfirm();
                dismiss();

            }
        });
        ((TextView) view.findViewById(R.id.txtCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }


    @Override
    public void onResume() {
        // Runs the lifecycle super call, then stretches the dialog window to full width.
        super.onResume();
        // The dialog must exist by this point, or getDialog() is null and this call throws.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface DeleteListener {
        void onConfirm();
    }

    /**
     * Stores the listener and the four texts that onViewCreated() later puts into the layout.
     */
    public DeleteConfirmDialog( DeleteListener listener, String deleteText,  String cancelText,  String title,  String subTitle) {

        this.listener = listener;
        this.deleteText = deleteText;
        this.cancelText = cancelText;
        this.title = title;
        this.subTitle = subTitle;

    }
}
