/*
 * Wraps the views of R.layout.activity_todo_detail in one object so callers read typed fields
 * instead of searching by id. Both inflate overloads build the view tree and pass its root to
 * bind. bind resolves the two required children once and stops with a named error if either is
 * absent; after that the binding only hands back the same views.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityTodoDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout activityTextDetailFrameLayout;

    @NonNull
    public final AppCompatTextView fragmentTodoDetailSubmit;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     */
    private ActivityTodoDetailBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout activityTextDetailFrameLayout,
            @NonNull AppCompatTextView fragmentTodoDetailSubmit) {
        this.rootView = rootView;
        this.activityTextDetailFrameLayout = activityTextDetailFrameLayout;
        this.fragmentTodoDetailSubmit = fragmentTodoDetailSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTodoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent only to build layout parameters and is always told not to attach;
     * the root is added by hand when attachToParent is true, so a null parent with attachToParent
     * true fails at addView.
     */
    @NonNull
    public static ActivityTodoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_todo_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTodoDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A break leaves this block and skips the return, so the throw below runs with id holding
        // the first lookup that came back null. For example, if the frame layout exists but the
        // submit view does not, id is R.id.fragment_todo_detail_submit.
        missingId: {
            id = R.id.activity_text_detail_frame_layout;
            FrameLayout activityTextDetailFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (activityTextDetailFrameLayout == null) {
                break missingId;
            }

            id = R.id.fragment_todo_detail_submit;
            AppCompatTextView fragmentTodoDetailSubmit = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTodoDetailSubmit == null) {
                break missingId;
            }

            // Throws ClassCastException if the root handed to bind is not a LinearLayout, even
            // when both children were found.
            return new ActivityTodoDetailBinding((LinearLayout) rootView, activityTextDetailFrameLayout,
                    fragmentTodoDetailSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
