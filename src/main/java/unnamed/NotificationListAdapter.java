/*
 * Binds notification centre entries to rows of item_notification_center: an optional day header,
 * the module, title, message and time. For two of these fields the entry carries two values, and
 * the code picks one: the display module name before the client module name, and the newer time
 * text before the plain one. Taps on the row container go to a listener that is set separately,
 * with the row's position read at tap time.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.NotificationCenter;

import java.util.ArrayList;

/**
 * The notification centre's rows: the day header where the row starts a day, the module, title,
 * message and time; an unread row's title is bold. A tap on a row goes to the click listener.
 */
public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.NotificationHolder> {

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private ArrayList<NotificationCenter> notifications;
    private ItemClickListener listener;

    public NotificationListAdapter(Context context, ArrayList<NotificationCenter> notifications) {
        this.context = context;
        // A null list becomes an empty one, so the adapter shows no rows.
        this.notifications = notifications == null ? new ArrayList<>() : notifications;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void updateList(ArrayList<NotificationCenter> notifications) {
        // Only swaps the list; RecyclerView redraws nothing until the adapter is notified, and
        // this method does not notify it.
        this.notifications = notifications == null ? new ArrayList<>() : notifications;
    }

    @NonNull
    @Override
    public NotificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotificationHolder(LayoutInflater.from(context).inflate(R.layout.item_notification_center, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationHolder holder, int position) {
        NotificationCenter item = notifications.get(position);
        // Visibility is set on every bind because holders are reused; the header shows only when
        // the entry has header text, marking the row that starts a day.
        holder.header.setVisibility(TextUtils.isEmpty(item.getmHeader()) ? View.GONE : View.VISIBLE);
        holder.header.setText(item.getmHeader());
        // A null or empty display module name falls back to the client module name.
        holder.module.setText(TextUtils.isEmpty(item.getmDisplayModuleName()) ? item.getmModuleClientName() : item.getmDisplayModuleName());
        holder.title.setText(item.getmTitle());
        // An unread entry (isRead false) gets a bold title and a read one a normal title.
        holder.title.setTypeface(null, item.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        holder.message.setText(item.getmMessage());
        // The newer time text is shown when present, and the plain time otherwise.
        holder.time.setText(TextUtils.isEmpty(item.getmTimeNew()) ? item.getmTime() : item.getmTimeNew());
        holder.row.setOnClickListener(v -> {
            // The listener is read at tap time, so it can be set after rows are bound; when it is
            // null the tap does nothing.
            if (listener != null) listener.onItemClick(v, holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    static class NotificationHolder extends RecyclerView.ViewHolder {
        final View row;
        final TextView header, module, title, message, time;

        NotificationHolder(View itemView) {
            super(itemView);
            // The clickable view is the clMain container inside the item, not the item view
            // itself.
            row = itemView.findViewById(R.id.clMain);
            header = itemView.findViewById(R.id.text_notification_header);
            module = itemView.findViewById(R.id.text_notification_module);
            title = itemView.findViewById(R.id.text_notification_title);
            message = itemView.findViewById(R.id.text_notification_message);
            time = itemView.findViewById(R.id.text_notification_time);
        }
    }
}
