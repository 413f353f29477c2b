/* Stand-in for android-snowfall (com.github.jetradarmobile:android-snowfall, served by JitPack only, not by Maven Central): a view that lets white flakes fall over the screen it covers. */
package com.jetradarmobile.snowfall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class SnowfallView extends View {
    private static final int FLAKES = 40;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] x = new float[FLAKES], y = new float[FLAKES], speed = new float[FLAKES];
    private final Random random = new Random();

    public SnowfallView(Context context) {
        this(context, null);
    }

    /**
     * XML attributes are not read: the stub always draws 40 white dots of radius 4 px, unlike the
     * library, which takes flake settings from the layout.
     */
    public SnowfallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        for (int i = 0; i < FLAKES; i++) {
            x[i] = random.nextFloat();
            y[i] = random.nextFloat();
            speed[i] = 0.002f + random.nextFloat() * 0.006f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0) return;
        for (int i = 0; i < FLAKES; i++) {
            canvas.drawCircle(x[i] * getWidth(), y[i] * getHeight(), 4f, paint);
            y[i] += speed[i];
            if (y[i] > 1f) y[i] = 0f;
        }
        postInvalidateOnAnimation();
    }
}
