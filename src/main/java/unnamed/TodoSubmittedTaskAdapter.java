/*
 * Binds a list of TaskInfo to check-box rows for display only. The list is held as given, so its
 * size and contents at bind time decide what shows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.ui.mvvm.todo.todomodule.TaskInfo;

import java.util.List;

/** The tasks of a submitted to-do as the approver sees them: ticked when completed, not editable. */
public class TodoSubmittedTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<TaskInfo> tasks;

    public TodoSubmittedTaskAdapter(List<TaskInfo> tasks) {
        this.tasks = tasks;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous ViewHolder is enough because the check box is looked up again on each
        // bind rather than cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_todo_task, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CheckBox check = holder.itemView.findViewById(R.id.taskCheck);
        check.setText(tasks.get(position).getTaskName());
        check.setChecked(tasks.get(position).isCompleted());
        // Disabled after its state is set, and no listener is attached, so a completed flag can't
        // be changed from this list.
        check.setEnabled(false);
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }
}
