/*
 * Extends the app's own LinearLayoutManager, horizontal by default, and returns the screen width
 * in pixels as extra layout space, for example 1080 on a 1080-pixel-wide display.
 */
package com.application.ui.kotlin.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.application.utils.LinearLayoutManager

class PreCachingLayoutManager(
    context: Context,
    orientation: Int = RecyclerView.HORIZONTAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private val screenWidth = context.resources.displayMetrics.widthPixels

    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        return screenWidth
    }
}
