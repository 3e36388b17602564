/*
 * Lays out a filter bar of two equal cells, each a label with an arrow; only the left cell is
 * visible until something shows the right one. Tapping a cell opens its TabWindow as a drop-down
 * below it and turns its label blue with the active arrow. The window is built on the first tap
 * from the items and adapter held at that moment, then reused. Both windows share this view as
 * dismiss listener, which resets both labels.
 */
package com.lordera.qichechaoren.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.lordera.qichechaoren.widget.TabItem;
import com.lordera.qichechaoren.widget.TabWindow;
import com.lordera.qichechaoren.widget.TabWindowAdapter;

import java.util.ArrayList;

public class TabView extends LinearLayout implements View.OnClickListener, PopupWindow.OnDismissListener {
    private Context context;

    private LinearLayout leftLayout, rightLayout;
    private TextView leftText, rightText;
    private View divider;
    private Drawable arrowNormal, arrowActive;

    private TabWindow leftWindow;
    private TabWindow rightWindow;

    /**
     * Must be set before the first tap on its cell; with no items the tap does nothing.
     */
    ArrayList<TabItem> leftItems;
    ArrayList<TabItem> rightItems;

    TabWindowAdapter leftAdapter;
    TabWindowAdapter rightAdapter;

    public TabView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        this.setOrientation(HORIZONTAL);
        this.setBackgroundColor(getResources().getColor(R.color.lightgrey));

        // The two cells share one params object with weight 1, so they split the width equally
        // when both are visible.
        LayoutParams weightLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        weightLp.weight = 1.0f;
        weightLp.gravity = Gravity.CENTER;

        leftLayout = new LinearLayout(context);
        rightLayout = new LinearLayout(context);

        leftLayout.setLayoutParams(weightLp);
        rightLayout.setLayoutParams(weightLp);

        leftLayout.setOrientation(VERTICAL);
        rightLayout.setOrientation(VERTICAL);

        divider = new View(context);
        // The divider is a 1 dp line, inset 8 dp at top and bottom.
        LayoutParams lp = new LayoutParams(DensityUtils.dipToPx(context, 1), LayoutParams.MATCH_PARENT);
        int dividerMinPadding = DensityUtils.dipToPx(context, 8);
        lp.setMargins(0, dividerMinPadding, 0, dividerMinPadding);
        divider.setLayoutParams(lp);
        divider.setBackgroundColor(getResources().getColor(R.color.devider_color));

        leftText = new TextView(new ContextThemeWrapper(context, R.style.TitleText));
        rightText = new TextView(new ContextThemeWrapper(context, R.style.TitleText));

        LayoutParams wrapLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        wrapLp.gravity = Gravity.CENTER;
        leftText.setLayoutParams(wrapLp);
        rightText.setLayoutParams(wrapLp);

        arrowNormal = context.getResources().getDrawable(R.drawable.gray_arrow);
        arrowActive = context.getResources().getDrawable(R.drawable.blue_arrow);
        // setCompoundDrawables uses the drawable's bounds as set, so they are fixed here at the
        // drawable's minimum size.
        arrowNormal.setBounds(0, 0, arrowNormal.getMinimumWidth(), arrowNormal.getMinimumHeight());
        arrowActive.setBounds(0, 0, arrowActive.getMinimumWidth(), arrowActive.getMinimumHeight());
        // The third argument puts the arrow to the right of the text.
        leftText.setCompoundDrawables(null, null, arrowNormal, null);
        rightText.setCompoundDrawables(null, null, arrowNormal, null);

        leftLayout.addView(leftText);
        // onClick tells the cells apart by these tags.
        leftLayout.setTag("LEFT");
        rightLayout.addView(rightText);
        rightLayout.setTag("RIGHT");

        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);

        this.addView(leftLayout);
        this.addView(divider);
        this.addView(rightLayout);

        // With the divider and right cell GONE, the left cell takes the whole width.
        this.divider.setVisibility(GONE);
        this.rightLayout.setVisibility(GONE);

        this.invalidate();
    }

    public void setLeftTitle(String title){
        this.leftText.setText(title);
    }

    public void setRightTitle(String title){
        this.rightText.setText(title);
    }

    @Override
    public void onClick(View v) {
        if ("LEFT".equalsIgnoreCase((String) v.getTag())) {
            if (leftWindow == null) {
                // A tap before leftItems is set returns without building a window or changing the
                // label.
                if (leftItems == null) {
                    return;
                }
                leftWindow = new TabWindow(context, leftItems, leftAdapter, 0);
                leftWindow.setOnDismissListener(this);
            }
            // The window is shown on every tap, and the label then switches to the active arrow
            // and colour.
            leftWindow.showAsDropDown(v, 0, 0);
            leftText.setCompoundDrawables(null, null, arrowActive, null);
            leftText.setTextColor(getResources().getColor(R.color.main_blue));

        } else if ("RIGHT".equalsIgnoreCase((String) v.getTag())) {
            if (rightWindow == null) {
                if (rightItems == null){
                    return;
                }
                rightWindow = new TabWindow(context, rightItems, rightAdapter, 0);
                rightWindow.setOnDismissListener(this);
            }
            rightWindow.showAsDropDown(v, 0, 0);
            rightText.setCompoundDrawables(null, null, arrowActive, null);
            rightText.setTextColor(getResources().getColor(R.color.main_blue));
        }
    }

    @Override
    public void onDismiss() {
        // Both labels are reset whichever window closed, since neither window is identified here.
        leftText.setCompoundDrawables(null, null, arrowNormal, null);
        rightText.setCompoundDrawables(null, null, arrowNormal, null);
        leftText.setTextColor(getResources().getColor(R.color.bg_gray_blue));
        rightText.setTextColor(getResources().getColor(R.color.bg_gray_blue));
    }
}
