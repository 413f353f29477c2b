/*
 * Stand-in for ExoPlayer's Player interface (com.google.android.exoplayer2, not served by Maven
 * Central): the playback states and the members that the app's video screens call.
 */
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }
    }

    void setPlayWhenReady(boolean playWhenReady);

    void seekTo(int windowIndex, long positionMs);

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    long getCurrentPosition();

    int getCurrentWindowIndex();

    void stop();

    void release();
}
