/*
 * Builds each tag cell in code as a centred single-line text view and binds it from the TagModel
 * at that position: name, selected state, background and text colour. The list is held by
 * reference and replaced whole by setItems, which redraws every cell. Clicks reach the listener
 * through a field read at tap time, so the listener may be set before or after cells are bound.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.TagModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag filter of the events and conferences screen as a grid, used when a module has more tags
 * than its tab row shows: one cell a tag, the selected one (isSelected "true") drawn apart. A tap
 * hands the cell and its position to the listener.
 */
public class FilterTagAdapter extends RecyclerView.Adapter<FilterTagAdapter.TagViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private List<TagModel> items;
    private OnItemClickListener onItemClickListener;

    public FilterTagAdapter(Context context, List<TagModel> items) {
        this.context = context;
        // A null list at construction becomes an empty one, so getItemCount starts at 0.
        this.items = items != null ? items : new ArrayList<>();
    }

    /**
     * Swaps the list reference and redraws all cells, with no per-item change events.
     */
    public void setItems(List<TagModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppCompatTextView view = new AppCompatTextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        // 8 dp in pixels: on a screen of density 2.0 each side gets 16 px.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setMaxLines(1);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        TagModel tag = items.get(position);
        holder.name.setText(tag.getTagName());
        // Only the text "true", in any case, counts as selected: "TRUE" selects, while null, "yes"
        // or "1" leave the cell unselected.
        boolean selected = "true".equalsIgnoreCase(tag.getIsSelected());
        holder.name.setSelected(selected);
        holder.name.setBackgroundResource(selected ? R.drawable.bg_customer_tab_selected : R.drawable.bg_customer_tab_de_selected);
        // Opaque white on the selected background, dark grey otherwise; both colours are set on
        // every bind because a recycled cell keeps the last one it had.
        holder.name.setTextColor(selected ? 0xFFFFFFFF : 0xFF212121);
        holder.name.setOnClickListener(v -> {
            // The position is read when tapped, not captured at bind, so a moved cell reports
            // where it is now and a cell already removed (NO_POSITION) is ignored.
            int at = holder.getAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The holder's view is the text view itself, so no lookup by id is needed.
     */
    static class TagViewHolder extends RecyclerView.ViewHolder {
        final AppCompatTextView name;

        TagViewHolder(@NonNull AppCompatTextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
