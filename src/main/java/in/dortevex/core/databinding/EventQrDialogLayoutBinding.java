package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

////////////////////////////////////////////////////////////////////////////////////////////////////

public final class EventQrDialogLayoutBinding implements ViewBinding {

    ////////////////////////////////////////////////////////////////////////////////////////////////////

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView dialogCloseIv;

    @NonNull
    public final LinearLayout employeeDetailsLayout;

    @NonNull
    public final AppCompatTextView employeeIdLabelTv;

    @NonNull
    public final AppCompatTextView employeeIdValueTv;

    @NonNull
    public final AppCompatTextView employeeNameLabelTv;

    @NonNull
    public final AppCompatTextView employeeNameValueTv;

    @NonNull
    public final AppCompatImageView eventQrCodeIv;

    @NonNull
    public final AppCompatTextView eventQrCodeTv;

    ////////////////////////////////////////////////////////////////////////////////////////////////////

    private EventQrDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView dialogCloseIv, @NonNull LinearLayout employeeDetailsLayout, @NonNull AppCompatTextView employeeIdLabelTv, @NonNull AppCompatTextView employeeIdValueTv, @NonNull AppCompatTextView employeeNameLabelTv, @NonNull AppCompatTextView employeeNameValueTv, @NonNull AppCompatImageView eventQrCodeIv, @NonNull AppCompatTextView eventQrCodeTv) {
        this.rootView = rootView;
        this.dialogCloseIv = dialogCloseIv;
        this.employeeDetailsLayout = employeeDetailsLayout;
        this.employeeIdLabelTv = employeeIdLabelTv;
        this.employeeIdValueTv = employeeIdValueTv;
        this.employeeNameLabelTv = employeeNameLabelTv;
        this.employeeNameValueTv = employeeNameValueTv;
        this.eventQrCodeIv = eventQrCodeIv;
        this.eventQrCodeTv = eventQrCodeTv;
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
    public static EventQrDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventQrDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Inflation never attaches. When attachToParent is true, attaching happens below, after
        // inflation.
        View root = inflater.inflate(R.layout.event_qr_dialog_layout, parent, false);

        // Passing true together with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);

    }

    // endregion Inflate Methods

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // region Bind Method

    @NonNull
    public static EventQrDialogLayoutBinding bind(@NonNull View rootView) {

        int id;
        // Eight children are looked up in field order. The first null one breaks out with id still
        // set to it, and later children are not checked.
        missingId:
        {
            id = R.id.dialogCloseIv;
            AppCompatImageView dialogCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (dialogCloseIv == null) {
                break missingId;
            }

            id = R.id.employeeDetailsLayout;
            // The type in the layout must match each cast. A different view class under one of
            // these ids throws ClassCastException, not the missing-id exception.
            LinearLayout employeeDetailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (employeeDetailsLayout == null) {
                break missingId;
            }

            id = R.id.employeeIdLabelTv;
            AppCompatTextView employeeIdLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (employeeIdLabelTv == null) {
                break missingId;
            }

            id = R.id.employeeIdValueTv;
            AppCompatTextView employeeIdValueTv = ViewBindings.findChildViewById(rootView, id);
            if (employeeIdValueTv == null) {
                break missingId;
            }

            id = R.id.employeeNameLabelTv;
            AppCompatTextView employeeNameLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (employeeNameLabelTv == null) {
                break missingId;
            }

            id = R.id.employeeNameValueTv;
            AppCompatTextView employeeNameValueTv = ViewBindings.findChildViewById(rootView, id);
            if (employeeNameValueTv == null) {
                break missingId;
            }

            id = R.id.eventQrCodeIv;
            AppCompatImageView eventQrCodeIv = ViewBindings.findChildViewById(rootView, id);
            if (eventQrCodeIv == null) {
                break missingId;
            }

            id = R.id.eventQrCodeTv;
            AppCompatTextView eventQrCodeTv = ViewBindings.findChildViewById(rootView, id);
            if (eventQrCodeTv == null) {
                break missingId;
            }

            // Every child is non-null at this point, which keeps the @NonNull fields true. The
            // root must be a ConstraintLayout for the cast to succeed.
            return new EventQrDialogLayoutBinding((ConstraintLayout) rootView, dialogCloseIv, employeeDetailsLayout, employeeIdLabelTv, employeeIdValueTv, employeeNameLabelTv, employeeNameValueTv, eventQrCodeIv, eventQrCodeTv);
        }

        // Reached only by break. The message carries the full resource name of the first missing
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    // endregion Bind Method

}
