/*
 * Shows a list of Capture files, one row each, with the file's name, an audio or generic icon and,
 * when setItems was given removable true, a remove button. setItems swaps in the list and the flag
 * and redraws every row, and each bind reads that list by position. Taps on the open area and on
 * the remove button both go to the one click listener, which tells them apart by the view it
 * receives.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.Capture;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The files attached to an item as the server lists them: each row shows the file's name and
 * opens it when tapped (captureItemReadImageIV); with removable set, a remove button
 * (captureItemCloseBtn) shows too. Taps go to the item click listener with the row's Capture.
 */
public class CaptureListAdapter extends RecyclerView.Adapter<CaptureListAdapter.CaptureHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, Capture item, int position);
    }

    private final Context context;
    private final MediaPlayer mediaPlayer;
    private List items = new ArrayList();
    private boolean removable;
    private OnItemClickListener onItemClickListener;

    public CaptureListAdapter(Context context, MediaPlayer mediaPlayer) {
        this.context = context;
        this.mediaPlayer = mediaPlayer;
    }

    public void setItems(boolean removable, List items) {
        this.removable = removable;
        // A null list becomes empty so getItemCount stays valid. The given list is kept, not
        // copied, and each element must be a Capture or the casts in binding and taps fail.
        this.items = items != null ? items : new ArrayList();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public CaptureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CaptureHolder(LayoutInflater.from(context).inflate(R.layout.item_capture_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CaptureHolder holder, int position) {
        Capture item = (Capture) items.get(position);
        // A local path wins over the remote URL, and the name is the last path segment, so
        // /files/a/report.pdf shows report.pdf; with neither set the name is blank.
        String path = item.getmFilePath() != null ? item.getmFilePath() : item.getRemoteURL();
        holder.name.setText(path == null ? "" : new File(path).getName());
        holder.icon.setImageResource("mp3".equalsIgnoreCase(item.getmFileThumbnailPath()) ? R.drawable.audio_thumbnail_default : R.drawable.default_file_bg);
        // Set on every bind because recycled holders keep the last row's visibility.
        holder.remove.setVisibility(removable ? View.VISIBLE : View.GONE);
        View.OnClickListener tap = v -> {
            // The position is read at tap time, so a row moved since binding reports its current
            // item; a tap while the row is being removed (NO_POSITION) is ignored.
            int at = holder.getAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, (Capture) items.get(at), at);
            }
        };
        holder.open.setOnClickListener(tap);
        holder.remove.setOnClickListener(tap);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class CaptureHolder extends RecyclerView.ViewHolder {
        final View open;
        final ImageView icon;
        final TextView name;
        final View remove;

        CaptureHolder(View itemView) {
            super(itemView);
            open = itemView.findViewById(R.id.captureItemReadImageIV);
            icon = itemView.findViewById(R.id.capture_list_icon);
            name = itemView.findViewById(R.id.capture_list_name);
            remove = itemView.findViewById(R.id.captureItemCloseBtn);
        }
    }
}
