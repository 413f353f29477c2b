package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

////////////////////////////////////////////////////////////////////////////////////////////////////

public final class EventDeclinedReasonsItemBinding implements ViewBinding {

    ////////////////////////////////////////////////////////////////////////////////////////////////////

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout itemConstraintLayout;

    @NonNull
    public final AppCompatEditText itemSimpleEditText;

    @NonNull
    public final ImageView itemSimpleImageView;

    @NonNull
    public final ConstraintLayout itemSimpleLayout;

    @NonNull
    public final AppCompatTextView itemSimpleTextView;

    ////////////////////////////////////////////////////////////////////////////////////////////////////

    private EventDeclinedReasonsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemConstraintLayout, @NonNull AppCompatEditText itemSimpleEditText, @NonNull ImageView itemSimpleImageView, @NonNull ConstraintLayout itemSimpleLayout, @NonNull AppCompatTextView itemSimpleTextView) {
        this.rootView = rootView;
        this.itemConstraintLayout = itemConstraintLayout;
        this.itemSimpleEditText = itemSimpleEditText;
        this.itemSimpleImageView = itemSimpleImageView;
        this.itemSimpleLayout = itemSimpleLayout;
        this.itemSimpleTextView = itemSimpleTextView;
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
    public static EventDeclinedReasonsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so a list adapter calling this gets root layout params that
        // are not resolved against the container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventDeclinedReasonsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // The inflater never attaches, which keeps root pointing at the item layout itself.
        View root = inflater.inflate(R.layout.event_declined_reasons_item, parent, false);

        // parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);

    }

    // endregion Inflate Methods

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // region Bind Method

    @NonNull
    public static EventDeclinedReasonsItemBinding bind(@NonNull View rootView) {

        int id;
        // On the first absent child, control leaves the block with id naming that child.
        missingId:
        {
            id = R.id.itemConstraintLayout;
            ConstraintLayout itemConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemConstraintLayout == null) {
                break missingId;
            }

            id = R.id.itemSimpleEditText;
            AppCompatEditText itemSimpleEditText = ViewBindings.findChildViewById(rootView, id);
            if (itemSimpleEditText == null) {
                break missingId;
            }

            id = R.id.itemSimpleImageView;
            ImageView itemSimpleImageView = ViewBindings.findChildViewById(rootView, id);
            if (itemSimpleImageView == null) {
                break missingId;
            }

            // The root view itself is the simple item layout
            ConstraintLayout itemSimpleLayout = (ConstraintLayout) rootView;

            // The root cast above runs before this lookup. A root that is not a ConstraintLayout
            // therefore fails with ClassCastException even if this child is also missing.
            id = R.id.itemSimpleTextView;
            AppCompatTextView itemSimpleTextView = ViewBindings.findChildViewById(rootView, id);
            if (itemSimpleTextView == null) {
                break missingId;
            }

            // rootView and itemSimpleLayout end up as the same object, so changes made through
            // either field apply to both.
            return new EventDeclinedReasonsItemBinding((ConstraintLayout) rootView, itemConstraintLayout, itemSimpleEditText, itemSimpleImageView, itemSimpleLayout, itemSimpleTextView);
        }

        // Only a missing child reaches this point. The message carries the full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    // endregion Bind Method

}
