/*
 * Turns a Drawable into a Bitmap. A BitmapDrawable returns the bitmap it holds, a VectorDrawable
 * is rendered into a new bitmap, and any other type throws IllegalArgumentException.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable

fun Drawable.toBitmap(): Bitmap {
    return when (this) {
        is BitmapDrawable -> bitmap
        is VectorDrawable -> vectorToBitmap(this)
        else -> throw IllegalArgumentException("Unsupported drawable type")
    }
}

/**
 * The bitmap takes the drawable's intrinsic size. Bitmap.createBitmap throws if either dimension
 * is 0 or less, for example when a vector has no intrinsic size.
 */
fun vectorToBitmap(vectorDrawable: VectorDrawable): Bitmap {
    val bitmap = Bitmap.createBitmap(
        vectorDrawable.intrinsicWidth,
        vectorDrawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // The bounds are set to the full canvas so the vector is drawn over the whole bitmap.
    vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
    vectorDrawable.draw(canvas)
    return bitmap
}
