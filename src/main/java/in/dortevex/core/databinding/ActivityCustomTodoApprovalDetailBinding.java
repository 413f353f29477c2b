/*
 * Binds a layout whose root is a LinearLayout with no identified views, so the binding holds only
 * the root and bind does no lookups; inflate creates the tree and passes it to bind.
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

public final class ActivityCustomTodoApprovalDetailBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Private, so bind is the only way to build an instance.
     */
    private ActivityCustomTodoApprovalDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomTodoApprovalDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomTodoApprovalDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root; it is added to the
        // parent only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_custom_todo_approval_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomTodoApprovalDetailBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not enforced at runtime, so this check turns a null argument
        // into an exception naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not a LinearLayout.
        return new ActivityCustomTodoApprovalDetailBinding((LinearLayout) rootView);
    }
}
