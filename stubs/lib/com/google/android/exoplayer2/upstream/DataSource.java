/*
 * Stand-in for ExoPlayer's DataSource (not served by Maven Central): only its Factory type.
 */
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
