package com.application.ui.kotlin.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Takes a drag only along an axis the layout manager can scroll. A perpendicular drag, such as a
 * vertical swipe on a horizontal list, stays with the parent.
 */
class OrientationAwareRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var touchStartX = 0f
    private var touchStartY = 0f
    /**
     * Set by the scroll listener below. It is true while dragging or settling.
     */
    private var scrollInProgress = false

    init {

        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollInProgress = newState != SCROLL_STATE_IDLE
            }
        })
    }


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The axis checks below need a layout manager.
        if (layoutManager == null) return super.onInterceptTouchEvent(ev)

        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Each later move is measured from this down point, not from the previous move.
                touchStartX = ev.x
                touchStartY = ev.y

                if (scrollInProgress) {
                    // While still scrolling, the down event is passed on as an up event
                    val upEvent = MotionEvent.obtain(ev).apply {
                        action = MotionEvent.ACTION_UP
                    }
                    super.onInterceptTouchEvent(upEvent).also { upEvent.recycle() }
                } else {
                    super.onInterceptTouchEvent(ev)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val dX = abs(ev.x - touchStartX)
                val dY = abs(ev.y - touchStartY)

                // Check if the scroll direction is allowed by the layout manager
                val isScrollingVertically = dY >= dX
                if (isScrollingVertically) {
                    // Scrolling vertically. Is this RecyclerView configured to scroll vertically?
                    if (layoutManager!!.canScrollVertically()) {
                        // Yes, so let it handle the event.
                        super.onInterceptTouchEvent(ev)
                    } else {
                        // No, so let the parent handle it.
                        false
                    }
                } else {
                    // Scrolling horizontally. Is this RecyclerView configured to scroll horizontally?
                    if (layoutManager!!.canScrollHorizontally()) {
                        // Yes, so let it handle the event.
                        super.onInterceptTouchEvent(ev)
                    } else {
                        // No, so let the parent handle it.
                        false
                    }
                }
            }
            else -> super.onInterceptTouchEvent(ev)
        }
    }
}
