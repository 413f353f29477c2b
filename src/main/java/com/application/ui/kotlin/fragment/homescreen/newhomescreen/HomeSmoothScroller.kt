package com.application.ui.kotlin.fragment.homescreen.newhomescreen

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls a RecyclerView at 100 ms per inch, four times slower than the default 25; at 480 dpi
 * that is 100/480 ≈ 0.21 ms per pixel.
 */
class HomeSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 100f / displayMetrics.densityDpi
    }
}
