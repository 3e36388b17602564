package cn.lanbedex.widget.doublelevelview;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Gives the animated part the height the animator is at. */
final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final DoubleLevelView owner;
    private final View target;

    AnimationUpdateListener(DoubleLevelView owner, View target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = (Integer) animation.getAnimatedValue();
        target.setLayoutParams(params);
    }
}
