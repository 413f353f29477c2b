/*
 * Draws twelve bars whose heights follow a sine wave. A ValueAnimator sweeps the phase through one
 * full turn each second, without end, and redraws the view on every step. A non-null animator
 * marks the view as waving. While the animator is null, every bar is drawn at the low idle height.
 */
package com.application.utils.tts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.application.R

/**
 * The text-to-speech sheet's sound wave: a row of bars that rise and fall while the text is read
 * (startWave) and lie flat when it stops (stopWave).
 */
class WaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.mainSecondThemeColor)
    }
    private var phase = 0f
    private var animator: ValueAnimator? = null

    fun startWave() {
        // Cancels any running animator so that a second start does not leave two animators driving
        // the phase.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, (2 * Math.PI).toFloat()).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                phase = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopWave() {
        animator?.cancel()
        animator = null
        phase = 0f
        invalidate()
    }

    fun isWaving(): Boolean = animator != null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bars = 12
        // Each bar takes half of its slot. Width 240 gives barWidth 10, bar 0 at 5..15 and bar 11
        // at 225..235.
        val barWidth = width / (bars * 2f)
        for (i in 0 until bars) {
            // Levels range from 0.1 to 1.0 of the height, and each bar's phase is shifted by 0.6
            // radians from the one before, so the crest moves along the row.
            val level = if (animator == null) 0.1f else 0.55f + 0.45f * Math.sin(phase + i * 0.6).toFloat()
            val barHeight = height * level
            val left = i * 2 * barWidth + barWidth / 2
            canvas.drawRect(left, (height - barHeight) / 2, left + barWidth, (height + barHeight) / 2, paint)
        }
    }
}
