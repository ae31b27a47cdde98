package inc.gb.cp20.repmobile2_3.mb_tot_data.animations;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Class for providing a Custom animation for Page Scroller
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
        /**
         * Smallest scale a page reaches when it sits fully to the right; the scale grows linearly
         * back to 1 at the centre.
         */
        private static final float MIN_SCALE = 0.75f;

        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            if (position < -1) { // [-Infinity,-1)
                /*
                 * This page is way off-screen to the left
                 */
                view.setAlpha(0);

            } else if (position <= 0)
            { // [-1,0]
                /*
                 * Use the default slide transition when moving to the left page
                 */
                view.setAlpha(1);
                // Reset translation and scale, because the same view may have been shrunk and
                // shifted while it was in (0,1].
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);

            } else if (position <= 1) { // (0,1]
                /*
                 * Fade the page out
                 */
                view.setAlpha(1 - position);

                /*
                 * Counteract the default slide transition
                 */
                view.setTranslationX(pageWidth * -position);

                /*
                 * Scale the page down [0.75 to 1]
                 */
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                // At position 0.5 the scale is 0.75 + 0.25 × 0.5 = 0.875 and the alpha is 0.5.
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            } else {
                /*
                 * This page is way off-screen to the right
                 */
                view.setAlpha(0);
            }
        }
    }
