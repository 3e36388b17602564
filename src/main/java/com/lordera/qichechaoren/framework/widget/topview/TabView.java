/*
 * Builds a horizontal white bar with a left and a right tab, each a vertical container holding a
 * text with an arrow, split by a thin divider. Callers give each tab a title, a list of ServerArea
 * entries and a change listener through setLeftData and setRightData, which also decide which tabs
 * and the divider are visible. A click builds a TabWindow for that tab's list the first time and
 * shows it below the tab, turning the arrow up and tinting the text. When a popup is dismissed,
 * onDismiss resets both tabs to the down arrow and grey text.
 */
package com.lordera.qichechaoren.framework.widget.topview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.TabWindow;

import java.util.ArrayList;

/**
 * A bar of up to two tabs, separated by a vertical line, each opening a drop-down list when clicked.
 */
public class TabView extends LinearLayout implements View.OnClickListener, PopupWindow.OnDismissListener {

    private TextView mLeftText;
    private TextView mRightText;
    private Context mContext;
    private View mVline;
    /**
     * Up and down arrows shared by both texts; init sets their bounds once because
     * setCompoundDrawables draws a drawable with the bounds it already has.
     */
    private Drawable mDrawable_U;
    private Drawable mDrawable_D;
    /**
     * Built on the first click and set to null by setLeftData; while null, the next click builds a
     * new one from mLeftList.
     */
    private TabWindow mLeftPopup;
    private TabWindow mRightPopup;
    private LinearLayout mLeftLinearLayout;
    private LinearLayout mRightLinearLayout;
    /**
     * A null list means that tab has no data: its click is ignored, and setLeftData and
     * setRightData check the other side's list to decide visibility.
     */
    ArrayList<TabWindow.ServerArea> mLeftList;
    ArrayList<TabWindow.ServerArea> mRightList;
    TabWindow.IServerIdChangerListener mLeftServerIdChangerListener;
    TabWindow.IServerIdChangerListener mRightServerIdChangerListener;

    public TabView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        // Both tab containers share these params, and weight 1 splits the leftover width between
        // them, so the divider takes only its own width.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER;

        mLeftLinearLayout = new LinearLayout(mContext);
        mRightLinearLayout = new LinearLayout(mContext);

        mLeftLinearLayout.setLayoutParams(layoutParams);
        mRightLinearLayout.setLayoutParams(layoutParams);

        mLeftLinearLayout.setOrientation(VERTICAL);
        mRightLinearLayout.setOrientation(VERTICAL);

        mVline = new View(mContext);
        // The divider is 1dp wide and inset 8dp at top and bottom, so it is shorter than the bar.
        layoutParams = new LayoutParams(ScreenUtils.dip2px(mContext, 1.0f), LayoutParams.MATCH_PARENT);
        int margin = ScreenUtils.dip2px(mContext, 8.0f);
        layoutParams.setMargins(0, margin, 0, margin);
        mVline.setLayoutParams(layoutParams);
        mVline.setBackgroundColor(getResources().getColor(R.color.feng_ge_xian));

        // ContextThemeWrapper applies TabTextStyle to views created in code, which cannot take a
        // style attribute from XML.
        mLeftText = new TextView(new ContextThemeWrapper(mContext, R.style.TabTextStyle));
        mRightText = new TextView(new ContextThemeWrapper(mContext, R.style.TabTextStyle));
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        mLeftText.setLayoutParams(layoutParams);
        mRightText.setLayoutParams(layoutParams);

        mDrawable_D = mContext.getResources().getDrawable(R.drawable.down_arrow);
        mDrawable_U = mContext.getResources().getDrawable(R.drawable.up_arrow);
        mDrawable_D.setBounds(0, 0, mDrawable_D.getMinimumWidth(), mDrawable_D.getMinimumHeight());
        mDrawable_U.setBounds(0, 0, mDrawable_U.getMinimumWidth(), mDrawable_U.getMinimumHeight());
        mLeftText.setCompoundDrawables(null, null, mDrawable_D, null);
        mRightText.setCompoundDrawables(null, null, mDrawable_D, null);

        mLeftLinearLayout.addView(mLeftText);
        // The tags let the single onClick tell the two containers apart.
        mLeftLinearLayout.setTag("LEFT");
        mRightLinearLayout.addView(mRightText);
        mRightLinearLayout.setTag("RIGHT");

        mLeftLinearLayout.setOnClickListener(this);
        mRightLinearLayout.setOnClickListener(this);

