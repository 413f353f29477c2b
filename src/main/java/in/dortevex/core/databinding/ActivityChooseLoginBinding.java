/*
 * Binds the choose-login layout to five views under a LinearLayout root: two AppCompatButtons, two
 * AppCompatTextViews and an ImageView. inflate parses R.layout.activity_choose_login, adds the
 * root to a parent if asked, and passes the root to bind. bind looks up the ids one after another
 * and builds an instance only if all five exist. Otherwise it throws a NullPointerException that
 * names the first one missing. The fields are final references to those views, and getRoot returns
 * the same root bind was given.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChooseLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton activityChooseLoginExistingBtn;

    @NonNull
    public final AppCompatButton activityChooseLoginNewBtn;

    @NonNull
    public final AppCompatTextView activityChooseLoginWelcomeTv;

    @NonNull
    public final AppCompatTextView activityChooseLoginWelcomeTv1;

    @NonNull
    public final ImageView activityChooseLogoIv;

    /**
     * Private, so every instance comes from bind with all five arguments already checked against
     * null.
     */
    private ActivityChooseLoginBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton activityChooseLoginExistingBtn,
            @NonNull AppCompatButton activityChooseLoginNewBtn,
            @NonNull AppCompatTextView activityChooseLoginWelcomeTv,
            @NonNull AppCompatTextView activityChooseLoginWelcomeTv1,
            @NonNull ImageView activityChooseLogoIv) {
        this.rootView = rootView;
        this.activityChooseLoginExistingBtn = activityChooseLoginExistingBtn;
        this.activityChooseLoginNewBtn = activityChooseLoginNewBtn;
        this.activityChooseLoginWelcomeTv = activityChooseLoginWelcomeTv;
        this.activityChooseLoginWelcomeTv1 = activityChooseLoginWelcomeTv1;
        this.activityChooseLogoIv = activityChooseLogoIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChooseLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes
        // from the XML are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so bind receives the inflated root rather than parent;
        // a non-null parent only lends LayoutParams.
        View root = inflater.inflate(R.layout.activity_choose_login, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChooseLoginBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // The lookup order fixes which id the exception reports. If both welcome text views
            // are missing, the break comes at activity_choose_login_welcome_tv and the tv1 lookup
            // never runs.
            id = R.id.activity_choose_login_existing_btn;
            AppCompatButton activityChooseLoginExistingBtn = ViewBindings.findChildViewById(rootView, id);
            if (activityChooseLoginExistingBtn == null) {
                break missingId;
            }

            id = R.id.activity_choose_login_new_btn;
            AppCompatButton activityChooseLoginNewBtn = ViewBindings.findChildViewById(rootView, id);
            if (activityChooseLoginNewBtn == null) {
                break missingId;
            }

            id = R.id.activity_choose_login_welcome_tv;
            AppCompatTextView activityChooseLoginWelcomeTv = ViewBindings.findChildViewById(rootView, id);
            if (activityChooseLoginWelcomeTv == null) {
                break missingId;
            }

            id = R.id.activity_choose_login_welcome_tv1;
            AppCompatTextView activityChooseLoginWelcomeTv1 = ViewBindings.findChildViewById(rootView, id);
            if (activityChooseLoginWelcomeTv1 == null) {
                break missingId;
            }

            id = R.id.activity_choose_logo_iv;
            ImageView activityChooseLogoIv = ViewBindings.findChildViewById(rootView, id);
            if (activityChooseLogoIv == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all five lookups succeed, so a root of
            // another type fails here with ClassCastException.
            return new ActivityChooseLoginBinding((LinearLayout) rootView,
                    activityChooseLoginExistingBtn, activityChooseLoginNewBtn,
                    activityChooseLoginWelcomeTv, activityChooseLoginWelcomeTv1, activityChooseLogoIv);
        }
        // getResourceName gives the full package:type/entry name of id, which holds the lookup
        // that broke out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
