/*
 * Shows the dashboard overview's three-column rows in a RecyclerView. setData replaces the list
 * and redraws every row. Each bind fills the three labels of one entry and sets their style from
 * its position.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.beans.MgtDashOverviewData;

import java.util.ArrayList;

/**
 * The content dashboard overview's summary table: the first entry is the header row, the others
 * its rows, each with three columns (Label1..Label3).
 */
public class OverviewSummaryAdapter extends RecyclerView.Adapter<OverviewSummaryAdapter.RowHolder> {

    private final Activity activity;
    /**
     * Starts empty, so the adapter shows nothing until setData is called.
     */
    private ArrayList<MgtDashOverviewData> data = new ArrayList<>();

    public OverviewSummaryAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(ArrayList<MgtDashOverviewData> data) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never meet a null
        // list.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(activity).inflate(R.layout.item_overview_summary, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        MgtDashOverviewData row = data.get(position);
        holder.one.setText(row.getLabel1());
        holder.two.setText(row.getLabel2());
        holder.three.setText(row.getLabel3());
        // Set on every bind, not only for the first row, because a recycled holder that last
        // showed the header would otherwise keep its bold text. For example, position 0 gets BOLD
        // and position 3 gets NORMAL.
        int style = position == 0 ? Typeface.BOLD : Typeface.NORMAL;
        // A null typeface with a style keeps the default font family and only changes its weight.
        holder.one.setTypeface(null, style);
        holder.two.setTypeface(null, style);
        holder.three.setTypeface(null, style);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView one;
        final TextView two;
        final TextView three;

        RowHolder(View itemView) {
            super(itemView);
            // The three views are looked up once per holder, not on each bind.
            one = itemView.findViewById(R.id.tv_overview_label_one);
            two = itemView.findViewById(R.id.tv_overview_label_two);
            three = itemView.findViewById(R.id.tv_overview_label_three);
        }
    }
}
