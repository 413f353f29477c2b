package unnamed

import android.os.Build
import android.window.BackEvent
import androidx.annotation.RequiresApi

/**
 * An immutable snapshot of one back-gesture update. It can be built from raw values, from a
 * platform BackEvent, or from a bc5.
 */
class BackEventCompat {
    /**
     * X location of the touch point of this [BackEventCompat].
     */
    val touchX: Float

    /**
     * Y location of the touch point of this [BackEventCompat].
     */
    val touchY: Float

    /**
     * How far along the back gesture is.
     */
    val progress: Float

    /**
     * Which edge the swipe starts from.
     */
    val swipeEdge: Int

    /**
     * Frame time of this [BackEventCompat]; 0 where the platform does not provide it.
     */
    val frameTimeMillis: Long


    /**
     * @param touchX The X location of the touch point of this `BackEventCompat`
     * @param touchY The Y location of the touch point of this `BackEventCompat`
     * @param progress How far along the back gesture is.
     * @param swipeEdge Indicates which edge the swipe starts from.
     * @param frameTimeMillis The frame time of this `BackEventCompat`.
     */
    constructor(
        touchX: Float,
        touchY: Float,
        progress: Float,
        swipeEdge: Int,
        frameTimeMillis: Long
    ) {
        this.touchX = touchX
        this.touchY = touchY
        this.progress = progress
        this.swipeEdge = swipeEdge
        this.frameTimeMillis = frameTimeMillis
    }

    /**
     * BackEvent exists from API 34. Frame time is only read on API 36 and above; below that it is
     * stored as 0.
     */
    @RequiresApi(34)
    constructor(backEvent: BackEvent) : this(
        backEvent.getTouchX(),
        backEvent.getTouchY(),
        backEvent.getProgress(),
        backEvent.getSwipeEdge(),
        if (Build.VERSION.SDK_INT >= 36) {
            backEvent.getFrameTimeMillis()
        } else 0L
    )

    /**
     * Creates an instance with the values of the given navigation event.
     *
     * @param navigationEvent Source event.
     */
    constructor(navigationEvent: bc5) : this(
        navigationEvent.d(), navigationEvent.e(), navigationEvent.b(),
        navigationEvent.c(), navigationEvent.a()
    )

    override fun toString(): String {
        return "BackEventCompat(touchX=$touchX, touchY=$touchY, progress=$progress, swipeEdge=$swipeEdge, frameTimeMillis=$frameTimeMillis)"
    }
}
