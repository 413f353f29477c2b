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

import com.application.ui.view.ObservableRecyclerView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

////////////////////////////////////////////////////////////////////////////////////////////////////

public final class EventDeclinedReasonDialogBinding implements ViewBinding {

    ////////////////////////////////////////////////////////////////////////////////////////////////////

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout dialogActionButtons;

    @NonNull
    public final AppCompatImageView dialogCloseIv;

    @NonNull
    public final AppCompatButton dialogThemeListCancelTv;

    @NonNull
    public final ObservableRecyclerView dialogThemeListRecyclerView;

    @NonNull
    public final AppCompatButton dialogThemeListSubmitTv;

    @NonNull
    public final AppCompatTextView dialogThemeListTitleTv;

    ////////////////////////////////////////////////////////////////////////////////////////////////////

    private EventDeclinedReasonDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout dialogActionButtons, @NonNull AppCompatImageView dialogCloseIv, @NonNull AppCompatButton dialogThemeListCancelTv, @NonNull ObservableRecyclerView dialogThemeListRecyclerView, @NonNull AppCompatButton dialogThemeListSubmitTv, @NonNull AppCompatTextView dialogThemeListTitleTv) {
        this.rootView = rootView;
        this.dialogActionButtons = dialogActionButtons;
        this.dialogCloseIv = dialogCloseIv;
        this.dialogThemeListCancelTv = dialogThemeListCancelTv;
        this.dialogThemeListRecyclerView = dialogThemeListRecyclerView;
        this.dialogThemeListSubmitTv = dialogThemeListSubmitTv;
        this.dialogThemeListTitleTv = dialogThemeListTitleTv;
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
    public static EventDeclinedReasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The root's layout attributes are not resolved against any parent here. Use the
        // three-argument form to supply one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventDeclinedReasonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // attachToParent is never passed to the inflater, so the returned root is always the
        // layout root, even when a parent is given.
        View root = inflater.inflate(R.layout.event_declined_reason_dialog, parent, false);

        // A true attachToParent with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);

    }

    // endregion Inflate Methods

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // region Bind Method

    @NonNull
    public static EventDeclinedReasonDialogBinding bind(@NonNull View rootView) {

        int id;
        // Each lookup sets id before searching, so on break the exception names exactly the child
        // that was absent. With several missing, only the earliest in this order is reported.
        missingId:
        {
            id = R.id.dialogActionButtons;
            ConstraintLayout dialogActionButtons = ViewBindings.findChildViewById(rootView, id);
            if (dialogActionButtons == null) {
                break missingId;
            }

            id = R.id.dialogCloseIv;
            AppCompatImageView dialogCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (dialogCloseIv == null) {
                break missingId;
            }

            id = R.id.dialogThemeListCancelTv;
            AppCompatButton dialogThemeListCancelTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogThemeListCancelTv == null) {
                break missingId;
            }

            id = R.id.dialogThemeListRecyclerView;
            // The cast requires the view under this id to be an ObservableRecyclerView. A plain
            // RecyclerView there throws ClassCastException rather than taking the missing-id path.
            ObservableRecyclerView dialogThemeListRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (dialogThemeListRecyclerView == null) {
                break missingId;
            }

            id = R.id.dialogThemeListSubmitTv;
            AppCompatButton dialogThemeListSubmitTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogThemeListSubmitTv == null) {
                break missingId;
            }

            id = R.id.dialogThemeListTitleTv;
            AppCompatTextView dialogThemeListTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogThemeListTitleTv == null) {
                break missingId;
            }

            // All six children were found non-null. The root must be a ConstraintLayout for this
            // cast to succeed.
            return new EventDeclinedReasonDialogBinding((ConstraintLayout) rootView, dialogActionButtons, dialogCloseIv, dialogThemeListCancelTv, dialogThemeListRecyclerView, dialogThemeListSubmitTv, dialogThemeListTitleTv);
        }

        // Reached only through break. The thrown NullPointerException carries the full resource
        // name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    // endregion Bind Method

}
