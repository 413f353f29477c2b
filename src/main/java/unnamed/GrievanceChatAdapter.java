package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.GrievanceChat;
import com.application.utils.ApplicationLoader;

/**
 * The messages of a grievance's chat, one a row of the tbl_chat cursor (oldest first): the text, or
 * for an attachment (chat_content_type 1 image, 2 video, 3 audio, 4 pdf, 5 doc, 6 xls, 7 ppt) its
 * file name, which opens the file through the listener. The employee's own messages lean right.
 */
public class GrievanceChatAdapter extends RecyclerView.Adapter<GrievanceChatAdapter.ChatHolder> {

    public interface OnChatItemClickListener {
        void onImageClick(GrievanceChat item, int position);

        void onPowerPointClick(GrievanceChat item, int position);

        void onVideoClick(GrievanceChat item, int position);

        void onExcelClick(GrievanceChat item, int position);

        void onAudioClick(GrievanceChat item, int position);

        void onPdfClick(GrievanceChat item, int position);

        void onWordClick(GrievanceChat item, int position);
    }

    private final Context context;
    private final Cursor cursor;
    private OnChatItemClickListener listener;

    public GrievanceChatAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
    }

    public void setOnChatItemClickListener(OnChatItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    @NonNull
    @Override
    public ChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatHolder(LayoutInflater.from(context).inflate(R.layout.item_grievance_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatHolder holder, int position) {
        if (!cursor.moveToPosition(position)) {
            return;
        }
        String type = text("chat_content_type");
        String content = text("chat_content");
        GrievanceChat chat = new GrievanceChat(content, text("file_path"), text("file_size"));
        boolean isFile = type.matches("[1-7]");
        holder.message.setText(isFile ? AppUtils.getLastPathSegment(content) : content);
        String time = text("chat_timestamp");
        holder.time.setText(TextUtils.isDigitsOnly(time) && !time.isEmpty()
                ? AppUtils.formatRelativeTime(Long.parseLong(time)) : time);
        boolean mine = text("employee_id").equals(ApplicationLoader.getInstance().getAppComponent().getUserId());
        holder.row.setGravity(mine ? Gravity.END : Gravity.START);
        holder.message.setOnClickListener(isFile ? v -> open(type, chat, holder.getAdapterPosition()) : null);
    }

    private void open(String type, GrievanceChat chat, int position) {
        if (listener == null) {
            return;
        }
        switch (type) {
            case "1": listener.onImageClick(chat, position); break;
            case "2": listener.onVideoClick(chat, position); break;
            case "3": listener.onAudioClick(chat, position); break;
            case "4": listener.onPdfClick(chat, position); break;
            case "5": listener.onWordClick(chat, position); break;
            case "6": listener.onExcelClick(chat, position); break;
            default: listener.onPowerPointClick(chat, position); break;
        }
    }

    private String text(String column) {
        int index = cursor.getColumnIndex(column);
        String value = index < 0 ? null : cursor.getString(index);
        return value == null ? "" : value;
    }

    static class ChatHolder extends RecyclerView.ViewHolder {
        final LinearLayout row;
        final TextView message;
        final TextView time;

        ChatHolder(View itemView) {
            super(itemView);
            row = (LinearLayout) itemView;
            message = itemView.findViewById(R.id.chatMessage);
            time = itemView.findViewById(R.id.chatTime);
        }
    }
}
