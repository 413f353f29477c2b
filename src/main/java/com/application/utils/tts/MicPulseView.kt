/*
 * Draws a pulsing microphone indicator: three concentric filled circles, each growing and
 * shrinking on its own timing, behind a centered mic icon. Each ring has its own ValueAnimator
 * that loops a scale factor back and forth and calls invalidate on every frame, and onDraw reads
 * those scale fields to size the circles. Animators are created in init, can be paused and resumed
 * by callers, are cancelled and dropped on detach, and are rebuilt on the next attach.
 */
package com.application.utils.tts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.application.R
import com.application.utils.ApplicationLoader
import androidx.core.content.ContextCompat

class MicPulseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    val outerPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ApplicationLoader.getInstance().getColor(R.color.input_secondary)
            style = Paint.Style.FILL
        }

    val middlePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ApplicationLoader.getInstance().getColor(R.color.input_scrim)
            style = Paint.Style.FILL
        }

    val innerPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ApplicationLoader.getInstance().getColor(R.color.input_tertiary)
            style = Paint.Style.FILL
        }

    /**
     * The !! throws during construction if the drawable cannot be loaded.
     */
    private val micIcon: Drawable = ContextCompat.getDrawable(context, R.drawable.mic_24)!!

    private var outerAnimator: ValueAnimator? = null

    private var middleAnimator: ValueAnimator? = null

    private var innerAnimator: ValueAnimator? = null

    /**
     * Starting values equal each animator's start value, so the first frame matches the animation.
     */
    private var outerScale = 0.7f

    private var middleScale = 0.8f

    private var innerScale = 0.9f

    init {
        // Animators start at construction, before the view is attached, and run until
        // pauseAnimators is called or the view is detached.
        startAnimators()
    }

    /**
     * Pausing keeps the animator objects, so resumeAnimators continues from the current scale.
     */
    fun pauseAnimators() {
        outerAnimator?.pause()
        middleAnimator?.pause()
        innerAnimator?.pause()
    }

    fun resumeAnimators() {
        outerAnimator?.resume()
        middleAnimator?.resume()
        innerAnimator?.resume()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The null check stops init's animators from being duplicated on the first attach; only a
        // prior detach clears them.
        if (outerAnimator == null) startAnimators()
    }

    override fun onDetachedFromWindow() {
        outerAnimator?.cancel()
        middleAnimator?.cancel()
        innerAnimator?.cancel()
        // Nulling is what lets onAttachedToWindow rebuild the animators.
        outerAnimator = null
        middleAnimator = null
        innerAnimator = null
        super.onDetachedFromWindow()
    }

    /**
     * Periods of 900, 750 and 600 ms differ, so the rings drift out of phase; with REVERSE, each
     * full grow-and-shrink cycle lasts twice its duration.
     */
    private fun startAnimators() {
        outerAnimator =
            ValueAnimator.ofFloat(0.7f, 1f).apply {
                duration = 900
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    outerScale = it.animatedValue as Float
                    invalidate()
                }
                start()
            }

        middleAnimator =
            ValueAnimator.ofFloat(0.8f, 1f).apply {
                duration = 750
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    middleScale = it.animatedValue as Float
                    invalidate()
                }
                start()
            }

        innerAnimator =
            ValueAnimator.ofFloat(0.9f, 1f).apply {
                duration = 600
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    innerScale = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val cx = width / 2f
        val cy = height / 2f

        // All radii derive from width alone. For width 200 the outer radius swings 63–90, middle
        // 56–70 and inner 45–50; drawing outer first lets smaller circles paint over larger ones.
        val outerRadius = (width / 2f) * 0.9f * outerScale
        val middleRadius = (width / 2f) * 0.7f * middleScale
        val innerRadius = (width / 2f) * 0.5f * innerScale

        canvas.drawCircle(cx, cy, outerRadius, outerPaint)
        canvas.drawCircle(cx, cy, middleRadius, middlePaint)
        canvas.drawCircle(cx, cy, innerRadius, innerPaint)

        // Integer division: width 200 gives iconSize 66 and half 33, so the bounds span 67 to 133
        // around center 100.
        val iconSize = width / 3
        val half = iconSize / 2

        micIcon.setBounds(
            (cx - half).toInt(),
            (cy - half).toInt(),
            (cx + half).toInt(),
            (cy + half).toInt(),
        )

        micIcon.draw(canvas)
    }
}
