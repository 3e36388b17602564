/*
 * Spins a view one full turn about its vertical centre axis over 900 ms, slowing down as it ends.
 * The pivot is set in initialize, and applyTransformation uses it on every frame.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

/**
 * 卡片翻转效果
 */
class FlipAnimation extends Animation {
    private Camera camera = new Camera();
    private int pivotX;
    private int pivotY;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final Matrix matrix = t.getMatrix();
        // save and restore keep each frame's rotation from adding onto the Camera's state from
        // earlier frames.
        camera.save();
        // The angle grows linearly with interpolated time: 0.5 gives 180° and 1.0 gives a full
        // 360°.
        camera.rotateY(360 * interpolatedTime);
        camera.getMatrix(matrix);
        // Moving the centre to the origin before the rotation and back after it makes the spin
        // turn about the view's middle instead of its left edge.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
        camera.restore();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // A 200×120 view gives a pivot of (100, 60).
        pivotX = width/2;
        pivotY = height/2;
        this.setDuration(900);
        this.setInterpolator(new DecelerateInterpolator());
    }
}
