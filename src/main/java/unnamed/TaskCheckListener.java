package unnamed;

import com.application.ui.mvvm.todo.todomodule.TodoApprovalListResponse;

/** Told by TodoTaskAdapter each time a task of the to-do is ticked or unticked (1 or 0). */
public interface TaskCheckListener {
    void onTaskChecked(int isSelect, TodoApprovalListResponse response);
}
