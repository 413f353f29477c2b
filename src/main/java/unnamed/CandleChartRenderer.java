/*
 * Renders candle-type chart data for a CandleDataProvider, using the animator and viewport handler
 * held by ChartDataRenderer. Value drawing is gated by isDrawingValuesAllowed, and highlight
 * drawing acts only when at least one highlight is passed.
 */
package unnamed;

import android.graphics.Canvas;

public class CandleChartRenderer extends ChartDataRenderer {

    public CandleDataProvider chart;

    /**
     * Preallocated coordinate arrays: 8 floats for the shadow and 4 each for body, upper and lower
     * segments.
     */
    public float[] shadowBuffer = new float[8], bodyBuffer = new float[4], upperBuffer = new float[4], lowerBuffer = new float[4];
    public float[] colorBuffer = new float[4];

    public CandleChartRenderer(CandleDataProvider chart, ChartAnimator mAnimator, ViewPortHandler mViewPortHandler) {
        super(mAnimator, mViewPortHandler);
        this.chart = chart;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        chart.getCandleData();
        throw null;
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        chart.getCandleData();

        // An empty highlight array does nothing beyond reading the candle data.
        if (indices.length > 0) {
            indices[0].getDataIndex();
            throw null;
        }
    }

    @Override
    public void drawValues(Canvas c) {
        // When the base class refuses value drawing for this chart, the method returns without
        // touching the data.
        if (isDrawingValuesAllowed(chart)) {
            chart.getCandleData();
            throw null;
        }
    }
}
