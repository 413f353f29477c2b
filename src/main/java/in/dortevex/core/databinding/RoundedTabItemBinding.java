/*
 * Gives callers a tab item's single TextView alongside its LinearLayout root. inflate inflates the
 * layout and delegates to bind, which requires tabText under the root and throws a
 * NullPointerException with its resource name if it is absent.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.rounded_tab_item. The constructor is private, so every
 * instance comes from bind, and each field is set to a view that was found.
 */
public final class RoundedTabItemBinding implements ViewBinding {
    @NonNull
    public final TextView tabText;

    @NonNull
    private final LinearLayout rootView;

    private RoundedTabItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tabText) {
        this.rootView = rootView;
        this.tabText = tabText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundedTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundedTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the return value the tab's root; the parent, if given, supplies layout
        // params, and the root is attached below only on request.
        View root = inflater.inflate(R.layout.rounded_tab_item, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundedTabItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId:
        {
            // This is the only lookup, so any failure reports tabText.
            id = R.id.tabText;
            TextView tabText = ViewBindings.findChildViewById(rootView, id);
            if (tabText == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout or the cast throws.
            return new RoundedTabItemBinding((LinearLayout) rootView, tabText);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
