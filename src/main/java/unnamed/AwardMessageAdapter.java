/*
 * Shows each SimpleItem as an item_award_message row whose colours follow its selected flag.
 * Clicks go to the single listener set through setOnItemClickListener, with the row's current
 * adapter position. The adapter never changes selection itself. The listener must update the
 * items' selected flags and notify the adapter for the highlight to move.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.SimpleItem;

import java.util.List;

/** The messages to pick from when sending one on an award; the picked one is shown highlighted. */
public class AwardMessageAdapter extends RecyclerView.Adapter<AwardMessageAdapter.MessageHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * Kept by reference, so changes the caller makes to this list show once it notifies the
     * adapter.
     */
    private final List<SimpleItem> items;
    private OnItemClickListener onItemClickListener;

    public AwardMessageAdapter(Context context, List<SimpleItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_award_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        SimpleItem item = items.get(position);
        holder.text.setText(item.getmString());
        // Both colours are set on every bind because a recycled row still carries the previous
        // item's colours.
        holder.text.setBackgroundColor(ContextCompat.getColor(context, item.isSelected() ? R.color.colorPrimary : R.color.white));
        holder.text.setTextColor(ContextCompat.getColor(context, item.isSelected() ? R.color.white : R.color.black));
        // The position is read when the click happens rather than captured at bind, since rows are
        // reused and items can shift. NO_POSITION, given while a layout change is pending, is
        // ignored.
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(v, at);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView text;

        MessageHolder(View itemView) {
            super(itemView);
            // The row layout must contain award_message_text, or text is null and binding fails.
            text = itemView.findViewById(R.id.award_message_text);
        }
    }
}
