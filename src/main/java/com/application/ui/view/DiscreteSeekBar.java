/*
 * Installs its own OnSeekBarChangeListener on the platform seek bar. That listener tracks whether
 * a drag is in progress and forwards each event to this class's listener, with the DiscreteSeekBar
 * itself as the source. While dragging, onDraw paints the value text at the thumb's x position
 * along the padded track. The transformer turns the progress into that text.
 */
package com.application.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.application.R;

/**
 * A seek bar between a minimum and a maximum that, while it is dragged, shows the value above
 * the thumb as the numeric transformer writes it (for example a playing time).
 */
public class DiscreteSeekBar extends AppCompatSeekBar {

    /**
     * Only onProgressChanged must be implemented; the start and stop callbacks default to doing
     * nothing.
     */
    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        default void onStartTrackingTouch(DiscreteSeekBar seekBar) {
        }

        default void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        }
    }

    /** Turns the bar's value into the value shown: a number, or a string when useStringTransform. */
    public abstract static class NumericTransformer {
        public abstract int transform(int value);

        /**
         * The default string form is the plain number. It is used only when useStringTransform
         * returns true.
         */
        public String transformToString(int value) {
            return String.valueOf(value);
        }

        public boolean useStringTransform() {
            return false;
        }
    }

    /** A NumericTransformer whose string form is format(value), used when isFormatEnabled. */
    public abstract static class ValueTransformer extends NumericTransformer {
        public String format(int value) {
            return String.valueOf(value);
        }

        public boolean isFormatEnabled() {
            return false;
        }

        /**
         * These are final, so subclasses pick the string form only through format and
         * isFormatEnabled.
         */
        @Override
        public final String transformToString(int value) {
            return format(value);
        }

        @Override
        public final boolean useStringTransform() {
            return isFormatEnabled();
        }
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private NumericTransformer transformer;
    private OnProgressChangeListener listener;
    private int min;
    private boolean dragging;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DiscreteSeekBar);
        // Min, then max, then progress: the start value is applied after the range is set, within
        // the final range. The defaults are 0, 100 and 0.
        setMin(a.getInt(R.styleable.DiscreteSeekBar_dsb_min, 0));
        setMax(a.getInt(R.styleable.DiscreteSeekBar_dsb_max, 100));
        setProgress(a.getInt(R.styleable.DiscreteSeekBar_dsb_value, 0));
        a.recycle();
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF424242);
        // super is used so this wrapper is the platform listener. A later call to
        // setOnSeekBarChangeListener would replace it and end both the dragging flag and the
        // forwarding.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragging = true;
                if (listener != null) listener.onStartTrackingTouch(DiscreteSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Invalidating after release removes the value text, since onDraw only paints it
                // while dragging.
                dragging = false;
                invalidate();
                if (listener != null) listener.onStopTrackingTouch(DiscreteSeekBar.this);
            }
        });
    }

    @Override
    public synchronized void setMin(int min) {
        // A copy of min is kept for onDraw's position arithmetic.
        this.min = min;
        super.setMin(min);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setNumericTransformer(NumericTransformer transformer) {
        this.transformer = transformer;
    }

    /** The current value as the transformer shows it. */
    public String getValueText() {
        int value = getProgress();
        if (transformer == null) return String.valueOf(value);
        // Example: a transformer that has useStringTransform false and returns v*10 gives "70" at
        // progress 7.
        return transformer.useStringTransform() ? transformer.transformToString(value)
                : String.valueOf(transformer.transform(value));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text is skipped when max is not above min, which also avoids dividing by zero.
        if (dragging && getMax() > min) {
            int track = getWidth() - getPaddingLeft() - getPaddingRight();
            // With 16px of padding on each side and a width of 232, the track is 200. Min 0, max
            // 100 and progress 25 give x = 16 + 50 = 66.
            float x = getPaddingLeft() + track * (getProgress() - min) / (float) (getMax() - min);
            // The baseline at -ascent puts the top of the text at the view's top edge.
            canvas.drawText(getValueText(), x, -textPaint.ascent(), textPaint);
        }
    }
}
