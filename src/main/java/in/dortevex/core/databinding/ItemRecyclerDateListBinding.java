/*
 * Binds a list row whose LinearLayout root holds a LinearLayout with id root_layout and a TextView
 * with id tv_tag_name. inflate funnels into bind, which checks root_layout before tv_tag_name and
 * throws a NullPointerException naming the first one that is absent.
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
 * Holds the views of R.layout.item_recycler_date_list.
 */
public final class ItemRecyclerDateListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by lookup among the root's descendants, so it is a separate view from rootView, not
     * the root itself.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvTagName;

    private ItemRecyclerDateListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull TextView tvTagName) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.tvTagName = tvTagName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerDateListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyclerDateListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes LayoutParams; adding happens only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_recycler_date_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerDateListBinding bind(@NonNull View rootView) {
        int id;
        // Example: if root_layout is found but tv_tag_name is not, id is left at tv_tag_name and
        // the message names it.
        missingId: {
            id = R.id.root_layout;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.tv_tag_name;
            TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
            if (tvTagName == null) {
                break missingId;
            }

            // Both views exist at this point; the root must still be a LinearLayout or the cast
            // throws.
            return new ItemRecyclerDateListBinding((LinearLayout) rootView, rootLayout, tvTagName);
        }
        // Looks up the resource name of the id that failed, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
