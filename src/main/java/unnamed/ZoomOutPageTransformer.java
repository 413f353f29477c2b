package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transition of the question pagers (quiz, feedback, correct answers): a page that moves
 * off the centre shrinks towards MIN_SCALE and fades towards MIN_ALPHA; pages wholly off screen
 * are hidden.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
