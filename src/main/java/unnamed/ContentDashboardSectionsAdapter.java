/*
 * Shows each MgtDashSections as a title, a "completed/assigned" pair and a progress bar whose
 * value is completed as a whole percentage of assigned.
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
import com.application.beans.MgtDashSections;

import java.util.ArrayList;

/** The content dashboard summary's sections: a module's completed of assigned, with a bar. */
public class ContentDashboardSectionsAdapter extends RecyclerView.Adapter<ContentDashboardSectionsAdapter.SectionHolder> {

    private final Activity activity;
    private ArrayList<MgtDashSections> sections = new ArrayList<>();

    public ContentDashboardSectionsAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setSections(ArrayList<MgtDashSections> sections) {
        // The given list is kept as it is, not copied; null shows no rows.
        this.sections = sections == null ? new ArrayList<>() : sections;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SectionHolder(LayoutInflater.from(activity).inflate(R.layout.item_content_dashboard_section, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SectionHolder holder, int position) {
        MgtDashSections section = sections.get(position);
        holder.title.setText(section.getTitle());
        // The counts are shown as their raw strings, e.g. "3/4".
        holder.counts.setText(section.getCompletedCount() + "/" + section.getAssignedCount());
        int percent = 0;
        try {
            double assigned = Double.parseDouble(section.getAssignedCount());
            // The percentage is truncated, e.g. 2 of 3 gives 66; with an assigned count of zero or
            // below the division never runs and 0 stays. A completed count above assigned gives
            // more than 100, which the bar limits to its maximum.
            if (assigned > 0) percent = (int) (Double.parseDouble(section.getCompletedCount()) * 100.0 / assigned);
        } catch (NumberFormatException e) {
            // Non-numeric counts are logged and leave 0, so the bar shows empty while the text
            // still shows the raw values.
            Logger.logException("ContentDashboardSectionsAdapter", e);
        }
        holder.progress.setProgress(percent);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView counts;
        final ProgressBar progress;

        SectionHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_section_title);
            counts = itemView.findViewById(R.id.tv_section_counts);
            progress = itemView.findViewById(R.id.pb_section_progress);
        }
    }
}
