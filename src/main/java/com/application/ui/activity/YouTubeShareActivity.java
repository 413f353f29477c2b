package com.application.ui.activity;

import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

/**
 * The base of the YouTube screens: it hosts the player view that getYouTubePlayer names and, when
 * the player cannot start, tells the user why.
 */
public abstract class YouTubeShareActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    public abstract YouTubePlayer.Provider getYouTubePlayer();

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Toast.makeText(this, "YouTube player: " + result, Toast.LENGTH_LONG).show();
    }
}
