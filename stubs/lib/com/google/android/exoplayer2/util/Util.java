/*
 * Stand-in for ExoPlayer's Util (not served by Maven Central): the platform version.
 */
package com.google.android.exoplayer2.util;

import android.os.Build;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }
}
