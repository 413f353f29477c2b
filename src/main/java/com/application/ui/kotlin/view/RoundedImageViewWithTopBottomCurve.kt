/*
 * Gives a ShapeableImageView 30 dp rounded corners and a quadratic curve along its top and bottom
 * edges, applied once from whichever constructor runs.
 */
package com.application.ui.kotlin.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.google.android.material.imageview.ShapeableImageView
import unnamed.OffsetDrawer
import com.google.android.material.shape.ShapePath

class RoundedImageViewWithTopBottomCurve : ShapeableImageView {

    constructor(context: Context) : super(context) {
        applyCurvedShape()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyCurvedShape()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        applyCurvedShape()
    }

    /**
     * Converts dp to pixels for the current density and truncates: at density 2.0 the curve is 40
     * px and the corner radius 60 px.
     */
    private fun applyCurvedShape() {
        val curveSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20f,
            resources.displayMetrics
        ).toInt()

        val cornerRadiusPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            30f,
            resources.displayMetrics
        ).toInt()

        // Starts from the current shape model, so settings other than the corners and the top and
        // bottom edges are kept.
        val shapeModel = shapeAppearanceModel.toBuilder()
            // corner family 0: rounded
            .setAllCorners(0, cornerRadiusPx.toFloat())
            .setTopEdge(TopCurveEdgeTreatment(curveSizePx))
            .setBottomEdge(BottomCurveEdgeTreatment(curveSizePx))
            .build()

        shapeAppearanceModel = shapeModel
    }

    private class TopCurveEdgeTreatment(private val curveSizePx: Int) : OffsetDrawer() {
        override fun drawSegment(
            length: Float,
            sideA: Float,
            sideB: Float,
            shapePath: ShapePath
        ) {
            // Draws from the edge start to its end with the control point at the midpoint,
            // curveSizePx off the edge line; a quadratic curve reaches half that offset, so 20 px
            // for 40.
            shapePath.quadToPoint(
                length / 2,
                curveSizePx.toFloat(),
                length,
                0f
            )
        }
    }

    private class BottomCurveEdgeTreatment(private val curveSizePx: Int) : OffsetDrawer() {
        override fun drawSegment(
            length: Float,
            sideA: Float,
            sideB: Float,
            shapePath: ShapePath
        ) {
            shapePath.quadToPoint(
                length / 2,
                curveSizePx.toFloat(),
                length,
                0f
            )
        }
    }
}
