/*
 * Stand-in for ExoPlayer's DefaultTimeBar (not served by Maven Central): a horizontal bar of the
 * played part of the item.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultTimeBar extends ProgressBar implements TimeBar {
    private final List<OnScrubListener> listeners = new CopyOnWriteArrayList<>();

    public DefaultTimeBar(Context context) {
        this(context, null);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setDuration(long durationMs) {
        setMax((int) Math.min(Integer.MAX_VALUE, durationMs));
    }

    public void setPosition(long positionMs) {
        setProgress((int) Math.min(Integer.MAX_VALUE, positionMs));
    }

    @Override
    public void addListener(OnScrubListener listener) {
        // Listeners are stored but never called: unlike ExoPlayer's bar, this one sends no scrub
        // events when dragged.
        listeners.add(listener);
    }
}
