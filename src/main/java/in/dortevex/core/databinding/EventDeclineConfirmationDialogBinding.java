package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

////////////////////////////////////////////////////////////////////////////////////////////////////

public final class EventDeclineConfirmationDialogBinding implements ViewBinding {

    ////////////////////////////////////////////////////////////////////////////////////////////////////

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView dialogCloseIv;

    @NonNull
    public final AppCompatTextView dialogConfirmationTv;

    @NonNull
    public final AppCompatButton eventDeclineDialogCloseBtn;

    @NonNull
    public final AppCompatButton eventDeclineDialogSubmitBtn;

    ////////////////////////////////////////////////////////////////////////////////////////////////////

    private EventDeclineConfirmationDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView dialogCloseIv, @NonNull AppCompatTextView dialogConfirmationTv, @NonNull AppCompatButton eventDeclineDialogCloseBtn, @NonNull AppCompatButton eventDeclineDialogSubmitBtn) {
        this.rootView = rootView;
        this.dialogCloseIv = dialogCloseIv;
        this.dialogConfirmationTv = dialogConfirmationTv;
        this.eventDeclineDialogCloseBtn = eventDeclineDialogCloseBtn;
        this.eventDeclineDialogSubmitBtn = eventDeclineDialogSubmitBtn;
    }

    // region getRoot

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    // endregion getRoot

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // region Inflate Methods

    @NonNull
    public static EventDeclineConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventDeclineConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Always inflates unattached so that bind receives the layout's own root, not the parent.
        // Attaching happens separately below.
        View root = inflater.inflate(R.layout.event_decline_confirmation_dialog, parent, false);

        // parent must be non-null when attachToParent is true. Otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);

    }

    // endregion Inflate Methods

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // region Bind Method

    @NonNull
    public static EventDeclineConfirmationDialogBinding bind(@NonNull View rootView) {

        int id;
        // The labelled block exits at the first missing child, and id still holds that child's
        // resource id for the message. Checks run in field order, so only the first missing view
        // is named.
        missingId:
        {
            id = R.id.dialogCloseIv;
            AppCompatImageView dialogCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (dialogCloseIv == null) {
                break missingId;
            }

            id = R.id.dialogConfirmationTv;
            AppCompatTextView dialogConfirmationTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogConfirmationTv == null) {
                break missingId;
            }

            id = R.id.eventDeclineDialogCloseBtn;
            AppCompatButton eventDeclineDialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (eventDeclineDialogCloseBtn == null) {
                break missingId;
            }

            id = R.id.eventDeclineDialogSubmitBtn;
            AppCompatButton eventDeclineDialogSubmitBtn = ViewBindings.findChildViewById(rootView, id);
            if (eventDeclineDialogSubmitBtn == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new EventDeclineConfirmationDialogBinding((ConstraintLayout) rootView, dialogCloseIv, dialogConfirmationTv, eventDeclineDialogCloseBtn, eventDeclineDialogSubmitBtn);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    // endregion Bind Method

}
