/*
 * Runs two different RecyclerView lists from one adapter, and the constructor used decides which.
 * Given to-dos, it shows a row for each one. While loading is on and a loading view was passed, it
 * adds one more row at the end holding that view. Given tasks, it shows only task rows and ignores
 * the to-do list and the loading state. getItemCount and getItemViewType work out the rows from
 * whether tasks is null, onCreateViewHolder makes a holder for each type, and onBindViewHolder
 * fills RowHolder's three text views. Taps and long presses reach the adapter's listeners with the
 * row's current position, and the divider decoration asks shouldHideDivider so the loading row
 * gets no divider.
 */
package com.application.ui.activity.todomanagerflow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.TodoManager;
import com.application.beans.TodoManagerTasks;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The to-do manager's lists: the submitted to-dos awaiting approval (TodoManagerRecyclerActivity,
 * with the loading view as a footer row while more are fetched) and the tasks of one to-do
 * (TodoManagerDetailActivity).
 */
public class TodoManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements FlexibleDividerDecoration.VisibilityProvider {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View itemView, int position);
    }

    private static final int TYPE_TODO = 0;
    private static final int TYPE_TASK = 1;
    private static final int TYPE_LOADING = 2;

    private final Activity activity;
    private final LayoutInflater inflater;
    /**
     * Filled by copying the caller's elements, so later changes to the caller's list show only
     * after updateItems.
     */
    private final ArrayList<TodoManager> todos = new ArrayList<>();
    /**
     * Non-null only through the task constructor; the count, type and bind methods all check it
     * first to choose task mode.
     */
    private final List<TodoManagerTasks> tasks;
    private final View loadingView;
    private boolean loading;
    private final String source;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public TodoManagerAdapter(Activity activity, ArrayList<TodoManager> todoList, View loadingView, boolean loading, String source) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.todos.addAll(todoList);
        this.tasks = null;
        this.loadingView = loadingView;
        this.loading = loading;
        this.source = source;
    }

    /**
     * In task mode the to-do list stays empty and loading stays false, so no loading row can
     * appear; the task list is kept as passed.
     */
    public TodoManagerAdapter(Activity activity, List<TodoManagerTasks> tasks) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.tasks = tasks;
        this.loadingView = null;
        this.source = null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    /** Replaces the to-dos shown with a copy of the given list. */
    public void updateItems(ArrayList<TodoManager> todoList) {
        todos.clear();
        todos.addAll(todoList);
        // A full refresh is needed because both the row count and the footer can change.
        notifyDataSetChanged();
    }

    /** Shows or hides the loading row after the to-dos. */
    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (tasks != null) {
            return tasks.size();
        }
        // Example: 10 to-dos with loading on give 11 rows, the last being the loading view.
        // Without a loading view the footer is never counted, so TYPE_LOADING is never requested
        // and a null loadingView is never touched.
        return todos.size() + (loading && loadingView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (tasks != null) {
            return TYPE_TASK;
        }
        // Any position after the to-dos is the footer.
        return position < todos.size() ? TYPE_TODO : TYPE_LOADING;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            // A view can have only one parent, so the loading view is detached from wherever it
            // sits, such as an earlier holder, before it is reused.
            if (loadingView.getParent() instanceof ViewGroup) {
                ((ViewGroup) loadingView.getParent()).removeView(loadingView);
            }
            // RecyclerView needs its own LayoutParams on item views; the footer spans the full
            // width and wraps its height.
            loadingView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(loadingView) { };
        }
        int layout = viewType == TYPE_TASK ? R.layout.item_todo_manager_task : R.layout.item_todo_manager;
        return new RowHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The loading holder has nothing to bind.
        if (!(holder instanceof RowHolder)) {
            return;
        }
        RowHolder row = (RowHolder) holder;
        if (tasks != null) {
            TodoManagerTasks task = tasks.get(position);
            row.title.setText(task.getTaskName());
            row.subtitle.setText(task.getTaskDetails());
            // The asterisk shows only when the mandatory flag is "true", in any case.
            row.meta.setText("true".equalsIgnoreCase(task.getIsMandatory()) ? "*" : "");
        } else {
            TodoManager todo = todos.get(position);
            row.title.setText(todo.getTitle());
            row.subtitle.setText(todo.getSubmittedBy());
            row.meta.setText(todo.getSentOn());
        }
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return getItemViewType(position) == TYPE_LOADING;
    }

    public class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;
        final TextView meta;

        RowHolder(View view) {
            super(view);
            title = view.findViewById(R.id.todo_manager_item_title);
            subtitle = view.findViewById(R.id.todo_manager_item_subtitle);
            meta = view.findViewById(R.id.todo_manager_item_meta);
            view.setOnClickListener(v -> {
                // The position is read at click time, not bind time, so rows that have moved still
                // report the right item; NO_POSITION during an update is ignored.
                int position = getBindingAdapterPosition();
                if (clickListener != null && position != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(v, position);
                }
            });
            view.setOnLongClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (longClickListener != null && position != RecyclerView.NO_POSITION) {
                    longClickListener.onItemLongClick(v, position);
                    // True marks the long press as handled; without a listener, false leaves it
                    // unhandled.
                    return true;
                }
                return false;
            });
        }
    }
}
