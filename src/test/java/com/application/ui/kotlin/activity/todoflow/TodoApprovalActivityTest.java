package com.application.ui.kotlin.activity.todoflow;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.application.R;
import com.application.beans.Universal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TodoApprovalActivityTest {

    @Test
    public void approverSeesTheSubmittedTodoWithItsFilesAndCannotRejectItWithoutAReason() {
        Universal todo = new Universal();
        todo.setModuleID("7");
        todo.setBroadcastID("701");
        todo.setTitle("Quarterly stock count");
        todo.setDescription("Count every shelf");
        todo.setReporteeRemark("");
        todo.setSubmittedByEmpID("1002");
        todo.setAttachments("[{\"Type\":\"pdf\",\"FilePath\":\"/files/shelf-count.pdf\",\"FileSize\":\"12 KB\",\"RemoteURL\":\"https://portal.example/files/shelf-count.pdf\"}]");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TodoApprovalActivity.class)
                .putExtra("universal_object", todo);
        TodoApprovalActivity activity = Robolectric.buildActivity(TodoApprovalActivity.class, intent).setup().get();
        assertEquals("Quarterly stock count", activity.binding.fragmentCaptureNoteSubjectTagTV.getText().toString());
        assertEquals("Count every shelf", activity.binding.fragmentCaptureNoteDesignationTV.getText().toString());

        RecyclerView files = activity.binding.scrollWo;
        assertEquals(1, files.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = files.getAdapter().createViewHolder(files, 0);
        files.getAdapter().bindViewHolder(row, 0);
        assertEquals("shelf-count.pdf", ((android.widget.TextView) row.itemView.findViewById(R.id.captureItemTitleTV)).getText().toString());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.captureItemCloseBtn).getVisibility());

        activity.binding.fragmentCaptureRejectBtn.performClick();
        assertEquals("Please enter the reason for rejection", ShadowToast.getTextOfLatestToast());
    }
}
