/*
 * Binds a layout whose root LinearLayout is exposed twice, through getRoot and as the field
 * rootLayout, both pointing to the same object. bind checks for null and casts, with no descendant
 * lookup, and inflate builds the tree and then calls it.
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

public final class ActivityCustomTodoBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The same object as rootView rather than a descendant, so changes made through either
     * reference affect the one view.
     */
    @NonNull
    public final LinearLayout rootLayout;

    private ActivityCustomTodoBinding(LinearLayout rootView, LinearLayout rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomTodoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomTodoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root itself comes back; the parent is used only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_custom_todo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomTodoBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not enforced at runtime, so this check turns a null argument
        // into an exception naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Uses the root itself for this field instead of searching for it by id, so no
        // missing-view failure can happen here; only the cast can fail, with ClassCastException.
        LinearLayout rootLayout = (LinearLayout) rootView;

        return new ActivityCustomTodoBinding((LinearLayout) rootView, rootLayout);
    }
}
