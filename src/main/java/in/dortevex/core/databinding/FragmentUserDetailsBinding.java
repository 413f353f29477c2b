/*
 * Wraps the inflated user-details layout so callers reach its views through final fields: a
 * ScrollView root holding three TextInputEditTexts, two AutoCompleteTextViews, four
 * TextInputLayouts, an AppCompatButton and a LoadingDots view. Both inflate methods inflate the
 * layout and hand the root to bind, and bind is also callable directly on a root inflated
 * elsewhere. bind looks up the eleven child views in a fixed order and builds the binding only
 * when every one is found. Otherwise it throws, naming the first id that is absent. Fields are set
 * once in the private constructor and never reassigned.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import androidx.appcompat.widget.AppCompatButton;
import com.application.ui.view.LoadingDots;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dortevex.core.R;

/** Holds the views of R.layout.fragment_user_details, the sign-up details step. */
public final class FragmentUserDetailsBinding implements ViewBinding {
    /**
     * The same view that was passed to bind, cast to ScrollView; it is exposed only through
     * getRoot.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AutoCompleteTextView autoCompleteCity;

    @NonNull
    public final AutoCompleteTextView autoCompleteState;

    @NonNull
    public final AppCompatButton btnSignUp;

    @NonNull
    public final TextInputLayout cityInputLayout;

    @NonNull
    public final LoadingDots dotanimation;

    @NonNull
    public final TextInputEditText etCollege;

    @NonNull
    public final TextInputEditText etMobile;

    @NonNull
    public final TextInputEditText etName;

    @NonNull
    public final TextInputLayout mobileInputLayout;

    @NonNull
    public final TextInputLayout nameInputLayout;

    @NonNull
    public final TextInputLayout stateInputLayout;

    /**
     * Private, so the only way in is bind, which has already rejected any null view before calling
     * this.
     */
    private FragmentUserDetailsBinding(@NonNull ScrollView rootView, @NonNull AutoCompleteTextView autoCompleteCity, @NonNull AutoCompleteTextView autoCompleteState, @NonNull AppCompatButton btnSignUp, @NonNull TextInputLayout cityInputLayout, @NonNull LoadingDots dotanimation, @NonNull TextInputEditText etCollege, @NonNull TextInputEditText etMobile, @NonNull TextInputEditText etName, @NonNull TextInputLayout mobileInputLayout, @NonNull TextInputLayout nameInputLayout, @NonNull TextInputLayout stateInputLayout) {
        this.rootView = rootView;
        this.autoCompleteCity = autoCompleteCity;
        this.autoCompleteState = autoCompleteState;
        this.btnSignUp = btnSignUp;
        this.cityInputLayout = cityInputLayout;
        this.dotanimation = dotanimation;
        this.etCollege = etCollege;
        this.etMobile = etMobile;
        this.etName = etName;
        this.mobileInputLayout = mobileInputLayout;
        this.nameInputLayout = nameInputLayout;
        this.stateInputLayout = stateInputLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build LayoutParams from, so the root's
        // layout_* attributes are not applied; the caller must add the view to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to
        // the parent without adding the view; adding is left to the flag below, and a true flag
        // needs a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_user_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserDetailsBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it still names the view that
        // was not found.
        int id;
        // Each lookup breaks out of this block on null, so the return at its end is reached only
        // when all eleven views exist. Example: if etCollege is absent, the first five lookups
        // succeed, id is set to the etCollege id, the break skips the last five lookups, and the
        // exception names etCollege.
        missingId:
        {
            id = R.id.autoCompleteCity;
            AutoCompleteTextView autoCompleteCity = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteCity == null) {
                break missingId;
            }

            id = R.id.autoCompleteState;
            AutoCompleteTextView autoCompleteState = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteState == null) {
                break missingId;
            }

            id = R.id.btnSignUp;
            AppCompatButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
            if (btnSignUp == null) {
                break missingId;
            }

            id = R.id.cityInputLayout;
            TextInputLayout cityInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (cityInputLayout == null) {
                break missingId;
            }

            id = R.id.dotanimation;
            LoadingDots dotanimation = ViewBindings.findChildViewById(rootView, id);
            if (dotanimation == null) {
                break missingId;
            }

            id = R.id.etCollege;
            TextInputEditText etCollege = ViewBindings.findChildViewById(rootView, id);
            if (etCollege == null) {
                break missingId;
            }

            id = R.id.etMobile;
            TextInputEditText etMobile = ViewBindings.findChildViewById(rootView, id);
            if (etMobile == null) {
                break missingId;
            }

            id = R.id.etName;
            TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.mobileInputLayout;
            TextInputLayout mobileInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (mobileInputLayout == null) {
                break missingId;
            }

            id = R.id.nameInputLayout;
            TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameInputLayout == null) {
                break missingId;
            }

            id = R.id.stateInputLayout;
            TextInputLayout stateInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateInputLayout == null) {
                break missingId;
            }

            // The root must be a ScrollView; any other type throws ClassCastException here, after
            // all child lookups have passed.
            return new FragmentUserDetailsBinding((ScrollView) rootView, autoCompleteCity, autoCompleteState, btnSignUp, cityInputLayout, dotanimation, etCollege, etMobile, etName, mobileInputLayout, nameInputLayout, stateInputLayout);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/etName,
        // so the message identifies the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
