/*
 * Builds a two-part vertical widget from a layout: an upper HighLevelView and a LowLevelView grid
 * inside a parent container, and it is that container's visibility and height that change.
 * setModuleAdapter hands the same adapter to both parts, sets the grid's column count and starts
 * with the lower part gone. The container's visibility is the only expanded state. expand() and
 * collapse() each read it and switch it: the first animates the height, the second sets it at
 * once.
 */
package cn.lanbedex.widget.doublelevelview;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;

public class DoubleLevelView extends LinearLayout {

    /**
     * Container around the grid; its visibility is the expanded state, and its layout height is
     * what the animations and collapse() rewrite.
     */
    private View lowLevelParent;

    private HighLevelView highLevelView;

    private LowLevelView lowLevelView;

    /**
     * Null until setInterpolator is called; getInterpolator then falls back to a bounce.
     */
    private TimeInterpolator interpolator;

    public DoubleLevelView(Context context) {
        super(context);
        initView();
    }

    public DoubleLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DoubleLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DoubleLevelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout's children here, so the findViewById
        // calls below resolve against it and must come after.
        LayoutInflater.from(getContext()).inflate(R.layout.double_level_view, this);
        highLevelView = (HighLevelView) findViewById(R.id.highLevel);
        lowLevelParent = findViewById(R.id.lowLevelParent);
        lowLevelView = (LowLevelView) findViewById(R.id.lowLevel);
    }

    private TimeInterpolator getInterpolator() {
        // A new BounceInterpolator is built on each call while no interpolator is set; passing
        // null to setInterpolator restores this default.
        return interpolator == null ? new BounceInterpolator() : interpolator;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setModuleAdapter(ModuleAdapter adapter) {
        adapter.setAdapterListener(new AdapterListener(this));
        highLevelView.setModuleAdapter(adapter);
        // Hiding the lower part here means a newly set adapter always starts collapsed, whatever
        // the earlier state was.
        lowLevelParent.setVisibility(GONE);
        lowLevelView.setNumColumns(adapter.getNumColumns());
        lowLevelView.setAdapter(adapter.getLowLevelAdapter());
    }

    public boolean isExpanded() {
        return lowLevelParent.getVisibility() == VISIBLE;
    }

    /**
     * The flag picks the style, not the direction: true goes through the animated toggle in
     * expand(), false through the immediate one in collapse(), and which way either moves depends
     * on the current visibility.
     */
    final void setExpanded(boolean expanded) {
        if (expanded) {
            expand();
        } else {
            collapse();
        }
    }

    // Toggles the lower level: hides it when shown, shows it when hidden, animating the height.
    public void expand() {
        if (isExpanded()) {
            // Shrinks from the current on-screen height to 0; only this branch attaches an
            // AnimationEndListener, the growing branch has none.
            ValueAnimator animator = createHeightAnimator(lowLevelParent, lowLevelParent.getHeight(), 0);
            animator.addListener(new AnimationEndListener(this));
            animator.start();
        } else {
            int initHeight = 0;
            // The container is made visible before measuring, so it takes part in layout while the
            // animation grows it from 0.
            lowLevelParent.setVisibility(View.VISIBLE);
            int finallyHeight = MeasureSpec.makeMeasureSpec(initHeight, MeasureSpec.UNSPECIFIED);
            int finallyWidth = MeasureSpec.makeMeasureSpec(initHeight, MeasureSpec.UNSPECIFIED);
            // Unspecified specs of size 0 let the content report its full natural size; a grid
            // needing 480 px measures 480, and that becomes the animation's end height.
            lowLevelParent.measure(finallyWidth, finallyHeight);
            ValueAnimator animator = createHeightAnimator(lowLevelParent, initHeight, lowLevelParent.getMeasuredHeight());
            animator.start();
        }
    }

    // Toggles the lower level the same way as expand(), without animation.
    public void collapse() {
        if (isExpanded()) {
            ViewGroup.LayoutParams params = lowLevelParent.getLayoutParams();
            // The height is zeroed as well as hidden, so a later show starts from 0 rather than
            // from a stale height.
            params.height = 0;
            lowLevelParent.setLayoutParams(params);
            lowLevelParent.setVisibility(GONE);
        } else {
            int initHeight = 0;
            lowLevelParent.setVisibility(View.VISIBLE);
            int finallyHeight = MeasureSpec.makeMeasureSpec(initHeight, MeasureSpec.UNSPECIFIED);
            int finallyWidth = MeasureSpec.makeMeasureSpec(initHeight, MeasureSpec.UNSPECIFIED);
            lowLevelParent.measure(finallyWidth, finallyHeight);
            ViewGroup.LayoutParams params = lowLevelParent.getLayoutParams();
            // Same unbounded measure as in expand(), but the measured height is applied in one
            // step instead of animated.
            params.height = lowLevelParent.getMeasuredHeight();
            lowLevelParent.setLayoutParams(params);
        }
    }

    private ValueAnimator createHeightAnimator(View view, int startHeight, int endHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.addUpdateListener(new AnimationUpdateListener(this, view));
        animator.setInterpolator(getInterpolator());
        // Duration in milliseconds is three quarters of the distance in pixels, using integer math
        // that multiplies first: 400 px gives 300 ms, while 1 px gives 3 / 4 = 0 ms.
        animator.setDuration(Math.abs(endHeight - startHeight) * 3 / 4);
        return animator;
    }
}
