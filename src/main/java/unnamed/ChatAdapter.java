/*
 * Binds a chat cursor's rows to message bubbles without copying them into a list: each bind moves
 * the cursor to the row's position and reads columns by name through column. The row's
 * chat_content_type decides between a text message and a file message. File rows get a click
 * listener that openFile routes to the ItemListener method for that type. Alignment and bubble
 * color come from comparing the row's employee_id with the user id read when the adapter is built.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.GrievanceChat;
import com.application.utils.ApplicationLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The messages of one grievance's chat (rows of ChatContract, in the cursor's order): each row
 * shows the text, or for a file its kind and name, with its time; the user's own messages stand
 * on the right. Tapping a file message hands it to the ItemListener by its chat_content_type:
 * 1 image, 2 video, 3 audio, 4 PDF, 5 document, 6 spreadsheet, 7 presentation.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatHolder> {

    public interface ItemListener {
        void onImageClicked(GrievanceChat chat, int position);

        void onVideoClicked(GrievanceChat chat, int position);

        void onAudioClicked(GrievanceChat chat, int position);

        void onPdfClicked(GrievanceChat chat, int position);

        void onDocumentClicked(GrievanceChat chat, int position);

        void onSpreadsheetClicked(GrievanceChat chat, int position);

        void onPresentationClicked(GrievanceChat chat, int position);
    }

    /**
     * Index 0 is an empty label so that a content type indexes its own label directly, e.g. type 3
     * gives "Audio"; the array's length also bounds the file types to 1 through 7.
     */
    private static final String[] FILE_KINDS = {"", "Image", "Video", "Audio", "PDF", "Document", "Spreadsheet", "Presentation"};

    private final Context context;
    private final Cursor cursor;
    private final String userId;
    private ItemListener itemListener;

    public ChatAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
        // Read once here, so a different user id later is not picked up by this adapter; when it
        // is null, every message stands on the left.
        this.userId = ApplicationLoader.getInstance().getPreferences().getUserId();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    @NonNull
    @Override
    public ChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatHolder holder, int position) {
        if (!cursor.moveToPosition(position)) {
            return;
        }
        final int type = AppUtils.parseIntSafely(column("chat_content_type"));
        final GrievanceChat chat = new GrievanceChat(column("chat_content"), column("file_path"), column("file_size"));
        // Any other type, including 0 or anything above 7, is shown as plain text with no click
        // action.
        boolean file = type >= 1 && type < FILE_KINDS.length;
        // For a file the label comes from FILE_KINDS, e.g. type 4 shows "PDF: " followed by the
        // last path segment of the message's content.
        holder.messageText.setText(file ? FILE_KINDS[type] + ": " + AppUtils.getLastPathSegment(chat.getContent()) : chat.getContent());
        holder.timeText.setText(formatTime(column("chat_timestamp")));
        boolean mine = userId != null && userId.equals(column("employee_id"));
        holder.row.setGravity(mine ? Gravity.END : Gravity.START);
        holder.bubble.setBackgroundColor(mine ? 0xFFDCF0FF : 0xFFF0F0F0);
        // Setting null on text rows clears a listener that a recycled holder may still carry from
        // an earlier file row.
        holder.bubble.setOnClickListener(file ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it follows moves made since binding.
                openFile(type, chat, holder.getAdapterPosition());
            }
        } : null);
    }

    private void openFile(int type, GrievanceChat chat, int position) {
        if (itemListener == null) {
            return;
        }
        // Only types 1 to 7 reach here, so the default case handles type 7.
        switch (type) {
            case 1: itemListener.onImageClicked(chat, position); break;
            case 2: itemListener.onVideoClicked(chat, position); break;
            case 3: itemListener.onAudioClicked(chat, position); break;
            case 4: itemListener.onPdfClicked(chat, position); break;
            case 5: itemListener.onDocumentClicked(chat, position); break;
            case 6: itemListener.onSpreadsheetClicked(chat, position); break;
            default: itemListener.onPresentationClicked(chat, position); break;
        }
    }

    private String column(String name) {
        int index = cursor.getColumnIndex(name);
        // A column missing from the cursor or holding SQL NULL reads as "", so callers never get
        // null.
        return index < 0 || cursor.isNull(index) ? "" : cursor.getString(index);
    }

    /** chat_timestamp is in Unix seconds; "" when it is not a number. */
    private static String formatTime(String seconds) {
        try {
            // Seconds are scaled to milliseconds, e.g. "90" becomes 90000, and printed in the
            // device's time zone; Locale.US keeps month names and AM/PM in English. Empty or
            // non-numeric text throws and is caught below.
            return new SimpleDateFormat("dd MMM, hh:mm a", Locale.US).format(new Date(Long.parseLong(seconds.trim()) * 1000L));
        } catch (Exception e) {
            return "";
        }
    }

    public static class ChatHolder extends RecyclerView.ViewHolder {
        public LinearLayout row;
        public View bubble;
        public AppCompatTextView messageText;
        public AppCompatTextView timeText;

        public ChatHolder(View itemView) {
            super(itemView);
            // The layout's root view must be a LinearLayout, since row is that root cast;
            // setGravity on it moves the bubble to the left or right.
            row = (LinearLayout) itemView;
            bubble = itemView.findViewById(R.id.chat_bubble);
            messageText = itemView.findViewById(R.id.chat_message_text);
            timeText = itemView.findViewById(R.id.chat_time_text);
        }
    }
}
