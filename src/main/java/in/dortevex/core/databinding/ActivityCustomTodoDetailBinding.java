/*
 * Binds a layout whose only exposed view is its root LinearLayout, reachable through both getRoot
 * and the field rootlayout. bind checks the given view for null and casts it once for each
 * reference, without any descendant lookup. inflate builds the tree and passes it to bind.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBinding;

public final class ActivityCustomTodoDetailBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Spelled with a lowercase l, unlike rootLayout in the other bindings; it refers to the same
     * object as rootView.
     */
    @NonNull
    public final LinearLayout rootlayout;

    private ActivityCustomTodoDetailBinding(LinearLayout rootView, LinearLayout rootlayout) {
        this.rootView = rootView;
        this.rootlayout = rootlayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomTodoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomTodoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root comes back; the parent is used only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_custom_todo_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomTodoDetailBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not enforced at runtime, so this check turns a null argument
        // into an exception naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Takes the root itself rather than looking it up as a descendant; the cast throws
        // ClassCastException if the view is not a LinearLayout.
        LinearLayout rootlayout = (LinearLayout) rootView;

        return new ActivityCustomTodoDetailBinding((LinearLayout) rootView, rootlayout);
    }
}
