/*
 * Binds the Grievance at each position into an item_grievance row, whose four text views are
 * looked up once per holder. The time field is read as epoch milliseconds in text and shown as a
 * medium date in the device's format; any other value leaves it blank. Taps go to the listener
 * with the holder's current position. The list is kept by reference, so changes to it appear only
 * once its owner notifies the adapter.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.Grievance;

import java.util.List;

/** The grievance list: category, status, the last chat message and its time; a tap opens the grievance. */
public class GrievancesAdapter extends RecyclerView.Adapter<GrievancesAdapter.GrievanceHolder> {

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private final Context context;
    private final List<Grievance> grievances;
    private OnItemClickListener onItemClickListener;

    public GrievancesAdapter(Context context, List<Grievance> grievances) {
        this.context = context;
        this.grievances = grievances;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public GrievanceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GrievanceHolder(LayoutInflater.from(context).inflate(R.layout.item_grievance, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GrievanceHolder holder, int position) {
        Grievance grievance = grievances.get(position);
        holder.title.setText(grievance.getmTitle());
        holder.status.setText(grievance.getmGrievanceStatus());
        holder.lastChat.setText(grievance.getmChatResponse());
        String time = grievance.getmTime();
        // Digits only, such as "1700000000000", format as a date. "", null, "-5" or "12:30" give
        // an empty string. A digit string beyond the range of long makes parseLong throw
        // NumberFormatException.
        holder.time.setText(TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time) ? ""
                : DateFormat.getMediumDateFormat(context).format(Long.parseLong(time)));
        holder.itemView.setOnClickListener(v -> {
            // Read when tapped, so a row that has moved reports where it is now and a row already
            // removed is ignored.
            int at = holder.getAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(v, at);
        });
    }

    @Override
    public int getItemCount() {
        return grievances.size();
    }

    /**
     * The ids are resolved once here rather than on every bind.
     */
    static class GrievanceHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView status;
        final TextView lastChat;
        final TextView time;

        GrievanceHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.grievance_title);
            status = itemView.findViewById(R.id.grievance_status);
            lastChat = itemView.findViewById(R.id.grievance_last_chat);
            time = itemView.findViewById(R.id.grievance_time);
        }
    }
}
