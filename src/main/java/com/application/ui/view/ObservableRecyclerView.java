package com.application.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that reports its scroll to one callback: how far it has scrolled vertically in
 * total, and whether the user is dragging it.
 */
public class ObservableRecyclerView extends RecyclerView {

    public interface ScrollViewCallbacks {
        void onScrollChanged(int scrollY, boolean dragging);
    }

    private ScrollViewCallbacks callbacks;
    private int scrollY;

    public ObservableRecyclerView(Context context) {
        super(context);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewCallbacks(ScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public int getCurrentScrollY() {
        return scrollY;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scrollY += dy;
        if (callbacks != null) {
            callbacks.onScrollChanged(scrollY, getScrollState() == SCROLL_STATE_DRAGGING);
        }
    }
}
