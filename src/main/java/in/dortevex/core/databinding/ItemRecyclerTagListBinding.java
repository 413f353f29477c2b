/*
 * Binds a list row made of a LinearLayout root and one TextView, tv_tag_name. bind does a single
 * lookup and throws a NullPointerException naming tv_tag_name when it is absent.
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
 * Holds the views of R.layout.item_recycler_tag_list.
 */
public final class ItemRecyclerTagListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set only from bind, after the lookup returned a non-null view.
     */
    @NonNull
    public final TextView tvTagName;

    private ItemRecyclerTagListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTagName) {
        this.rootView = rootView;
        this.tvTagName = tvTagName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerTagListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must place the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyclerTagListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams; addView runs only when attachToParent is true,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_recycler_tag_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerTagListBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a break here can only mean tv_tag_name was not found.
        missingId: {
            id = R.id.tv_tag_name;
            TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
            if (tvTagName == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemRecyclerTagListBinding((LinearLayout) rootView, tvTagName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
