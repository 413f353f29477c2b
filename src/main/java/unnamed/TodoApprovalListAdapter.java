/*
 * A RecyclerView adapter over the data list of one approval-list response. Each bind copies a
 * to-do's title and submitter into a reused row and sets that row's click handler. The response is
 * held by reference, so changes to its list show only after the caller notifies the adapter.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.ui.mvvm.todo.todoactivity.NewTodoApprovalActivity;
import com.application.ui.mvvm.todo.todomodule.TodoApprovalListResponse;
import com.application.ui.mvvm.todo.todomodule.TodoDatumList;

/**
 * The to-dos waiting for the approver: title and submitter a row; a tap opens the approval screen
 * with the to-do in the "data" bundle under "TODO_RESPONSE". The listener, when given, is told of
 * the tap instead.
 */
public class TodoApprovalListAdapter extends RecyclerView.Adapter<TodoApprovalListAdapter.Holder> {

    /**
     * The getData() list of this response gives both the row count and each row's to-do; a null
     * list counts as no rows.
     */
    private final TodoApprovalListResponse response;
    /**
     * Optional. When non-null it takes every row tap, and this adapter then opens no screen
     * itself.
     */
    private final View.OnClickListener listener;
    private final Activity activity;

    public TodoApprovalListAdapter(TodoApprovalListResponse response, View.OnClickListener listener, Activity activity) {
        this.response = response;
        this.listener = listener;
        this.activity = activity;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself; the
        // activity supplies the inflater.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_todo_approval, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // position indexes getData() directly, so it must stay below getItemCount().
        TodoDatumList todo = response.getData().get(position);
        holder.title.setText(todo.getTitle());
        holder.submittedBy.setText(todo.getSubmittedBy());
        // The handler is set again on each bind, so a recycled row opens the to-do it now shows,
        // not the one it showed before.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
                return;
            }
            Bundle bundle = new Bundle();
            // The to-do goes in as a Parcelable inside a bundle, so the approval screen reads it
            // from the "data" extra rather than from an extra of its own.
            bundle.putParcelable("TODO_RESPONSE", todo);
            activity.startActivity(new Intent(activity, NewTodoApprovalActivity.class).putExtra("data", bundle));
        });
    }

    @Override
    public int getItemCount() {
        // A null data list gives 0 rows, so binding never runs on it.
        return response.getData() == null ? 0 : response.getData().size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView submittedBy;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.todoTitle);
            submittedBy = itemView.findViewById(R.id.todoSubmittedBy);
        }
    }
}
