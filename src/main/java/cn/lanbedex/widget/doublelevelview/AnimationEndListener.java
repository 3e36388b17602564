package cn.lanbedex.widget.doublelevelview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** When the closing animation ends, the second level is hidden. */
final class AnimationEndListener extends AnimatorListenerAdapter {

    private final DoubleLevelView view;

    AnimationEndListener(DoubleLevelView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.collapse();
    }
}
