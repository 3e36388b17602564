/*
 * Shows a full-screen popup with a dimmed background that holds a two-level list of TabItem
 * choices, and reports the chosen code and name to a TabWindowAdapter. The constructor inflates
 * and binds the layout, sets up the level-one list and then shrinks the area for short lists.
 * onItemClick handles both lists and tells them apart by the tag set on each ListView. A level-one
 * item with children fills the level-two list, while an item without children, or any level-two
 * item, is reported at once; dismissing the popup resets the host activity's window alpha to 1.
 */
package com.lordera.qichechaoren.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.AdapterTabWindow;
import com.lordera.qichechaoren.utils.DensityUtils;

import java.util.List;

public class TabWindow implements AdapterView.OnItemClickListener , PopupWindow.OnDismissListener
{
    private AdapterTabWindow levelOneAdapter;
    private AdapterTabWindow levelTwoAdapter;

    private List<TabItem> items;
    private Context context;

    PopupWindow popupWindow;

    /**
     * Separator written between the level-one code and the level-two code in the reported code.
     */
    private final String levelSeparator = "-";
    private TabWindowAdapter selectionListener;
    /**
     * "0" is the value held between selections; it is set back to "0" after each report.
     */
    private String selectedCode = "0";

    @Bind(R.id.lv_leve1)
    ListView mLvLevelOne;
    @Bind(R.id.lv_level2)
    ListView mLvLevelTwo;
    @Bind(R.id.lv_level3)
    ListView mLvLevelThree;

    @Bind(R.id.ll_area)
    LinearLayout mLlArea;

    @Bind(R.id.iv_blank)
    TextView mIvBlank;


    /**
     * Height of one row in dp, used by adjustAreaHeight to size the list area.
     */
    private final int itemHeight = 34;

    /**
     * Position of the last clicked level-one item. The level-two branch reads its children from
     * here, so a level-two click relies on an earlier level-one click.
     */
    private int selectedLevelOne = 0;
    private int selectedLevelTwo = 0;

    /**
     * PopupWindow keeps a single dismiss listener, so this replaces the TabWindow itself, and
     * onDismiss below no longer runs after this call.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener){
        popupWindow.setOnDismissListener(listener);
    }


    public TabWindow(Context context, List<TabItem> items, TabWindowAdapter selectionListener, int selectorType) {
        this.items=items;
        this.context=context;
        this.selectionListener=selectionListener;
        // initPopup must run first because it binds mLlArea, which adjustAreaHeight resizes.
        initPopup(selectorType);
        adjustAreaHeight();
    }


    private void adjustAreaHeight(){
        // Fewer than five items stay under 170 dp and get an exact height, so 3 items give 102 dp;
        // five or more items keep the layout's height.
        int itemsHeight= items.size() * itemHeight;
        if(itemsHeight<170){
            ViewGroup.LayoutParams params = mLlArea.getLayoutParams();
            params.height = DensityUtils.dpToPx(context, itemsHeight);
            mLlArea.setLayoutParams(params);
        }

    }


    private void initPopup(int selectorType) {
        View areaView = View.inflate(context, R.layout.ll_area, null);
        ButterKnife.bind(this, areaView);
        popupWindow=new PopupWindow(areaView,
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        //改变窗体的背景
        ColorDrawable colorDrawable = new ColorDrawable(Color.argb(128, 0, 0, 0));
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.setOnDismissListener(this);

        // A non-zero value is used as an animation style resource id; 0 keeps the popup's default
        // animation.
        if(selectorType!=0){
            popupWindow.setAnimationStyle(selectorType);
        }


        levelOneAdapter = new AdapterTabWindow(context, items);
        mLvLevelOne.setAdapter(levelOneAdapter);
        mLvLevelOne.setOnItemClickListener(this);
        // The tags "ONE" and "TWO" are how onItemClick tells the two lists apart, because both
        // lists use this same listener.
        mLvLevelOne.setTag("ONE");



        //点击透明的区域
        mIvBlank.setOnClickListener(new TabWindowBlankClickListener(this));
    }

    public void showAsDropDown(View anchor, int xOff, int yOff){
        VdsAgent.showAsDropDown(popupWindow, anchor, xOff, yOff);
    }
    //改变背景透明度
    private void setBackgroundAlpha(float bgAlpha){
        if (context instanceof Activity)
        {
            Activity activity = (Activity) context;
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = bgAlpha;

            activity.getWindow().setAttributes(lp);
        }
    }



    @Instrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);

        if ("ONE".equals(parent.getTag()))
        {

            //选中当前改变背景
            levelOneAdapter.selectTab(view, position);
            mLvLevelOne.invalidate();

            List<TabItem> tabItems = items.get(position).getChildren();
            // The code is stored now but reported only if this item has no children; otherwise it
            // waits for a level-two click and is combined with the child's code.
            selectedCode = String.format("%d",items.get(position).getCode());
            selectedLevelOne = position;

            // show the secondary menu when the item has children
            if (items != null && tabItems != null && tabItems.size() > 0)
            {
                // A new adapter is built on every level-one click, so the level-two selection
                // starts cleared for each parent.
                levelTwoAdapter = new AdapterTabWindow(context, tabItems);
                mLvLevelTwo.setAdapter(levelTwoAdapter);
                mLvLevelTwo.setTag("TWO");

                levelTwoAdapter.resetSelection();
                mLvLevelTwo.setOnItemClickListener(this);
                mLvLevelTwo.setVisibility(View.VISIBLE);


            }
            else
            {
                if (selectionListener != null)
                {
                    selectionListener.onTabSelected(selectedCode, items.get(position).getName());
                }
                mLvLevelTwo.setVisibility(View.GONE);
                selectedCode = "0";
            }

        }
        else if ("TWO".equals(parent.getTag()) && levelTwoAdapter != null)
        {
            levelTwoAdapter.selectTab(view, position);
            mLvLevelTwo.invalidate();

            int nextCode = (int) items.get(selectedLevelOne).getChildren().get(position).getCode();
            // Builds the combined code: parent code 3 and child code 12 give "3-12".
            selectedCode = String.format("%d%s%d",items.get(selectedLevelOne).getCode(),levelSeparator,nextCode);

            if (selectionListener != null)
            {
                // The name comes from the level-two adapter's own items, which are the children of
                // the selected level-one item.
                selectionListener.onTabSelected(selectedCode, ((TabItem) levelTwoAdapter.getTabItems().get(position)).getName());
            }

            selectedCode = "0";
        }

    }

    @Override
    public void onDismiss() {
        // Restores full window opacity; this only has an effect when the context is an Activity.
        setBackgroundAlpha(1f);
    }
}
