/*
 * Stand-in for ExoPlayer's MediaSource (not served by Maven Central): what a player prepares.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

public interface MediaSource {
    MediaItem getMediaItem();
}
