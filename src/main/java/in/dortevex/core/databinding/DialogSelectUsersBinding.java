/*
 * Binds the dialog_select_users layout to typed fields under a LinearLayout root: a check_all
 * checkbox, a search field with its icons, a title, close and done controls, a ShadowView and a
 * RecyclerView. inflate inflates the layout and passes the root to bind. bind resolves the nine
 * required children in a fixed order and builds the binding only when every one is present. The
 * first missing child stops the search and is reported through a NullPointerException carrying its
 * resource name. Views are only looked up and held here; no listeners, adapters or text are set.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.application.utils.shadow.ShadowView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Built only through bind, because the constructor is private. The public fields are final, so
 * each keeps the view found at bind time.
 */
public final class DialogSelectUsersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkAll;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final ImageView closeDialogBtn;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final Button doneButton;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final ShadowView shadowView;

    @NonNull
    public final RecyclerView userRecyclerView;

    private DialogSelectUsersBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatCheckBox checkAll, @NonNull ImageView clearIcon,
            @NonNull ImageView closeDialogBtn, @NonNull TextView dialogTitle,
            @NonNull Button doneButton, @NonNull EditText searchEditText,
            @NonNull ImageView searchIcon, @NonNull ShadowView shadowView,
            @NonNull RecyclerView userRecyclerView) {
        this.rootView = rootView;
        this.checkAll = checkAll;
        this.clearIcon = clearIcon;
        this.closeDialogBtn = closeDialogBtn;
        this.dialogTitle = dialogTitle;
        this.doneButton = doneButton;
        this.searchEditText = searchEditText;
        this.searchIcon = searchIcon;
        this.shadowView = shadowView;
        this.userRecyclerView = userRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectUsersBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back detached and without
        // parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so the call returns the layout root itself, which bind
        // needs. Attachment happens separately below.
        View root = inflater.inflate(R.layout.dialog_select_users, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectUsersBinding bind(@NonNull View rootView) {
        int id;
        // The nine lookups run in field order and break out on the first null. Example: if
        // done_button and user_recycler_view are both absent, binding stops at done_button and
        // never checks user_recycler_view, so only done_button is named.
        missingId: {
            id = R.id.check_all;
            AppCompatCheckBox checkAll = ViewBindings.findChildViewById(rootView, id);
            if (checkAll == null) {
                break missingId;
            }

            id = R.id.clear_icon;
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.close_dialog_btn;
            ImageView closeDialogBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeDialogBtn == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.done_button;
            Button doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.search_edit_text;
            EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.search_icon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.shadow_view;
            ShadowView shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = R.id.user_recycler_view;
            RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (userRecyclerView == null) {
                break missingId;
            }

            // Reached only after all nine views were found. The root is cast to LinearLayout,
            // which throws ClassCastException if the layout root has another type.
            return new DialogSelectUsersBinding((LinearLayout) rootView, checkAll, clearIcon,
                    closeDialogBtn, dialogTitle, doneButton, searchEditText, searchIcon, shadowView,
                    userRecyclerView);
        }
        // id keeps the value from the failed lookup, so getResourceName yields that view's full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
