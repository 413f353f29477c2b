/*
 * Binds R.layout.activity_todo_manager_detail: a frame layout plus a bottom LinearLayout with
 * accept and reject text views and an editable remark field. inflate builds the tree and hands the
 * root to bind. bind looks up five children in a fixed order and throws a NullPointerException
 * naming the first absent one. Otherwise the private constructor stores them, and the binding
 * serves those same views for as long as it lives.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityTodoManagerDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout activityTextDetailFrameLayout;

    @NonNull
    public final AppCompatTextView fragmentTodoDetailAccept;

    /**
     * Found by its own id, separate from rootView. The accept, reject and remark views are each
     * searched under rootView, so bind does not depend on them sitting inside this layout.
     */
    @NonNull
    public final LinearLayout fragmentTodoDetailLLBottom;

    @NonNull
    public final AppCompatTextView fragmentTodoDetailReject;

    /**
     * The only editable view here. Callers read the remark from it; bind does not check its text,
     * so it may be empty.
     */
    @NonNull
    public final AppCompatEditText fragmentTodoDetailRemark;

    /**
     * Private, so instances come only from bind. The accept and reject parameters share a type, so
     * swapping them here or in bind would compile and wire each field to the other view.
     */
    private ActivityTodoManagerDetailBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout activityTextDetailFrameLayout,
            @NonNull AppCompatTextView fragmentTodoDetailAccept,
            @NonNull LinearLayout fragmentTodoDetailLLBottom,
            @NonNull AppCompatTextView fragmentTodoDetailReject,
            @NonNull AppCompatEditText fragmentTodoDetailRemark) {
        this.rootView = rootView;
        this.activityTextDetailFrameLayout = activityTextDetailFrameLayout;
        this.fragmentTodoDetailAccept = fragmentTodoDetailAccept;
        this.fragmentTodoDetailLLBottom = fragmentTodoDetailLLBottom;
        this.fragmentTodoDetailReject = fragmentTodoDetailReject;
        this.fragmentTodoDetailRemark = fragmentTodoDetailRemark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no parent-based layout
     * parameters.
     */
    @NonNull
    public static ActivityTodoManagerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach; the root is added to parent by hand when
     * attachToParent is true. A null parent with that flag set fails at addView.
     */
    @NonNull
    public static ActivityTodoManagerDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_todo_manager_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTodoManagerDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks here and skips the return, leaving id at the failing lookup.
        // For example, if the frame layout and accept view exist but the bottom layout does not,
        // id is R.id.fragment_todo_detail_l_l_bottom.
        missingId: {
            id = R.id.activity_text_detail_frame_layout;
            FrameLayout activityTextDetailFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (activityTextDetailFrameLayout == null) {
                break missingId;
            }

            id = R.id.fragment_todo_detail_accept;
            // findChildViewById takes its type from this variable, so a view with this id but
            // another class fails with ClassCastException, not with the missing-view message.
            AppCompatTextView fragmentTodoDetailAccept = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTodoDetailAccept == null) {
                break missingId;
            }

            id = R.id.fragment_todo_detail_l_l_bottom;
            LinearLayout fragmentTodoDetailLLBottom = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTodoDetailLLBottom == null) {
                break missingId;
            }

            id = R.id.fragment_todo_detail_reject;
            AppCompatTextView fragmentTodoDetailReject = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTodoDetailReject == null) {
                break missingId;
            }

            id = R.id.fragment_todo_detail_remark;
            AppCompatEditText fragmentTodoDetailRemark = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTodoDetailRemark == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even after all five
            // lookups succeed.
            return new ActivityTodoManagerDetailBinding((LinearLayout) rootView, activityTextDetailFrameLayout,
                    fragmentTodoDetailAccept, fragmentTodoDetailLLBottom, fragmentTodoDetailReject,
                    fragmentTodoDetailRemark);
        }
        // getResourceName turns the id left by the failed check into its package:type/entry name,
        // so the message names the view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
