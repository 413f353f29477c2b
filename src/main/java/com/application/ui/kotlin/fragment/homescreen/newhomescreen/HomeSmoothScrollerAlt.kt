package com.application.ui.kotlin.fragment.homescreen.newhomescreen

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Same pace as HomeSmoothScroller: each pixel costs 100 divided by densityDpi milliseconds, so
 * 0.25 ms at 400 dpi.
 */
class HomeSmoothScrollerAlt(context: Context) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 100f / displayMetrics.densityDpi
    }
}
