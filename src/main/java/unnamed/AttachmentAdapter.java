/*
 * A RecyclerView adapter whose mode is fixed by the constructor used. The two-argument form
 * decodes each item's string value as an image file path. The media-player form binds every row
 * from a Capture. Remove taps pass on the row's current position: to onRemoveListener in the first
 * mode, to onItemClickListener in the second. In capture mode the adapter drives the shared
 * MediaPlayer: togglePlayback starts one file and flags its Capture as playing, and stopPlayback
 * resets the player and clears every flag, so a tap leaves at most one row marked playing.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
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
 * The pictures attached to a form, each with a button that takes it off. Built with a media
 * player, it lists the files (Capture) of a post being written instead: each with its name, a
 * play button on audio files, and a remove button whose taps go to the item click listener.
 */
public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentHolder> {

    public interface OnRemoveListener {
        void onRemove(int position);
    }

    private final Context context;
    private List items;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnRemoveListener onRemoveListener;
    private OnItemClickListener onItemClickListener;
    private MediaPlayer mediaPlayer;
    private boolean captureRows;

    public AttachmentAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public AttachmentAdapter(Context context, int mode, MediaPlayer mediaPlayer) {
        // Starts with an empty list, so no rows show until updateItems supplies Captures; from
        // then on every item must be a Capture, as onBindViewHolder casts without checking.
        this(context, new ArrayList());
        this.mediaPlayer = mediaPlayer;
        this.captureRows = true;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setItems(List items) {
        updateItems(items);
    }

    /** Stops the audio file playing, if any, and shows every row as not playing. */
    public void stopPlayback() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.stop();
            // reset returns the player to its idle state, which setDataSource in togglePlayback
            // needs; an IllegalStateException from either call is ignored so the row flags below
            // are still cleared.
            if (mediaPlayer != null) mediaPlayer.reset();
        } catch (IllegalStateException ignored) {
        }
        for (Object item : items) {
            if (item instanceof Capture) ((Capture) item).setPlaying(false);
        }
        notifyDataSetChanged();
    }

    public void stopAudio() {
        stopPlayback();
    }

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    public void updateItems(List items) {
        // The caller's list itself is kept, not a copy.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AttachmentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AttachmentHolder(LayoutInflater.from(context).inflate(captureRows ? R.layout.item_capture_attachment : R.layout.item_attachment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AttachmentHolder holder, int position) {
        if (captureRows) {
            bindCapture(holder, (Capture) items.get(position));
            return;
        }
        holder.image.setImageBitmap(BitmapFactory.decodeFile(String.valueOf(items.get(position))));
        holder.remove.setOnClickListener(v -> {
            // The position is read at tap time rather than bind time, so it stays right after
            // earlier rows are removed; NO_POSITION means the row is leaving the list and the tap
            // is dropped.
            int at = holder.getAdapterPosition();
            if (onRemoveListener != null && at != RecyclerView.NO_POSITION) onRemoveListener.onRemove(at);
        });
    }

    private void bindCapture(AttachmentHolder holder, Capture item) {
        // A null file path becomes an empty string, so File gets a value and the name shown is
        // empty.
        String path = item.getmFilePath() == null ? "" : item.getmFilePath();
        holder.name.setText(new File(path).getName());
        // A Capture counts as audio only when getmFileThumbnailPath is "mp3" in any letter case;
        // only audio rows show the play button.
        boolean audio = "mp3".equalsIgnoreCase(item.getmFileThumbnailPath());
        if ("image".equalsIgnoreCase(item.getType())) {
            holder.image.setImageBitmap(BitmapFactory.decodeFile(path));
        } else {
            holder.image.setImageResource(audio ? R.drawable.audio_thumbnail_default : R.drawable.default_file_bg);
        }
        holder.play.setVisibility(audio ? View.VISIBLE : View.GONE);
        holder.play.setImageResource(item.isPlaying() ? R.drawable.ic_svg_pause : R.drawable.ic_play_circle);
        holder.play.setOnClickListener(v -> togglePlayback(item, path));
        View.OnClickListener remove = v -> {
            int at = holder.getAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(v, at);
        };
        holder.cancel.setOnClickListener(remove);
        holder.remove.setOnClickListener(remove);
    }

    private void togglePlayback(Capture item, String path) {
        // The flag is read before stopPlayback clears it: tapping the playing row only stops it,
        // while tapping another row stops the current file and starts this one.
        boolean wasPlaying = item.isPlaying();
        stopPlayback();
        if (wasPlaying || mediaPlayer == null) return;
        try {
            mediaPlayer.setDataSource(path);
            // When the file ends, stopPlayback resets the player and puts the play icons back.
            mediaPlayer.setOnCompletionListener(mp -> stopPlayback());
            mediaPlayer.prepare();
            mediaPlayer.start();
            item.setPlaying(true);
        } catch (Exception e) {
            Logger.error("AttachmentAdapter", e);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class AttachmentHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View remove;
        final TextView name;
        final ImageView play;
        final View cancel;

        AttachmentHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.attachment_image);
            View removeButton = itemView.findViewById(R.id.attachment_remove);
            // When attachment_remove is absent from the inflated layout, the delete view serves as
            // the remove button; views a layout lacks stay null.
            remove = removeButton != null ? removeButton : itemView.findViewById(R.id.delete);
            name = itemView.findViewById(R.id.attachment_name);
            play = itemView.findViewById(R.id.attachment_play);
            cancel = itemView.findViewById(R.id.cancelButton);
        }
    }
}
