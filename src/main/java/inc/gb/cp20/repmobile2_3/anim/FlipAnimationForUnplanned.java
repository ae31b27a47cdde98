/*
 * Flips one image into another by rotating about the vertical axis through the view's centre over
 * 800 ms. Halfway through it hides the first view and shows the second. reverse swaps the two
 * views and mirrors the rotation direction, so call it before starting the animation.
 */
package inc.gb.cp20.repmobile2_3.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

public class FlipAnimationForUnplanned extends Animation {
    private ImageView fromView, toView;
    private float centerX, centerY;
    private boolean forward = false;
    private Camera camera;

    public FlipAnimationForUnplanned(ImageView fromView, ImageView toView) {
        this.fromView = fromView;
        this.toView = toView;
        setDuration(800);
        setFillAfter(false);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public void reverse() {
        forward = true;
        ImageView switchView = toView;
        toView = fromView;
        fromView = switchView;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Integer division: a width of 101 gives a pivot of 50.
        centerX = width / 2;
        centerY = height / 2;
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        // The PI factors cancel, so the angle is interpolatedTime × 180: 0.25 gives 45°, and 0.75
        // gives 135 − 180 = −45°, so the second half turns from −90 back to 0 and the new view
        // ends facing forward.
        float degree = (float) (interpolatedTime * Math.PI * 180 / Math.PI);
        if (interpolatedTime >= 0.5f) {
            degree -= 180.f;
            fromView.setVisibility(View.GONE);
            toView.setVisibility(View.VISIBLE);
        }
        // Set only by reverse; it negates each angle so the flip runs the other way.
        if (forward)
            degree = -degree;
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degree); // Use x to flip in the "X" axis.
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the pivot to the origin and back makes the rotation turn about the view's centre
        // rather than its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
