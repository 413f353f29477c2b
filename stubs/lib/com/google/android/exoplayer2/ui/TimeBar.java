/*
 * Stand-in for ExoPlayer's TimeBar (not served by Maven Central): a seek bar that tells its
 * listeners when the user drags it.
 */
package com.google.android.exoplayer2.ui;

public interface TimeBar {
    interface OnScrubListener {
        void onScrubStart(TimeBar timeBar, long position);

        void onScrubMove(TimeBar timeBar, long position);

        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }

    void addListener(OnScrubListener listener);
}
