/*
 * Shows the points screen's rows and tells the divider decoration where to draw. isHeader, which
 * reads an entry's element type, decides both how a row is drawn and whether it gets a divider.
 * Header rows hide the value view and show their label in bold. Every other entry shows a normal
 * label and its points.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.Points;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.List;

/**
 * The points screen's table: a "header" entry shows its tag's name in bold across the row, a
 * "label" entry the activity and the points it earns. The divider is drawn under label rows only.
 */
public class PointsTableAdapter extends RecyclerView.Adapter<PointsTableAdapter.PointsRowHolder>
        implements FlexibleDividerDecoration.VisibilityProvider {
    private final Context context;
    private final List<Points> items;

    public PointsTableAdapter(Context context, List<Points> items) {
        this.context = context;
        this.items = items;
    }

    private boolean isHeader(int position) {
        // Compared case-insensitively, so "Header" and "HEADER" count too. A null element type
        // makes this false, and that entry is drawn as a label row.
        return "header".equalsIgnoreCase(items.get(position).getmElementType());
    }

    @Override
    public PointsRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PointsRowHolder(LayoutInflater.from(context).inflate(R.layout.item_points_row, parent, false));
    }

    @Override
    public void onBindViewHolder(PointsRowHolder holder, int position) {
        Points point = items.get(position);
        holder.label.setText(point.getmLabel());
        if (isHeader(position)) {
            holder.label.setTypeface(null, Typeface.BOLD);
            // GONE rather than INVISIBLE, so the value view takes no space and the label can fill
            // the row.
            holder.value.setVisibility(View.GONE);
        } else {
            // The typeface and visibility are reset for label rows because a recycled holder may
            // have last shown a header.
            holder.label.setTypeface(null, Typeface.NORMAL);
            holder.value.setVisibility(View.VISIBLE);
            holder.value.setText(point.getmValue());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // The divider decoration calls this for each position. Returning true for a header hides
        // the divider below that header.
        return isHeader(position);
    }

    static class PointsRowHolder extends RecyclerView.ViewHolder {
        final AppCompatTextView label;
        final AppCompatTextView value;

        PointsRowHolder(View view) {
            super(view);
            // Both views are looked up once per holder, not on each bind.
            label = view.findViewById(R.id.txt_points_row_label);
            value = view.findViewById(R.id.txt_points_row_value);
        }
    }
}
