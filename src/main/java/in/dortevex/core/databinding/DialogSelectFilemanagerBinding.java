package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the {@code dialog_select_filemanager.xml} layout file.
 */
public final class DialogSelectFilemanagerBinding implements ViewBinding {
    /**
     * The root must be a LinearLayout. bind casts to it once both text views are found.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView dialogSelectDortevexFileManagerTv;

    @NonNull
    public final AppCompatTextView dialogSelectSystemFileManagerTv;

    /**
     * Private, so bind is the only way to build one, and both fields are non-null.
     */
    private DialogSelectFilemanagerBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView dialogSelectDortevexFileManagerTv,
            @NonNull AppCompatTextView dialogSelectSystemFileManagerTv) {
        this.rootView = rootView;
        this.dialogSelectDortevexFileManagerTv = dialogSelectDortevexFileManagerTv;
        this.dialogSelectSystemFileManagerTv = dialogSelectSystemFileManagerTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the view for the {@code dialog_select_filemanager.xml} layout file.
     *
     * @param inflater the LayoutInflater for which you want a view
     * @return a view binding for the newly-inflated view
     */
    @NonNull
    public static DialogSelectFilemanagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the view for the {@code dialog_select_filemanager.xml} layout file.
     *
     * @param inflater the LayoutInflater for which you want a view
     * @param parent the view that should be the parent of the newly-inflated view
     * @param attachToParent should the newly-inflated view be attached to the parent
     * @return a view binding for the newly-inflated view
     */
    @NonNull
    public static DialogSelectFilemanagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching happens in the next step and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_select_filemanager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the view for the given {@code dialog_select_filemanager.xml} layout file.
     *
     * @param rootView the root view of the already-inflated layout
     * @return a view binding for the given view
     * @throws NullPointerException if any views that are mandatory according to the layout are null
     */
    @NonNull
    public static DialogSelectFilemanagerBinding bind(@NonNull View rootView) {
        int id;
        // The dortevex file manager view is looked up before the system one. If both are missing,
        // the exception names the first.
        missingId: {
            id = R.id.dialog_select_dortevex_file_manager_tv;
            AppCompatTextView dialogSelectDortevexFileManagerTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogSelectDortevexFileManagerTv == null) {
                break missingId;
            }

            id = R.id.dialog_select_system_file_manager_tv;
            AppCompatTextView dialogSelectSystemFileManagerTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogSelectSystemFileManagerTv == null) {
                break missingId;
            }

            return new DialogSelectFilemanagerBinding((LinearLayout) rootView,
                    dialogSelectDortevexFileManagerTv, dialogSelectSystemFileManagerTv);
        }
        // Reached only through a break, with id holding the ID whose lookup came back null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
