/*
 * Binds the dialog_scorm_layout layout to typed fields for a text view, an icon and two buttons
 * under a CardView root. inflate inflates the layout and hands the root to bind. bind looks up the
 * four required children in a fixed order and stops at the first one it cannot find. A missing
 * child raises NullPointerException naming its resource id, so a returned binding always has all
 * four views.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogScormLayoutBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatTextView dialogConfirmationTv;

    @NonNull
    public final ImageView dialogScormIcon;

    @NonNull
    public final MaterialButton eventDeclineDialogCloseBtn;

    @NonNull
    public final MaterialButton eventDeclineDialogSubmitBtn;

    private DialogScormLayoutBinding(@NonNull CardView rootView,
            @NonNull AppCompatTextView dialogConfirmationTv, @NonNull ImageView dialogScormIcon,
            @NonNull MaterialButton eventDeclineDialogCloseBtn,
            @NonNull MaterialButton eventDeclineDialogSubmitBtn) {
        this.rootView = rootView;
        this.dialogConfirmationTv = dialogConfirmationTv;
        this.dialogScormIcon = dialogScormIcon;
        this.eventDeclineDialogCloseBtn = eventDeclineDialogCloseBtn;
        this.eventDeclineDialogSubmitBtn = eventDeclineDialogSubmitBtn;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogScormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogScormLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root. A parent, if any,
        // only contributes layout parameters.
        View root = inflater.inflate(R.layout.dialog_scorm_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here, before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogScormLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run as text view, icon, close button, then submit button. If the icon and both
        // buttons are all missing, the exception names dialog_scorm_icon, the first failure.
        missingId: {
            id = R.id.dialog_confirmation_tv;
            AppCompatTextView dialogConfirmationTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogConfirmationTv == null) {
                break missingId;
            }

            id = R.id.dialog_scorm_icon;
            ImageView dialogScormIcon = ViewBindings.findChildViewById(rootView, id);
            if (dialogScormIcon == null) {
                break missingId;
            }

            id = R.id.eventDecline_dialog_close_btn;
            MaterialButton eventDeclineDialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (eventDeclineDialogCloseBtn == null) {
                break missingId;
            }

            id = R.id.eventDecline_dialog_submit_btn;
            MaterialButton eventDeclineDialogSubmitBtn = ViewBindings.findChildViewById(rootView, id);
            if (eventDeclineDialogSubmitBtn == null) {
                break missingId;
            }

            // The root must be a CardView. Any other type throws ClassCastException, and only
            // after all four children were found.
            return new DialogScormLayoutBinding((CardView) rootView, dialogConfirmationTv,
                    dialogScormIcon, eventDeclineDialogCloseBtn, eventDeclineDialogSubmitBtn);
        }
        // id still holds the value from the lookup that broke out, so the message names exactly
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