        // The order left, divider, right sets the on-screen order; the divider and right tab start
        // hidden, so with only left data the left tab fills the bar.
        addView(mLeftLinearLayout);
        addView(mVline);
        addView(mRightLinearLayout);
        mVline.setVisibility(GONE);
        mRightLinearLayout.setVisibility(GONE);
        invalidate();
    }

    /**
     * Stores the left data and drops any existing left popup, dismissing it first, so the next
     * click rebuilds the list from the new data.
     */
    public void setLeftData(String title, ArrayList<TabWindow.ServerArea> serverIds, TabWindow.IServerIdChangerListener listener){
        setLeftTitle(title);
        this.mLeftList = serverIds;
        this.mLeftServerIdChangerListener = listener;
        if(mLeftPopup != null)
            mLeftPopup.dismiss();
        mLeftPopup = null;

        // The right tab is hidden here when there is no right list, and shown with the divider
        // once both lists exist.
        if(this.mRightList == null){
            mRightLinearLayout.setVisibility(GONE);
            mVline.setVisibility(GONE);
        }else{
            mVline.setVisibility(VISIBLE);
            mLeftLinearLayout.setVisibility(VISIBLE);
            mRightLinearLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Mirrors setLeftData for the right tab; with no left list yet, the left tab and divider are
     * hidden, otherwise the divider and right tab are shown.
     */
    public void setRightData(String title, ArrayList<TabWindow.ServerArea> serverIds, TabWindow.IServerIdChangerListener listener){
        setRightTitle(title);
        this.mRightList = serverIds;
        this.mRightServerIdChangerListener = listener;
        if(mRightPopup != null)
            mRightPopup.dismiss();
        mRightPopup = null;

        if(this.mLeftList == null){
            mLeftLinearLayout.setVisibility(GONE);
            mVline.setVisibility(GONE);
        }else{
            mVline.setVisibility(VISIBLE);
            mRightLinearLayout.setVisibility(VISIBLE);
        }
    }

    public void setLeftTitle(String leftTitle) {
        mLeftText.setText(leftTitle);
    }

    public void setRightTitle(String rightTitle) {
        mRightText.setText(rightTitle);
    }

    @Override
    public void onClick(View v) {
        // The tag is cast to String, so this listener expects only the two tagged containers.
        if("LEFT".equalsIgnoreCase((String) v.getTag())){
            // The popup is built on the first click and then reused until a later setLeftData
            // discards it.
            if(mLeftPopup == null){
                // With no list there is nothing to show, so the click is ignored and the arrow
                // stays down.
                if(mLeftList == null)
                    return;
                mLeftPopup = new TabWindow(mContext, mLeftList, mLeftServerIdChangerListener, 0);
                // This view is passed as the dismiss listener so onDismiss can restore the tab's
                // look.
                mLeftPopup.setOndismissListener(this);
            }
            mLeftPopup.showAsDropDown(v, 0, 0);
            // The up arrow and red text mark the open tab until onDismiss resets them.
            mLeftText.setCompoundDrawables(null, null, mDrawable_U, null);
            mLeftText.setTextColor(getResources().getColor(R.color.btn_red_big_bg));
        }else if("RIGHT".equalsIgnoreCase((String) v.getTag())){
            if(mRightPopup == null){
                if(mRightList == null)
                    return;
                mRightPopup = new TabWindow(mContext, mRightList, mRightServerIdChangerListener, 0);
                mRightPopup.setOndismissListener(this);
            }
            mRightPopup.showAsDropDown(v, 0, 0);
            mRightText.setCompoundDrawables(null, null, mDrawable_U, null);
            mRightText.setTextColor(getResources().getColor(R.color.btn_red_big_bg));
        }

    }

    /**
     * Dismisses whichever popups exist but keeps them, so a later click reopens the same list.
     */
    public void dismissPopup(){
        if(mRightPopup != null)
            mRightPopup.dismiss();
        if(mLeftPopup != null)
            mLeftPopup.dismiss();
    }

    @Override
    public void onDismiss() {
        // Resets both tabs regardless of which popup closed, since onDismiss gets no argument
        // saying which one it was.
        mLeftText.setCompoundDrawables(null, null, mDrawable_D, null);
        mRightText.setCompoundDrawables(null, null, mDrawable_D, null);
        mLeftText.setTextColor(getResources().getColor(R.color.text_999999));
        mRightText.setTextColor(getResources().getColor(R.color.text_999999));
    }

}
