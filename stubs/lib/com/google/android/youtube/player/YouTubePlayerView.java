/*
 * Stand-in for the YouTube Android Player API's YouTubePlayerView (plain: the YouTube service is
 * not on this machine): it starts at once and shows the id of the video that it is asked to play.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final TextView label;
    private String videoId;
    private YouTubePlayer.PlayerStyle style = YouTubePlayer.PlayerStyle.DEFAULT;
    private boolean fullscreenMode;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public String getVideoId() {
        return videoId;
    }

    public YouTubePlayer.PlayerStyle getPlayerStyle() {
        return style;
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void loadVideo(String id) {
                videoId = id;
                label.setText("YouTube: " + id);
            }

            @Override
            public void cueVideo(String id) {
                loadVideo(id);
            }

            @Override
            public void setPlayerStyle(PlayerStyle playerStyle) {
                style = playerStyle;
            }

            @Override
            public void setFullscreen(boolean fullscreen) {
                // Only recorded; the view does not change its size.
                fullscreenMode = fullscreen;
            }
        }, false);
    }
}
