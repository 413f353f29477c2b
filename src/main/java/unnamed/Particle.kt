package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import kotlin.math.cos
import kotlin.math.sin

/**
 * A particle has these basics and is capable of rendering itself to a canvas.
 */
class Particle(val randomizer: Randomizer, val params: ParticleParams) {
  private var x = 0.0
  private var y = 0.0
  private var size = 0
  private var velocityX = 0.0
  private var velocityY = 0.0
  private var _paint: Paint? = null
  private var reversed = false
  private var isWrapping = true
  private var alpha = 255
  private var bitmap: Bitmap? = null

  /**
   * Must stay below the property initializers, or they would overwrite what reset assigns.
   */
  init {
    reset()
  }

  /**
   * Draws the particle onto a canvas.
   * @param canvas The canvas to draw the particle on
   */
  fun draw(canvas: Canvas) {
    val bmp = bitmap
    if (bmp != null) {
      canvas.drawBitmap(bmp, x.toFloat(), y.toFloat(), paint)
    } else {
      canvas.drawCircle(x.toFloat(), y.toFloat(), size.toFloat(), paint)
    }
  }

  /**
   * Returns the paint being used to draw the particle, creating it on first use.
   */
  val paint: Paint
    get() {
      // Created on demand, so reset can set the alpha during construction.
      if (_paint == null) {
        _paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
          color = Color.WHITE
          style = Paint.Style.FILL
        }
      }
      return _paint!!
    }

  /**
   * Checks whether or not this particle lies in the displayable screen space.
   * @return Whether or not the particle lies in viewable screen space.
   */
  fun isInBounds() = isWrapping || (y > 0 && y < params.height)

  /**
   * Resets the particle, either to the default state for the first time,
   * or as a recycled particle.
   * @param y The y position to reset the particle to. If null, a random y will be selected.
   */
  fun reset(y: Double? = null) {
    isWrapping = true
    size = randomizer.randomInt(params.minSize, params.maxSize, true)

    // reset bitmap
    val bmp = params.bitmap
    if (bmp != null) {
      // Square at the particle's size; with no params bitmap it stays null and draw uses a circle
      // of that radius.
      bitmap = Bitmap.createScaledBitmap(bmp, size, size, false)
    }

    // size and direction affect velocity
    val speedInPixels = (size - params.minSize).toFloat() / (params.maxSize - params.minSize) *
        (params.maxSpeed - params.minSpeed) + params.minSpeed
    // Angle in degrees from straight down, up to maxAngle either side; sin drives x and cos drives
    // y, so 0 falls vertically.
    val angle = Math.toRadians(randomizer.randomDouble(params.maxAngle) * randomizer.randomSignum())
    velocityX = speedInPixels * sin(angle)
    velocityY = speedInPixels * cos(angle)

    // reload alpha into the paint
    alpha = randomizer.randomInt(params.minAlpha, params.maxAlpha)
    paint.alpha = alpha

    x = randomizer.randomDouble(params.width).toDouble()

    if (y != null) {
      this.y = y
    } else {
      // if y isn't defined, we can just scatter particles across the screen.
      this.y = randomizer.randomDouble(params.height).toDouble()

      // if we're not falling down from the top, shift the particle above the screen
      if (!params.falling) {
        // Moves y from 0 to height into -(height + size) to -size, fully above the top edge.
        this.y -= (params.height + size)
      }
    }
  }

  /**
   * Updates the particle - recycling it if it moves off screen.
   */
  fun update() {
    // update position from velocity
    x += velocityX
    y += velocityY

    // we can recycle the particle, either by looping it or wrapping it
    if (y > params.height) {
      if (isWrapping) {
        if (reversed) {
          // if we were reversing, stop reversing and start over
          reversed = false
          reset()
        } else {
          // otherwise restart just above the top
          reset(-size.toDouble())
        }
      } else {
        // keep going but also reverse
        y = params.height + size.toDouble()
        reversed = true
      }
    }

    // update alpha
    if (params.fading) {
      // Fades with distance fallen: base alpha 200, height 1000 and y 750 give 50.
      paint.alpha = (alpha * ((params.height - y).toFloat() / params.height)).toInt()
    }
  }

  /**
   * A class defining the parameters that particles should respect.
   */
  class ParticleParams(val width: Int, val height: Int, val bitmap: Bitmap?, val minAlpha: Int, val maxAlpha: Int,
                       val maxAngle: Int,val minSize: Int, val maxSize: Int,
                       val minSpeed: Int, val maxSpeed: Int, val fading: Boolean, val falling: Boolean)
}
