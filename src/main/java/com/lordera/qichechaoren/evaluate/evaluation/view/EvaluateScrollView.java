/*
 * A ScrollView that decides whether to take a drag from its children, based on the gesture's
 * direction and the current scroll offset compared with topLimit. The owner sets topLimit through
 * setHeight and toggles interceptEnabled. Only move events can be intercepted, and down events are
 * recorded so later moves can be measured against them.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.lordera.qichechaoren.framework.util.ScreenUtils;

public class EvaluateScrollView extends ScrollView {
    /**
     * Read only when a downward drag happens while scrollY lies just beyond topLimit.
     */
    private boolean interceptEnabled;
    /**
     * Scroll offset threshold, set through setHeight.
     */
    private int topLimit;

    public EvaluateScrollView(Context context) {
        super(context);
    }

    public EvaluateScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluateScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Touch-down position; each later move is measured against it.
     */
    float downX;
    float downY;

    public void setInterceptEnabled(boolean interceptEnabled){
        this.interceptEnabled = interceptEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:{
                downX = ev.getX();
                downY = ev.getY();
                // The ScrollView still sees the down event through its own onTouchEvent, but
                // returning false keeps children receiving the gesture.
                onTouchEvent(ev);
                return false;
            }
            case MotionEvent.ACTION_MOVE:{
                // Not intercepted when the finger has moved under 8dp on both axes, or when
                // horizontal movement exceeds vertical. For example, dx=20 and dy=10 counts as
                // horizontal, so the child keeps it.
                if(Math.abs(ev.getX() - downX) <  ScreenUtils.dip2px(getContext(), 8.0F) && Math.abs(ev.getY()-downY)< ScreenUtils.dip2px(getContext(), 8.0F) ||Math.abs(ev.getX()-downX)> Math.abs(ev.getY()-downY)) {
                    Log.d("test", "1=-=====");
                    return false;
                }else if(ev.getY()-downY<0){
                    if(topLimit > getScrollY()){
                        Log.d("test", "========1"+topLimit+":"+getScrollY());
                    }else{
                        Log.d("test", "========2"+topLimit+":"+getScrollY());
                        return false;
                    }
                }else if(topLimit < getScrollY() && topLimit > getScrollY()-ScreenUtils.dip2px(getContext(), 2.0F)){
                    if(interceptEnabled){
                        Log.d("test", "========3"+topLimit+":"+getScrollY()+":"+ScreenUtils.dip2px(getContext(), 2.0F));
                    }else{
                        Log.d("test", "========4"+topLimit+":"+getScrollY()+":"+ScreenUtils.dip2px(getContext(), 2.0F));
                        return false;
                    }

                }else{
                    Log.d("test", "========5"+topLimit+":"+getScrollY());
                }

                // Any vertical move not excluded by the branches above is intercepted.
                return true;
            }
            case MotionEvent.ACTION_UP:{
                break;
            }
        }
        // Up and all other actions are never intercepted.
        return false;
    }

    public void setHeight(int topLimit){
        this.topLimit = topLimit;
    }
}
