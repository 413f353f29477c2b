/*
 * One adapter serves both progress tabs. The type fixed in the constructor decides which of the
 * two lists setData fills, which size getItemCount reports and how rows bind. Each setData call
 * rebuilds the rows from a ManagerDashboardV2 and clears both lists first. A module counts as
 * completed when its isCompleted text is "true" in any case or exactly "1", both in the filter and
 * in the row label.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.MDModuleListItem;
import com.application.beans.MDTeamMemberListItem;
import com.application.beans.ManagerDashboardV2;
import com.application.ui.activity.managerdashboard.ManagerDashboardActivity_V2;

import java.util.ArrayList;

/**
 * Rows of the manager dashboard's progress tabs. Type 1 (my progress) lists the manager's modules
 * with whether each is completed; setData's filter 111 keeps the completed ones, 222 the others
 * and any other value all of them. Type 2 (team progress) lists the team members with their
 * completion and KRA percentages; a tapped member opens that member's dashboard (openTeamMember).
 */
public class ProgressListAdapter extends RecyclerView.Adapter<ProgressListAdapter.Holder> {
    public static final int TYPE_MY_PROGRESS = 1;
    public static final int TYPE_TEAM_PROGRESS = 2;

    private final Activity activity;
    private final LayoutInflater inflater;
    /**
     * Any value other than TYPE_TEAM_PROGRESS is treated as my progress throughout.
     */
    private final int type;
    private final ArrayList<MDModuleListItem> modules = new ArrayList<>();
    private final ArrayList<MDTeamMemberListItem> members = new ArrayList<>();

    public ProgressListAdapter(Activity activity, int type) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.type = type;
    }

    public void setData(ManagerDashboardV2 dashboard, int filter) {
        // Both lists are cleared first, so a dashboard that lacks the needed section yields an
        // empty tab rather than the previous rows.
        modules.clear();
        members.clear();
        if (type == TYPE_TEAM_PROGRESS) {
            if (dashboard.getTeamPerformance() != null) {
                // Only the teamPerformance section is checked for null; members are added in the
                // order the dashboard lists them.
                members.addAll(dashboard.getTeamPerformance().getTeamMemberList());
            }
        } else if (dashboard.getMyPerformance() != null) {
            for (MDModuleListItem item : dashboard.getMyPerformance().getModuleList()) {
                boolean completed = "true".equalsIgnoreCase(item.getIsCompleted()) || "1".equals(item.getIsCompleted());
                // Since && binds tighter than ||, each filter pairs only with its own test. With
                // filter 111, a module whose isCompleted is "0" is skipped. With 222, one marked
                // "TRUE" is skipped. With 0, both are kept.
                if (filter == 111 && !completed || filter == 222 && completed) {
                    continue;
                }
                modules.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return type == TYPE_TEAM_PROGRESS ? members.size() : modules.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_progress_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (type == TYPE_TEAM_PROGRESS) {
            MDTeamMemberListItem member = members.get(position);
            holder.title.setText(member.getEmployeeName());
            // Shows the raw strings, so a completion of "75.5" reads "75.5%" in the text while the
            // bar gets the rounded value 76.
            holder.value.setText(member.getCompletionPercentage() + "% | KRA " + member.getKRAPercentage() + "%");
            holder.progress.setVisibility(View.VISIBLE);
            holder.progress.setProgress(percent(member.getCompletionPercentage()));
            // The activity is cast only when a row is tapped, so team rows need a
            // ManagerDashboardActivity_V2 host; the member captured at bind time goes to
            // openTeamMember.
            holder.itemView.setOnClickListener(v -> ((ManagerDashboardActivity_V2) activity).openTeamMember(member));
        } else {
            MDModuleListItem module = modules.get(position);
            holder.title.setText(module.getTitle());
            boolean completed = "true".equalsIgnoreCase(module.getIsCompleted()) || "1".equals(module.getIsCompleted());
            holder.value.setText(completed ? "Completed" : "Pending");
            // Module rows carry no percentage, so the bar is hidden and only the Completed or
            // Pending label shows.
            holder.progress.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the text as a float and rounds half up, so "49.5" gives 50; null or unparseable text
     * gives 0. Nothing is clamped here, so a value above 100 reaches setProgress unchanged.
     */
    private static int percent(String value) {
        try {
            return Math.round(Float.parseFloat(value));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;
        final ProgressBar progress;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.progress_list_title);
            value = view.findViewById(R.id.progress_list_value);
            progress = view.findViewById(R.id.progress_list_bar);
        }
    }
}
