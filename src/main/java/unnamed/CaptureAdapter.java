/*
 * Shows a list of Capture records in a RecyclerView, binding each row's title, size and type icon,
 * and plays audio captures through one MediaPlayer held by the adapter. Clicks on a row's buttons
 * go to an OnItemClickListener, except that audio rows route their play button to onPlayClicked.
 * That method either pauses the current capture or calls startPlayback, which releases the old
 * player, builds a new one and leaves only the chosen capture flagged as playing. Most state
 * changes end in notifyDataSetChanged, so every visible row is bound again.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.Capture;
import com.application.ui.view.CircleImageView;
import com.application.ui.view.DontPressWithParentImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class CaptureAdapter extends RecyclerView.Adapter {

    public static final String TAG = "mc1";

    public Activity activity;
    /**
     * bindCaptureView uses index 0 for audio, 3 for video and 1 for image; pdf, word, excel and
     * ppt use their own drawables directly.
     */
    public int[] iconIds = {R.drawable.capture_type_audio, R.drawable.capture_type_file, R.drawable.capture_type_image, R.drawable.capture_type_video};
    public LayoutInflater inflater;
    public ArrayList<Capture> captures;
    public OnItemClickListener listener;
    /**
     * Set by updateCaptures and applied to the action button of each row on every bind.
     */
    public boolean showActionButtons = true;
    /**
     * Starts as the player passed to the constructor. stopPlayback and resetPlayerViews release it
     * and set it to null, and startPlayback creates a fresh one, so at most one instance is in
     * use.
     */
    public MediaPlayer audioPlayer;

    public CaptureAdapter(Activity activity, MediaPlayer helper) {
        this.captures = new ArrayList<>();
        this.activity = activity;
        this.audioPlayer = helper;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * All three clickable views share onClick. The play button starts hidden and is shown only
     * when an audio capture is bound.
     */
    public class CaptureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CircleImageView iconView;
        public FrameLayout cornerLayout, playerLayout;
        public AppCompatTextView titleView, sizeView, dateView, durationView;
        public ImageView thumbnailView;
        public DontPressWithParentImageView actionButton, playButton;

        public CaptureViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.captureItemTitleTV);
            sizeView = view.findViewById(R.id.captureItemSizeTV);
            dateView = view.findViewById(R.id.captureItemDateTV);
            iconView = view.findViewById(R.id.captureItemIconIV);
            thumbnailView = view.findViewById(R.id.captureItemThumbnailIV);
            actionButton = view.findViewById(R.id.captureItemCloseBtn);
            cornerLayout = view.findViewById(R.id.captureItemReadImageIV);

            actionButton.setOnClickListener(this);
            cornerLayout.setOnClickListener(this);

            playerLayout = view.findViewById(R.id.capturePlayerLayout);
            playButton = view.findViewById(R.id.capturePlayBtn);
            durationView = view.findViewById(R.id.captureDurationTV);

            playButton.setVisibility(View.GONE);
            playButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The position is read at click time rather than bind time, so it reflects moves
                // made since binding. The clicked view is passed along so the listener can tell
                // which button fired.
                listener.onItemClick(view, captures.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    /**
     * Keeps the given list itself and rebinds every row, so later changes the caller makes to that
     * list reach the adapter on the next bind.
     */
    public void updateCaptures(boolean showActionButtons, ArrayList<Capture> captures) {
        this.showActionButtons = showActionButtons;
        this.captures = captures;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CaptureViewHolder(inflater.inflate(R.layout.item_capture, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CaptureViewHolder) {
            bindCaptureView((CaptureViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // captures starts as an empty list in the constructor, so the count is 0 until
        // updateCaptures is called.
        return captures.size();
    }

    /**
     * Any exception is caught and logged, so a bad item leaves its row partly bound instead of
     * crashing. For example, a null type throws at the first equalsIgnoreCase call. A null capture
     * skips the content but still sets the action button's visibility.
     */
    public final void bindCaptureView(CaptureViewHolder holder, int position) {
        try {
            Capture capture = captures.get(position);
            if (capture != null) {
                holder.titleView.setText(AppUtils.getLastPathSegment(capture.getmFilePath()));
                holder.sizeView.setText(capture.getmFileSize());

                Logger.log(TAG, capture.getRemoteURL());
                // Types are compared without regard to case, so "AUDIO" and "audio" both match. A
                // type outside this chain leaves whatever icon the recycled row last showed.
                if (capture.getType().equalsIgnoreCase("audio")) {
                    holder.iconView.setImageDrawable(ContextCompat.getDrawable(activity, iconIds[0]));
                } else if (capture.getType().equalsIgnoreCase("video")) {
                    holder.iconView.setImageDrawable(ContextCompat.getDrawable(activity, iconIds[3]));
                } else if (capture.getType().equalsIgnoreCase("image")) {
                    holder.iconView.setImageDrawable(ContextCompat.getDrawable(activity, iconIds[1]));
                } else if (capture.getType().equalsIgnoreCase("pdf")) {
                    holder.iconView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.capture_type_pdf));
                } else if (capture.getType().equalsIgnoreCase("word")) {
                    holder.iconView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.capture_type_word));
                } else if (capture.getType().equalsIgnoreCase("excel")) {
                    holder.iconView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.capture_type_excel));
                } else if (capture.getType().equalsIgnoreCase("ppt")) {
                    holder.iconView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.capture_type_ppt));
                }

                if (capture.getType().equalsIgnoreCase("audio")) {
                    holder.playerLayout.setVisibility(View.VISIBLE);
                    holder.playButton.setVisibility(View.VISIBLE);
                    // This replaces the listener set in the holder's constructor, so play clicks
                    // on audio rows go to onPlayClicked and not to OnItemClickListener.
                    holder.playButton.setOnClickListener(view -> onPlayClicked(capture, holder, view));
                } else {
                    holder.playerLayout.setVisibility(View.GONE);
                }
            }

            if (showActionButtons) {
                holder.actionButton.setVisibility(View.VISIBLE);
            } else {
                holder.actionButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.log(TAG, e.toString());
        }


    }

    /**
     * The player is stopped, reset and released before the field is set to null, so the next
     * startPlayback builds a new instance. The refresh runs even when no player existed.
     */
    public void stopPlayback() {
        try {
            if (audioPlayer != null) {
                audioPlayer.stop();
                audioPlayer.reset();
                audioPlayer.release();
                audioPlayer = null;
            }
            notifyDataSetChanged();
        } catch (Exception ignored) {

        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Capture capture, int pos);
    }

    /**
     * Clears the playing flag on every capture and rebinds, so no row still shows a stale playing
     * state.
     */
    private void refreshPlayingState() {
        clearPlayingState(captures);
        notifyDataSetChanged();
    }

    private void clearPlayingState(ArrayList<Capture> items) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setPlaying(false);
        }
    }

    /**
     * A missing file returns early, leaving the state unchanged and skipping the refresh.
     */
    public final void onPlayClicked(Capture c, CaptureViewHolder holder, View view) {
        try {
            File file = new File(c.getmFilePath());
            Logger.log(TAG, "Audio file path: " + c.getmFilePath());

            if (!file.exists()) {
                Logger.log(TAG, "Audio file does not exist!");
                return;
            }

            // Pausing needs all three conditions. If capture A is playing and B is clicked, B is
            // not flagged, so startPlayback runs for B and stops A. Clicking A again while it
            // plays pauses it instead.
            if (audioPlayer != null && audioPlayer.isPlaying() && c.isPlaying()) {
                Logger.log(TAG, "Pausing audio");
                audioPlayer.pause();
                c.setPlaying(false);
                // The saved millisecond position is used by startPlayback's seekTo. Resuming
                // therefore builds a new player and seeks to this point, because the paused one is
                // released.
                c.setCurrentPosition(audioPlayer.getCurrentPosition());
                holder.playButton.setImageResource(R.drawable.announce_play);
            } else {
                Logger.log(TAG, "Playing audio");
                startPlayback(c, holder);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            Logger.log(TAG, "Exception in playIv click: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The order matters here. stopPlayback frees the old player first, and refreshPlayingState
     * clears every flag before this capture is marked, so exactly one capture ends up flagged.
     */
    public final void startPlayback(Capture c, CaptureViewHolder holder) {
        // Stop any existing playback
        stopPlayback();

        // Create new player instance if needed
        if (audioPlayer == null) {
            audioPlayer = new MediaPlayer();
        }

        // Update playing state
        refreshPlayingState();
        // This is set after refreshPlayingState. If it were set before, clearPlayingState would
        // reset it.
        c.setPlaying(true);

        try {
            // Check if file exists before setting data source
            File file = new File(c.getmFilePath());
            if (!file.exists()) {
                Logger.log(TAG, "playMedia: File does not exist: " + c.getmFilePath());
                c.setPlaying(false);
                return;
            }

            Logger.log(TAG, "playMedia: Setting data source: " + c.getmFilePath());
            // prepare runs synchronously, so the file is read before seekTo and start are called.
            audioPlayer.setDataSource(c.getmFilePath());

            // Prepare the media player
            audioPlayer.prepare();

            // Set up completion listener
            audioPlayer.setOnCompletionListener(mp -> {
                c.setPlaying(false);
                // The position is reset to 0 so that the next play of this capture starts at the
                // beginning and not at an old paused point.
                c.setCurrentPosition(0);
                onPlaybackCompleted(holder, mp);
            });

            // Start playback
            audioPlayer.seekTo(c.getCurrentPosition());
            // For a fresh capture, getCurrentPosition is 0. After a pause, it is the position
            // stored in onPlayClicked.
            audioPlayer.start();

        } catch (IOException e) {
            Logger.log(TAG, "playMedia IOException: " + e.getMessage());
            e.printStackTrace();
            // On failure the playing flag is cleared, but the new player stays in the field and is
            // not started.
            c.setPlaying(false);
        } catch (Exception e) {
            Logger.log(TAG, "playMedia Exception: " + e.getMessage());
            e.printStackTrace();
            c.setPlaying(false);
        }
    }

    /**
     * Hands this row's play button and duration view to resetPlayerViews.
     */
    public final void onPlaybackCompleted(CaptureViewHolder viewHolder, MediaPlayer mp) {
        resetPlayerViews(viewHolder.playButton, viewHolder.durationView);
    }

    /**
     * The views are reset only while a player exists. The play icon comes back, the duration text
     * is hidden and the player is released. If the field is already null, the views are left
     * unchanged.
     */
    private void resetPlayerViews(DontPressWithParentImageView buttonIv, AppCompatTextView timeTv) {
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.reset();
            audioPlayer.release();
            audioPlayer = null;
            buttonIv.setImageResource(R.drawable.announce_play);
            timeTv.setVisibility(View.GONE);
        }

    }
}
