/*
 * Turns a horizontal ViewPager into a vertical one. The page transformer cancels the built-in
 * sideways slide and moves pages along Y instead. Touch events get their axes swapped, so vertical
 * drags drive the horizontal paging logic.
 */
package com.application.ui.kotlin.adapter.vilt

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class VerticalViewPager(
    context: Context,
    attrs: AttributeSet?
) : ViewPager(context, attrs) {

    init {
        setPageTransformer(true, VerticalPageTransformer())
        overScrollMode = OVER_SCROLL_NEVER
    }

    class VerticalPageTransformer : ViewPager.PageTransformer {
        override fun transformPage(view: View, position: Float) {
            // The pager shifts each page by position times width. Adding -position times width
            // cancels that, and position times height stacks pages vertically, so position 1 sits
            // one full height below.
            view.translationX = view.width * -position
            view.translationY = position * view.height
        }
    }

    fun swapEventAxes(ev: MotionEvent): MotionEvent {
        val width = width.toFloat()
        val height = height.toFloat()

        // The swap is scaled: a touch at half the height becomes x at half the width, so a drag
        // keeps its fraction of the page.
        ev.setLocation(
            ev.y / height * width,
            ev.x / width * height
        )
        return ev
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val intercepted = super.onInterceptTouchEvent(swapEventAxes(ev))
        // The event is changed in place, and applying the swap twice gives back the original x and
        // y before the event moves on.
        swapEventAxes(ev) // restore
        return intercepted
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return super.onTouchEvent(swapEventAxes(ev))
    }
}
