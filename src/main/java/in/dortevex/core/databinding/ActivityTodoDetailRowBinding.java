/*
 * Binds R.layout.activity_todo_detail_row, a row with a checkbox and a text view, to typed fields
 * so a list can fill each row without searching by id. inflate builds the tree and hands the root
 * to bind. bind checks the two looked-up children in order and throws with the first missing id.
 * The third view field is the row's root itself.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityTodoDetailRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatCheckBox activtiyTodoDetailRowCbTask;

    /**
     * Holds the same LinearLayout object as rootView and getRoot(), so changes made through either
     * name affect one view.
     */
    @NonNull
    public final LinearLayout activtiyTodoDetailRowLlRootTaskLayout;

    @NonNull
    public final AppCompatTextView activtiyTodoDetailRowTvTask;

    private ActivityTodoDetailRowBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatCheckBox activtiyTodoDetailRowCbTask,
            @NonNull LinearLayout activtiyTodoDetailRowLlRootTaskLayout,
            @NonNull AppCompatTextView activtiyTodoDetailRowTvTask) {
        this.rootView = rootView;
        this.activtiyTodoDetailRowCbTask = activtiyTodoDetailRowCbTask;
        this.activtiyTodoDetailRowLlRootTaskLayout = activtiyTodoDetailRowLlRootTaskLayout;
        this.activtiyTodoDetailRowTvTask = activtiyTodoDetailRowTvTask;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTodoDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTodoDetailRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_todo_detail_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTodoDetailRowBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.activtiy_todo_detail_row_cb_task;
            // findChildViewById takes its return type from this variable. A view with this id but
            // another class therefore fails here with ClassCastException, not with the
            // missing-view exception below.
            AppCompatCheckBox activtiyTodoDetailRowCbTask = ViewBindings.findChildViewById(rootView, id);
            if (activtiyTodoDetailRowCbTask == null) {
                break missingId;
            }

            // Taken from the root by a cast, not a lookup, so it can never reach the missing-view
            // path and leaves id at the checkbox's value.
            LinearLayout activtiyTodoDetailRowLlRootTaskLayout = (LinearLayout) rootView;

            id = R.id.activtiy_todo_detail_row_tv_task;
            AppCompatTextView activtiyTodoDetailRowTvTask = ViewBindings.findChildViewById(rootView, id);
            if (activtiyTodoDetailRowTvTask == null) {
                break missingId;
            }

            return new ActivityTodoDetailRowBinding((LinearLayout) rootView, activtiyTodoDetailRowCbTask,
                    activtiyTodoDetailRowLlRootTaskLayout, activtiyTodoDetailRowTvTask);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        // For example, if the checkbox was found but the text view was not, the message names the
        // row's text view id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
