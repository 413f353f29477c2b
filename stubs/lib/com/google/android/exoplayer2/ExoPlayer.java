/*
 * Stand-in for ExoPlayer's ExoPlayer interface (not served by Maven Central): a Player that
 * prepares a MediaSource.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {
    void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);
}
