/*
 * Shows the task list of entry 0 of a response's data as check boxes. When the mode allows, it
 * writes ticks back into that TaskInfo and passes the whole response to the listener. Every row
 * reads through task(), so entry 0 must exist while any row is bound.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.ui.mvvm.todo.todomodule.TaskInfo;
import com.application.ui.mvvm.todo.todomodule.TodoApprovalListResponse;

/**
 * The checklist of a to-do's first entry: one box a task. In mode "0" the user ticks tasks, which
 * marks them completed and tells the listener; in any other mode the boxes only show.
 */
public class TodoTaskAdapter extends RecyclerView.Adapter<TodoTaskAdapter.TaskHolder> {

    private final TodoApprovalListResponse response;
    private final String mode;
    private final Context context;
    private final TaskCheckListener listener;

    public TodoTaskAdapter(TodoApprovalListResponse response, String mode, Context context, TaskCheckListener listener) {
        this.response = response;
        this.mode = mode;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Every row maps into entry 0; position indexes only that entry's task list.
     */
    private TaskInfo task(int position) {
        return response.getData().get(0).getTaskInfo().get(position);
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskHolder(LayoutInflater.from(context).inflate(R.layout.item_todo_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
        TaskInfo task = task(position);
        // Cleared before setChecked because a recycled box still holds the previous task's
        // listener, and setting its state would mark that other task and tell the listener.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setText(task.getTaskName());
        holder.check.setChecked(task.isCompleted());
        // Only the exact string "0" enables the box; null or any other mode leaves it for display.
        holder.check.setEnabled("0".equals(mode));
        holder.check.setOnCheckedChangeListener((button, checked) -> {
            // The flag is stored as "1" or "0". The listener gets 1 or 0 with the response that
            // holds the change: ticking a box sets "1" and sends 1.
            task.setIsCompleted(checked ? "1" : "0");
            if (listener != null) listener.onTaskChecked(checked ? 1 : 0, response);
        });
    }

    @Override
    public int getItemCount() {
        // 0 when data is empty or entry 0 has no task list; getData() itself must not be null
        // here.
        return response.getData().isEmpty() || response.getData().get(0).getTaskInfo() == null
                ? 0 : response.getData().get(0).getTaskInfo().size();
    }

    static class TaskHolder extends RecyclerView.ViewHolder {
        final CheckBox check;

        TaskHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.taskCheck);
        }
    }
}
