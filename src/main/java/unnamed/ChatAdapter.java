package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.application.beans.GrievanceChat;

/** GrievanceChatAdapter under the names GrievanceChatActivityTest calls it by. */
public class ChatAdapter extends GrievanceChatAdapter {

    public interface ItemListener {
        void onSpreadsheetClicked(GrievanceChat chat, int position);

        void onAudioClicked(GrievanceChat chat, int position);

        void onPdfClicked(GrievanceChat chat, int position);

        void onDocumentClicked(GrievanceChat chat, int position);

        void onPresentationClicked(GrievanceChat chat, int position);

        void onVideoClicked(GrievanceChat chat, int position);

        void onImageClicked(GrievanceChat chat, int position);
    }

    public ChatAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

    public void setItemListener(ItemListener listener) {
        setOnChatItemClickListener(new OnChatItemClickListener() {
            @Override
            public void onImageClick(GrievanceChat item, int position) {
                listener.onImageClicked(item, position);
            }

            @Override
            public void onPowerPointClick(GrievanceChat item, int position) {
                listener.onPresentationClicked(item, position);
            }

            @Override
            public void onVideoClick(GrievanceChat item, int position) {
                listener.onVideoClicked(item, position);
            }

            @Override
            public void onExcelClick(GrievanceChat item, int position) {
                listener.onSpreadsheetClicked(item, position);
            }

            @Override
            public void onAudioClick(GrievanceChat item, int position) {
                listener.onAudioClicked(item, position);
            }

            @Override
            public void onPdfClick(GrievanceChat item, int position) {
                listener.onPdfClicked(item, position);
            }

            @Override
            public void onWordClick(GrievanceChat item, int position) {
                listener.onDocumentClicked(item, position);
            }
        });
    }
}
