/*
 * Adapts ChatAdapter's ItemListener so that a screen implementing OnChatItemClickListener gets
 * each attachment tap under its own method names. The rows come from the Cursor handed to
 * ChatAdapter. setOnChatItemClickListener builds one anonymous ItemListener that forwards every
 * call with the same chat row and position.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.application.beans.GrievanceChat;

/** ChatAdapter under the names GrievanceChatActivity calls it by. */
public class GrievanceChatAdapter extends ChatAdapter {

    public interface OnChatItemClickListener {
        void onImageClick(GrievanceChat item, int position);

        void onPowerPointClick(GrievanceChat item, int position);

        void onVideoClick(GrievanceChat item, int position);

        void onExcelClick(GrievanceChat item, int position);

        void onAudioClick(GrievanceChat item, int position);

        void onPdfClick(GrievanceChat item, int position);

        void onWordClick(GrievanceChat item, int position);
    }

    public GrievanceChatAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

    public void setOnChatItemClickListener(OnChatItemClickListener listener) {
        // Each call replaces the previous listener through setItemListener. The given listener is
        // captured as it is, so it has to be non-null by the time a tap arrives.
        setItemListener(new ItemListener() {
            @Override
            public void onImageClicked(GrievanceChat chat, int position) {
                listener.onImageClick(chat, position);
            }

            @Override
            public void onVideoClicked(GrievanceChat chat, int position) {
                listener.onVideoClick(chat, position);
            }

            @Override
            public void onAudioClicked(GrievanceChat chat, int position) {
                listener.onAudioClick(chat, position);
            }

            @Override
            public void onPdfClicked(GrievanceChat chat, int position) {
                listener.onPdfClick(chat, position);
            }

            @Override
            public void onDocumentClicked(GrievanceChat chat, int position) {
                // Three kinds change name here: document taps go to onWordClick, spreadsheet taps
                // to onExcelClick and presentation taps to onPowerPointClick. Image, video, audio
                // and PDF keep the same kind on both sides.
                listener.onWordClick(chat, position);
            }

            @Override
            public void onSpreadsheetClicked(GrievanceChat chat, int position) {
                listener.onExcelClick(chat, position);
            }

            @Override
            public void onPresentationClicked(GrievanceChat chat, int position) {
                listener.onPowerPointClick(chat, position);
            }
        });
    }
}
