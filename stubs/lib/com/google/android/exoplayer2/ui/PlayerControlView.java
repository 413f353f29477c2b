/*
 * Stand-in for ExoPlayer's PlayerControlView (not served by Maven Central): a play/pause button
 * and a time bar over the player, shown and hidden on request.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerControlView extends LinearLayout {

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    private final ImageButton playPauseButton;
    private final DefaultTimeBar timeBar;
    private Player player;
    private VisibilityListener visibilityListener;

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playPauseButton = new ImageButton(context);
        playPauseButton.setOnClickListener(v -> {
            // Only a SimpleExoPlayer is toggled; for any other Player the button does nothing,
            // unlike ExoPlayer's controls.
            if (player instanceof SimpleExoPlayer) {
                SimpleExoPlayer simple = (SimpleExoPlayer) player;
                simple.setPlayWhenReady(!simple.getPlayWhenReady());
                updateProgress();
            }
        });
        addView(playPauseButton);
        timeBar = new DefaultTimeBar(context);
        addView(timeBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setPlayer(Player player) {
        this.player = player;
        updateProgress();
    }

    public void setVisibilityListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Unlike ExoPlayer's controller, this one never hides itself after a timeout.
     */
    public void show() {
        updateProgress();
        changeVisibility(VISIBLE);
    }

    public void hide() {
        changeVisibility(GONE);
    }

    private void changeVisibility(int visibility) {
        if (getVisibility() != visibility) {
            setVisibility(visibility);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(visibility);
            }
        }
    }

    /**
     * Progress is read only on setPlayer, show and a button press; unlike ExoPlayer's view,
     * nothing refreshes it during playback.
     */
    private void updateProgress() {
        boolean playing = false;
        if (player instanceof SimpleExoPlayer) {
            SimpleExoPlayer simple = (SimpleExoPlayer) player;
            playing = simple.getPlayWhenReady();
            timeBar.setDuration(simple.getDuration());
            timeBar.setPosition(simple.getCurrentPosition());
        }
        playPauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
