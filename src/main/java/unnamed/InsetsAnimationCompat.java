/*
 * Static factory that builds a WindowInsetsAnimation from inset types, an interpolator and a
 * duration; that constructor needs API 30.
 */
package unnamed;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class InsetsAnimationCompat {
    public static WindowInsetsAnimation createAnimation(int types, final Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(types, interpolator, durationMillis);
    }
}
