/*
 * A TextSwitcher whose two children are plain TextViews it creates itself, and whose text changes
 * slide vertically. The incoming view moves from one height away to rest while the outgoing view
 * moves from rest to one height away. The one-argument constructor delegates to the two-argument
 * one, which calls init; init registers this class as the factory and builds both animations once.
 * resetAnimations puts those same animations back if anything replaced them. Each animation reads
 * its sizes in initialize and then shifts a Camera on every frame in applyTransformation.
 */
package cc.solrevel.ztextviewlib;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 文字上下滑动切换的TextSwitcher
 */
public class AnimatedTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory{

    private Flip3dAnimation inAnimation;
    private Flip3dAnimation outAnimation;

    public AnimatedTextSwitcher(Context context) {
        this(context, null);
    }

    private Flip3dAnimation createAnimation(boolean in, boolean forward) {
        Flip3dAnimation rotation = new Flip3dAnimation(in, forward);
        // Each switch lasts 1000 ms; fill-after is off, so a view keeps no offset once its
        // animation has ended.
        rotation.setDuration(1000);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    private void init(){
        // The factory must be set before any setText, because the switcher builds its two
        // TextViews through makeView.
        setFactory(this);
        inAnimation = createAnimation(true, true);
        outAnimation = createAnimation(false, true);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    public AnimatedTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public View makeView() {
        return new TextView(getContext());
    }

    public void resetAnimations(){
        if(getInAnimation() != inAnimation){
            setInAnimation(inAnimation);
        }
        if(getOutAnimation() != outAnimation){
            setOutAnimation(outAnimation);
        }
    }

    /**
     * 按控件高度垂直平移的进出动画
     */
    private class Flip3dAnimation extends Animation {
        private Camera camera;

        private final boolean entering;
        private final boolean forward;

        private float height;
        private float width;


        Flip3dAnimation(boolean in, boolean forward) {
            entering = in;
            this.forward = forward;
        }

        @Override
        protected void applyTransformation(float time, Transformation transformation) {
            float centerX = width;
            float centerY = height;

            Camera camera = this.camera;
            final int multi = forward ? 1 : -1;

            final Matrix matrix = transformation.getMatrix();

            camera.save();
            if(entering){
                // Time runs from 0 to 1, so the offset goes from -height to 0; for example, height
                // 100 at time 0.5 gives -50, and forward false flips the sign.
                camera.translate(0,height * multi * (time - 1), 0);
            }else{
                // The leaving view goes from 0 to height times multi, so it ends one full height
                // away on the side opposite to where the entering view started.
                camera.translate(0,height * multi * time, 0);
            }
            camera.getMatrix(matrix);
            camera.restore();

            // The pre and post translates set the pivot to (width, height), using the sizes
            // captured in initialize.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

        @Override
        public void initialize(int i, int i1, int i2, int i3) {
            super.initialize(i, i1, i2, i3);
            camera = new Camera();
            // Animation has no getHeight or getWidth, so these calls resolve to the enclosing
            // switcher; the animated child's own sizes passed to initialize go only to super.
            height = getHeight();
            width = getWidth();
        }

    }

}
