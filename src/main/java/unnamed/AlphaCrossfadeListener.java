/*
 * Fades one view out and another in as a float animation runs. On each frame, the animated
 * fraction is turned into a pair of alphas, and each view that is not null gets one of them.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public class AlphaCrossfadeListener implements ValueAnimator.AnimatorUpdateListener {

    public final View fromView;
    public final View toView;
    /**
     * Reused on every frame so updates allocate nothing. Index 0 holds fromView's alpha and index
     * 1 holds toView's.
     */
    public final float[] alphas;

    public AlphaCrossfadeListener(View fromView, View toView) {
        this.fromView = fromView;
        this.toView = toView;
        alphas = new float[2];
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animator) {
        // The cast requires an animator that produces Float values, such as one made with
        // ValueAnimator.ofFloat; any other value type throws ClassCastException here.
        CrossfadeHelper.computeAlphas((Float) animator.getAnimatedValue(), alphas);
        if (fromView != null) fromView.setAlpha(alphas[0]);
        if (toView != null) toView.setAlpha(alphas[1]);
    }
}
