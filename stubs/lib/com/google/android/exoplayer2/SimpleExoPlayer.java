/*
 * Stand-in for ExoPlayer's SimpleExoPlayer (not served by Maven Central): plays the prepared
 * item through the platform's MediaPlayer and reports the player states to its listeners.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This stub plays through the platform MediaPlayer rather than ExoPlayer's own renderers, and
 * reports failures only as a move to STATE_IDLE: its listener has no onPlayerError as ExoPlayer's
 * has.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private final Context context;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int windowIndex;
    private long positionMs;

    protected SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        releaseMediaPlayer();
        if (resetPosition) {
            positionMs = 0;
        }
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(prepared -> {
            if (positionMs > 0) {
                prepared.seekTo((int) positionMs);
            }
            setState(STATE_READY);
            if (playWhenReady) {
                prepared.start();
            }
        });
        mp.setOnCompletionListener(done -> {
            positionMs = done.getDuration();
            setState(STATE_ENDED);
        });
        mp.setOnErrorListener((failed, what, extra) -> {
            setState(STATE_IDLE);
            return true;
        });
        try {
            if (surfaceHolder != null) {
                mp.setDisplay(surfaceHolder);
            }
            mp.setDataSource(context, mediaSource.getMediaItem().uri);
            setState(STATE_BUFFERING);
            mp.prepareAsync();
        } catch (Exception e) {
            setState(STATE_IDLE);
        }
    }

    /**
     * A null view drops the holder but leaves the current MediaPlayer drawing to the old surface,
     * unlike ExoPlayer, which clears the video surface.
     */
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        surfaceHolder = surfaceView == null ? null : surfaceView.getHolder();
        if (mediaPlayer != null && surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && playbackState == STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
        // Listeners hear of every call, even one that changes nothing, unlike ExoPlayer, which
        // reports only a change.
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        // The window index is only stored, and no seek fails on a bad index, unlike ExoPlayer.
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
        if (mediaPlayer != null && playbackState >= STATE_READY) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer != null && playbackState == STATE_READY) {
            positionMs = mediaPlayer.getCurrentPosition();
        }
        return positionMs;
    }

    public long getDuration() {
        // An unknown duration gives 0 here, unlike ExoPlayer, which gives C.TIME_UNSET.
        return mediaPlayer != null && playbackState >= STATE_READY ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    @Override
    public void stop() {
        getCurrentPosition();
        releaseMediaPlayer();
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        releaseMediaPlayer();
        listeners.clear();
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setState(int state) {
        if (state == playbackState) {
            return;
        }
        playbackState = state;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
