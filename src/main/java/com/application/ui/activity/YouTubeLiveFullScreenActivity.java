/*
 * Shows one YouTube video full screen: onCreate sets the layout, reads the video id from the
 * launching intent, then initializes the player view with this activity as listener, and the
 * success callback loads that id. The id is read before initialization starts, so it is set when
 * the callback runs.
 */
package com.application.ui.activity;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import com.application.R;

import unnamed.Logger;

public class YouTubeLiveFullScreenActivity extends YouTubeShareActivity {
    public static final String TAG = "YouTubeLiveFullScreenActivity";

    public String videoId;

    public YouTubePlayerView playerView;

    private void loadVideoId() {
        try {
            // getStringExtra gives null when the "id" extra is absent; any exception is only
            // logged, leaving videoId unset.
            videoId = getIntent().getStringExtra("id");
        }catch (Exception e){
            Logger.logException(TAG, e);
        }
    }

    private void initPlayer(){
        // Must run after setContentView, since the view comes from that layout.
        playerView = findViewById(R.id.youtube_view);
        playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its earlier video, so loading again would restart playback.
        if (!wasRestored) {
            player.loadVideo(videoId);
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        }
    }

    @Override
    public YouTubePlayer.Provider getYouTubePlayer() {
        // Looks the view up again rather than using the playerView field.
        return findViewById(R.id.youtube_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_youtube_full_screen);
        loadVideoId();
        initPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
