/*
 * Turns an inflated R.layout.activity_language_picker tree into one object with typed references
 * to a TextView, a RecyclerView and an AppCompatButton under a LinearLayout root. Both inflate
 * overloads end in bind, which looks the three views up by id and throws, naming the id, as soon
 * as one is absent. The finished object holds no other state, and getRoot returns the root the
 * caller displays.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.activity_language_picker. The constructor is private, so every instance comes from
 * bind, and each field is set to a view that was found.
 */
public final class ActivityLanguagePickerBinding implements ViewBinding {
    @NonNull
    public final TextView lanPreferredTv;

    @NonNull
    public final RecyclerView languageRv;

    @NonNull
    public final AppCompatButton submitBtn;

    @NonNull
    private final LinearLayout rootView;

    private ActivityLanguagePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView lanPreferredTv, @NonNull RecyclerView languageRv, @NonNull AppCompatButton submitBtn) {
        this.rootView = rootView;
        this.lanPreferredTv = lanPreferredTv;
        this.languageRv = languageRv;
        this.submitBtn = submitBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLanguagePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLanguagePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but
        // attachToRoot stays false and the add is done below only when asked; with attachToParent
        // true, parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_language_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLanguagePickerBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id it was
        // searching for, so the return is skipped and control reaches the throw. If language_rv
        // and submit_btn are both absent, the message names language_rv, because it is checked
        // first.
        missingId:
        {
            id = R.id.lan_preferred_tv;
            TextView lanPreferredTv = ViewBindings.findChildViewById(rootView, id);
            if (lanPreferredTv == null) {
                break missingId;
            }

            id = R.id.language_rv;
            RecyclerView languageRv = ViewBindings.findChildViewById(rootView, id);
            if (languageRv == null) {
                break missingId;
            }

            id = R.id.submit_btn;
            AppCompatButton submitBtn = ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
            return new ActivityLanguagePickerBinding((LinearLayout) rootView, lanPreferredTv, languageRv, submitBtn);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
