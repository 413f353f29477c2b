package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code dialog_selectable_list.xml} layout file.
 */
public final class DialogSelectableListBinding implements ViewBinding {
    /**
     * The root must be a LinearLayout, because bind casts the given view to it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editTextSearch;

    @NonNull
    public final RecyclerView recyclerViewOptions;

    /**
     * Private, so every instance comes from bind with both views present.
     */
    private DialogSelectableListBinding(@NonNull LinearLayout rootView,
            @NonNull EditText editTextSearch, @NonNull RecyclerView recyclerViewOptions) {
        this.rootView = rootView;
        this.editTextSearch = editTextSearch;
        this.recyclerViewOptions = recyclerViewOptions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the view for the {@code dialog_selectable_list.xml} layout file.
     *
     * @param inflater the LayoutInflater for which you want a view
     * @return a view binding for the newly-inflated view
     */
    @NonNull
    public static DialogSelectableListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the view for the {@code dialog_selectable_list.xml} layout file.
     *
     * @param inflater the LayoutInflater for which you want a view
     * @param parent the view that should be the parent of the newly-inflated view
     * @param attachToParent should the newly-inflated view be attached to the parent
     * @return a view binding for the newly-inflated view
     */
    @NonNull
    public static DialogSelectableListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params. false keeps the inflater from attaching, so the
        // addView in the next step is the only attach, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_selectable_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the view for the given {@code dialog_selectable_list.xml} layout file.
     *
     * @param rootView the root view of the already-inflated layout
     * @return a view binding for the given view
     * @throws NullPointerException if any views that are mandatory according to the layout are null
     */
    @NonNull
    public static DialogSelectableListBinding bind(@NonNull View rootView) {
        int id;
        // editTextSearch is checked before recyclerViewOptions. When both are missing, only
        // editTextSearch is named.
        missingId: {
            id = R.id.editTextSearch;
            EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
            if (editTextSearch == null) {
                break missingId;
            }

            id = R.id.recyclerViewOptions;
            RecyclerView recyclerViewOptions = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewOptions == null) {
                break missingId;
            }

            return new DialogSelectableListBinding((LinearLayout) rootView, editTextSearch,
                    recyclerViewOptions);
        }
        // id still holds the ID whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
