/*
 * Bottom popup with take-photo, choose-photo and cancel entries that dims the hosting Activity
 * window while it is open. showAtParentLocation() stores that window and lowers its alpha to 0.3.
 * Each entry closes through dismissAtLocation(), and the dismiss listener covers any other
 * dismissal; both restore alpha to 1.0 and drop the stored window. Listener callbacks run only
 * after the popup has closed.
 */
package com.evvatro.selectimage.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Keep;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvatro.selectimage.R;
import com.evvatro.selectimage.fragment.ImageListSelectFragment;
import com.evvatro.selectimage.util.ScreenUtils;

@Keep
public class SelectPopWindow extends PopupWindow
{
    private TextView takePhone;
    private TextView choosePhone;
    private TextView cancel;
    /**
     * Window of the Activity the popup was shown over; set in showAtParentLocation() and nulled on
     * dismissal, so changeAlpha() can only run between those two points.
     */
    private Window window;

    private OnPopItemClickListener mListener;
    private ImageListSelectFragment mFragment;

    public SelectPopWindow(Context context)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.select_image_dialog, null);
        takePhone = (TextView) view.findViewById(R.id.take_phone);
        choosePhone = (TextView) view.findViewById(R.id.choose_phone);
        cancel = (TextView) view.findViewById(R.id.cancel);
        init(view);
        initListener();
    }

    /**
     * Sets both the window alpha and the dim amount to the same value and turns on dim-behind; 1.0
     * restores full opacity.
     */
    private void changeAlpha(float alpha)
    {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        lp.dimAmount = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    private void init(View view)
    {
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popWindow_animation);
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        setOnDismissListener(new OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                changeAlpha(1.0f);
                window = null;
            }
        });
    }

    private void initListener()
    {
        takePhone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The popup is dismissed before the callback, so the window is already restored
                // when the listener runs.
                dismissAtLocation();
                if (mListener != null) {
                    mListener.onTakePhone();
                }
            }
        });

        choosePhone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismissAtLocation();
                if (mListener != null) {
                    mListener.onChoosePhone();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismissAtLocation();
            }
        });
    }

    /**
     * Restores alpha before super.dismiss(); the dismiss listener then runs while window is still
     * set, restores alpha again and clears it.
     */
    public void dismissAtLocation()
    {
        changeAlpha(1.0f);
        super.dismiss();

        window = null;
    }

    public void setQueryListener(OnPopItemClickListener listener)
    {
        mListener = listener;
    }

    public void showAtParentLocation(View parent)
    {
        // The parent's context must be an Activity, otherwise this cast throws.
        window = ((Activity) parent.getContext()).getWindow();
        changeAlpha(0.3f);

        // Gap between the real and visible screen heights, e.g. 1920 − 1800 = 120 px; the popup is
        // lifted that many pixels above the bottom edge, or sits flush when the gap is 0.
        final float nonActiveRegion = ScreenUtils.getRealScreenHeight(parent.getContext()) - ScreenUtils.getVisibleScreenHeight(parent.getContext());
        if (nonActiveRegion != 0) {
            showAtLocation(parent, Gravity.BOTTOM, 0, (int) nonActiveRegion);
        }
        else {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Callbacks for the two action entries; cancel only dismisses and has no callback.
     */
    public interface OnPopItemClickListener
    {
        void onTakePhone();

        void onChoosePhone();
    }
}
