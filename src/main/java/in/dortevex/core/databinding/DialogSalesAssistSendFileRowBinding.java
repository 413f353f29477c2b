package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code dialog_sales_assist_send_file_row.xml} layout file.
 */
public final class DialogSalesAssistSendFileRowBinding implements ViewBinding {
    /**
     * The root must be a LinearLayout, because bind casts the given view to it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatCheckBox dialogSalesAssistFileCheckBox;

    private DialogSalesAssistSendFileRowBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatCheckBox dialogSalesAssistFileCheckBox) {
        this.rootView = rootView;
        this.dialogSalesAssistFileCheckBox = dialogSalesAssistFileCheckBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the view for the {@code dialog_sales_assist_send_file_row.xml} layout file.
     *
     * @param inflater the LayoutInflater for which you want a view
     * @return a view binding for the newly-inflated view
     */
    @NonNull
    public static DialogSalesAssistSendFileRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the view for the {@code dialog_sales_assist_send_file_row.xml} layout file.
     *
     * @param inflater the LayoutInflater for which you want a view
     * @param parent the view that should be the parent of the newly-inflated view
     * @param attachToParent should the newly-inflated view be attached to the parent
     * @return a view binding for the newly-inflated view
     */
    @NonNull
    public static DialogSalesAssistSendFileRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only for layout params. Attaching happens in the next step, so the
        // row is never added twice.
        View root = inflater.inflate(R.layout.dialog_sales_assist_send_file_row, parent, false);
        // A null parent with attachToParent true fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the view for the given {@code dialog_sales_assist_send_file_row.xml} layout file.
     *
     * @param rootView the root view of the already-inflated layout
     * @return a view binding for the given view
     * @throws NullPointerException if any views that are mandatory according to the layout are null
     */
    @NonNull
    public static DialogSalesAssistSendFileRowBinding bind(@NonNull View rootView) {
        int id;
        // The single check box is required. If it is absent, the block is left and the method
        // throws instead of returning.
        missingId: {
            id = R.id.dialog_sales_assist_file_check_box;
            AppCompatCheckBox dialogSalesAssistFileCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (dialogSalesAssistFileCheckBox == null) {
                break missingId;
            }

            return new DialogSalesAssistSendFileRowBinding((LinearLayout) rootView,
                    dialogSalesAssistFileCheckBox);
        }
        // id still holds the check box ID here, since that is the only lookup made, so the message
        // names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
