/*
 * Lists ChartItem rows for ChartListActivity, showing a title read from each chart's JSON next to
 * its chart type. setItems copies the new items into the adapter's own list and redraws all rows.
 * A tap passes the row's item to the activity's openChart.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.ui.activity.ChartListActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the chart list: each chart's title (its JSON's "title", else its type) and type. A tap
 * opens the chart through ChartListActivity.openChart.
 */
public class ChartListAdapter extends RecyclerView.Adapter<ChartListAdapter.ChartHolder> {
    private final ChartListActivity activity;
    private final List<ChartItem> items = new ArrayList<>();

    public ChartListAdapter(ChartListActivity activity) {
        this.activity = activity;
    }

    /**
     * The list is copied, so later changes to newItems don't reach the adapter until setItems is
     * called again.
     */
    public void setItems(List<ChartItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ChartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChartHolder(LayoutInflater.from(activity).inflate(R.layout.item_chart_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChartHolder holder, int position) {
        final ChartItem item = items.get(position);
        holder.title.setText(titleOf(item));
        holder.type.setText(item.getChartType());
        // The item is captured at bind time; a rebind after setItems replaces the listener.
        holder.itemView.setOnClickListener(v -> activity.openChart(item));
    }

    /**
     * Parses the JSON on every bind. {"title":"Sales"} gives Sales. A non-object, a missing or
     * non-primitive title, or text that fails to parse (the failure is logged) gives the chart
     * type instead, for example Pie.
     */
    private static String titleOf(ChartItem item) {
        try {
            JsonElement json = JsonParser.parseString(item.getJsonData());
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                if (object.has("title") && object.get("title").isJsonPrimitive()) {
                    return object.get("title").getAsString();
                }
            }
        } catch (RuntimeException e) {
            Logger.e("ChartListAdapter", e);
        }
        return item.getChartType();
    }

    static class ChartHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView type;

        ChartHolder(View view) {
            super(view);
            title = view.findViewById(R.id.chart_list_item_title);
            type = view.findViewById(R.id.chart_list_item_type);
        }
    }
}
