/*
 * setTables copies the given elements into the adapter's own list and redraws, and setItems is the
 * same call under another name. Each bind empties the item's table layout. When the element is an
 * array, it adds one TableRow for each row element and one TextView from cellView for each cell.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import in.dortevex.core.databinding.ItemTableLayoutBinding;

/**
 * Shows the tables of a targeted notification, one item a table. A table is a JSON array of rows;
 * a row is an array of cells, or an object whose values are its cells.
 */
public class TableAdapter extends RecyclerView.Adapter<TableAdapter.TableHolder> {

    private final Context context;
    private final List<JsonElement> tables = new ArrayList<>();

    public TableAdapter(Context context) {
        this.context = context;
    }

    public void setTables(List<JsonElement> items) {
        tables.clear();
        if (items != null) {
            tables.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setItems(List<JsonElement> items) {
        setTables(items);
    }

    @NonNull
    @Override
    public TableHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TableHolder(ItemTableLayoutBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TableHolder holder, int position) {
        // Clearing comes before the array check. A recycled holder bound to a null or non-array
        // element therefore shows an empty table, not the previous one.
        holder.binding.tableLayout.removeAllViews();
        JsonElement table = tables.get(position);
        if (table == null || !table.isJsonArray()) {
            return;
        }
        for (JsonElement row : table.getAsJsonArray()) {
            TableRow tableRow = new TableRow(context);
            if (row.isJsonArray()) {
                for (JsonElement cell : (JsonArray) row) {
                    tableRow.addView(cellView(cell));
                }
            } else if (row.isJsonObject()) {
                // An object row keeps its values in entry order and drops the keys, so
                // {"a":1,"b":2} gives the cells 1 and 2.
                for (Map.Entry<String, JsonElement> cell : ((JsonObject) row).entrySet()) {
                    tableRow.addView(cellView(cell.getValue()));
                }
            } else {
                // A primitive row, such as "x" in ["x",[1,2]], becomes a row with one cell.
                tableRow.addView(cellView(row));
            }
            holder.binding.tableLayout.addView(tableRow);
        }
    }

    private TextView cellView(JsonElement cell) {
        TextView view = new TextView(context);
        // setPadding takes pixels, so each side gets 8 px whatever the screen density.
        view.setPadding(8, 8, 8, 8);
        // JSON null shows as empty text and a string shows without quotes. A nested object or
        // array shows as its JSON text.
        view.setText(cell == null || cell.isJsonNull() ? "" : cell.isJsonPrimitive() ? cell.getAsString() : cell.toString());
        return view;
    }

    @Override
    public int getItemCount() {
        return tables.size();
    }

    public static class TableHolder extends RecyclerView.ViewHolder {
        final ItemTableLayoutBinding binding;

        TableHolder(ItemTableLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
