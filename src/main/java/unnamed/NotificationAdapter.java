package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.beans.notification.NewNotificationData;

import java.util.ArrayList;

/**
 * The online notification centre's list: one row a notification (its module, title, message and
 * time; unread ones in bold), and a loading row at the end while the next page loads. A tap on a
 * row is handed to the OnItemClickListener with the row's view (id notification_row).
 */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private static final int TYPE_ROW = 0;
    private static final int TYPE_LOADING = 1;

    private final Context context;
    private ArrayList<NewNotificationData> items;
    private boolean loadingMore;
    private OnItemClickListener listener;

    public NotificationAdapter(Context context, ArrayList<NewNotificationData> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateItems(ArrayList<NewNotificationData> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Shows or hides the loading row after the last notification. The change is posted: the list's
     * scroll listener calls this during the list's layout, where a change is never laid out.
     */
    public void setLoadingMore(final boolean loadingMore) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.loadingMore == loadingMore) return;
            this.loadingMore = loadingMore;
            if (loadingMore) notifyItemInserted(items.size());
            else notifyItemRemoved(items.size());
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_ROW : TYPE_LOADING;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ROW ? R.layout.item_notification_online : R.layout.item_notification_loading;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (position >= items.size()) return;
        NewNotificationData item = items.get(position);
        View row = holder.itemView.findViewById(R.id.notification_row);
        TextView module = holder.itemView.findViewById(R.id.notification_row_module);
        TextView title = holder.itemView.findViewById(R.id.notification_row_title);
        TextView message = holder.itemView.findViewById(R.id.notification_row_message);
        TextView time = holder.itemView.findViewById(R.id.notification_row_time);
        module.setText(item.getModuleID() != null ? item.getModuleID().getModuleClientName() : item.getDisplayModuleName());
        title.setText(item.getTitle());
        title.setTypeface(null, item.getIsRead() ? Typeface.NORMAL : Typeface.BOLD);
        message.setText(item.getMessage());
        time.setText(item.getCustomTimezoneTimestamp());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = holder.getBindingAdapterPosition();
                if (listener != null && current != RecyclerView.NO_POSITION) listener.onItemClick(view, current);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size() + (loadingMore ? 1 : 0);
    }
}
