/*
 * Holds typed references to the views of the change-password screen, so callers can reach them
 * without their own id lookups. Either inflate overload parses R.layout.activity_change_password
 * and hands the resulting root to bind, which searches that root for thirteen ids in a fixed
 * order. Only when every one is found does bind call the private constructor and cast the root to
 * RelativeLayout. The first missing id ends the search with a NullPointerException that names it.
 * All fields are final, so an instance keeps pointing at the same views for its whole life.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChangePasswordBinding implements ViewBinding {
    @NonNull
    public final MaterialButton btnUpdatePassword;

    @NonNull
    public final TextInputEditText etConfirmPassword;

    @NonNull
    public final TextInputEditText etCurrentPassword;

    @NonNull
    public final TextInputEditText etNewPassword;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final LinearLayout layoutBottomBtn;

    @NonNull
    public final RelativeLayout rlBack;

    @NonNull
    public final TextInputLayout tilConfirmPassword;

    @NonNull
    public final TextInputLayout tilCurrentPassword;

    @NonNull
    public final TextInputLayout tilNewPassword;

    @NonNull
    public final AppCompatImageView toolbarBackIv;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Root of the layout, exposed only through getRoot; it is the same view bind received, cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null; the assignments below do no checks of their own.
     */
    private ActivityChangePasswordBinding(
            @NonNull RelativeLayout rootView,
            @NonNull MaterialButton btnUpdatePassword,
            @NonNull TextInputEditText etConfirmPassword,
            @NonNull TextInputEditText etCurrentPassword,
            @NonNull TextInputEditText etNewPassword,
            @NonNull ImageView imageView7,
            @NonNull LinearLayout layoutBottomBtn,
            @NonNull RelativeLayout rlBack,
            @NonNull TextInputLayout tilConfirmPassword,
            @NonNull TextInputLayout tilCurrentPassword,
            @NonNull TextInputLayout tilNewPassword,
            @NonNull AppCompatImageView toolbarBackIv,
            @NonNull TextView tvSubtitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnUpdatePassword = btnUpdatePassword;
        this.etConfirmPassword = etConfirmPassword;
        this.etCurrentPassword = etCurrentPassword;
        this.etNewPassword = etNewPassword;
        this.imageView7 = imageView7;
        this.layoutBottomBtn = layoutBottomBtn;
        this.rlBack = rlBack;
        this.tilConfirmPassword = tilConfirmPassword;
        this.tilCurrentPassword = tilCurrentPassword;
        this.tilNewPassword = tilNewPassword;
        this.toolbarBackIv = toolbarBackIv;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the object that was passed to bind, so putting this view on screen shows exactly
        // the views the public fields refer to.
        return rootView;
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater cannot build LayoutParams for the root, so the root's
        // layout_ attributes in the XML are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. A parent, if given, only supplies LayoutParams, and
        // attaching is left to the next step so that the inflated root, not the parent, is what
        // reaches bind.
        View root = inflater.inflate(R.layout.activity_change_password, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this line throws a
            // NullPointerException.
            parent.addView(root);
        }
        // bind runs after any attach, so a layout that lacks a required view is already inside
        // parent when bind throws.
        return bind(root);
    }

    /**
     * Accepts any view whose descendants carry these ids, not only one from inflate. The
     * RelativeLayout cast in the return comes after all the lookups, so a root of another type
     * throws ClassCastException only when every view was found.
     */
    @NonNull
    public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId:
        {
            id = R.id.btn_update_password;
            MaterialButton btnUpdatePassword = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdatePassword == null) {
                break missingId;
            }

            id = R.id.et_confirm_password;
            TextInputEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (etConfirmPassword == null) {
                break missingId;
            }

            id = R.id.et_current_password;
            TextInputEditText etCurrentPassword = ViewBindings.findChildViewById(rootView, id);
            if (etCurrentPassword == null) {
                break missingId;
            }

            // The order decides what is reported. If et_new_password and tv_title are both absent,
            // the first three lookups succeed and this one breaks with id set to
            // R.id.et_new_password. tv_title is never checked, so only the first gap in the
            // sequence appears in the message.
            id = R.id.et_new_password;
            TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (etNewPassword == null) {
                break missingId;
            }

            id = R.id.imageView7;
            ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.layout_bottom_btn;
            LinearLayout layoutBottomBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomBtn == null) {
                break missingId;
            }

            id = R.id.rl_back;
            RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
            if (rlBack == null) {
                break missingId;
            }

            id = R.id.til_confirm_password;
            TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilConfirmPassword == null) {
                break missingId;
            }

            id = R.id.til_current_password;
            TextInputLayout tilCurrentPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilCurrentPassword == null) {
                break missingId;
            }

            id = R.id.til_new_password;
            TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilNewPassword == null) {
                break missingId;
            }

            id = R.id.toolbar_back_iv;
            AppCompatImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBackIv == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivityChangePasswordBinding((RelativeLayout) rootView, btnUpdatePassword,
                    etConfirmPassword, etCurrentPassword, etNewPassword, imageView7,
                    layoutBottomBtn, rlBack, tilConfirmPassword, tilCurrentPassword, tilNewPassword,
                    toolbarBackIv, tvSubtitle, tvTitle);
        }
        // Reached only through a break. getResourceName turns the int in id into its full
        // package:type/entry name, so the message names the layout id rather than a bare number.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
