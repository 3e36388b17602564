/*
 * Builds a horizontal bar of toggle buttons, one per supplied content view, and shows the selected
 * view in a single shared PopupWindow dropped below the bar. setItems wraps each view in a
 * RelativeLayout and adds a button for it, with dividers between buttons. toggle() reads
 * currentIndex and toggleButton, which must be set before it runs. When another tab is chosen
 * while the popup is open, the popup is dismissed with this view as its dismiss listener, and
 * onDismiss reopens it with the new tab's content. Child views that implement ExpandableChild are
 * told through onShow and onHide.
 */
package com.lordera.qichechaoren.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.lordera.qichechaoren.R;

import java.util.ArrayList;

/**
 * 可扩展口view
 */
public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {
    private Context context;

    /**
     * titles, layouts and buttons run in parallel, so entry k of each belongs to tab k.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<RelativeLayout> layouts = new ArrayList<>();
    private ArrayList<ToggleButton> buttons = new ArrayList<ToggleButton>();

    private PopupWindow popupWindow;
    // 当前选中的tab按钮
    ToggleButton toggleButton;
    int currentIndex;
    private final int defaultIndex = 0;
    /**
     * This is read only when the popup is first created, so setHeight must be called before the
     * first toggle.
     */
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;
    private RelativeLayout contentLayout;

    public ExpandTabView(Context context) {
        super(context);
        initView(context);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化控件的外观
     */
    private void initView(Context content) {
        this.context = content;
        setBackgroundColor(0xffd7d7d7);
        setPadding(0, 0, 0, 0);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * 设置tab上面的按钮文字
     */
    public void setTabText(String value, int tabIndex) {
        // Only the upper bound is checked; a negative index makes ArrayList.get throw.
        if (tabIndex < buttons.size()) {
            buttons.get(tabIndex).setGravity(Gravity.CENTER);
            buttons.get(tabIndex).setText(value);
        }
    }

    /**
     * 获取tab上面按钮文字
     */
    public String getTabText(int tabIndex) {
        // An index that is out of range, or a button without text, yields "".
        if (tabIndex < buttons.size() && buttons.get(tabIndex).getText() != null) {
            return buttons.get(tabIndex).getText().toString();
        }
        return "";
    }

    /**
     * 给TabHost选项初始化内容，开发者调用的方法
     */
    public void setItems(ArrayList<String> mTextArray, ArrayList<View> mViewArray) {
        this.removeAllViews();
        if (buttons != null) {
            buttons.clear();
        }
        // Content views are taken out of their old wrappers, since a view that still has a parent
        // cannot be added to a new one.
        for (RelativeLayout layout : layouts) {
            layout.removeAllViews();
        }
        layouts.clear();
        // Without a context the bar stays empty after the clear above.
        if (context != null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            titles = mTextArray;

            // titles must hold at least as many entries as mViewArray, or titles.get(k) throws.
            for (int k = 0; k < mViewArray.size(); k++) {
                contentLayout = new RelativeLayout(context);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                contentLayout.addView(mViewArray.get(k), params);
                layouts.add(contentLayout);
                this.contentLayout.setTag(defaultIndex);

                // 初始化选项的底部按钮，设置对应的响应事件
                final ToggleButton tButton = (ToggleButton) inflater.inflate(
                        R.layout.item_tab, this, false);
                // The button is inflated without attaching it and then added, so the layout params
                // from item_tab are kept.
                addView(tButton);
                LinearLayout divider = (LinearLayout) inflater.inflate(R.layout.layout_divider, this, false);
                // Dividers go only between buttons: three views give button, divider, button,
                // divider, button.
                if (k < mViewArray.size() - 1) {
                    addView(divider);
                }

                buttons.add(tButton);
                // The tag carries the button's index k.
                tButton.setTag(k);
                tButton.setText(titles.get(k));
                contentLayout.setOnClickListener(new ContentClickListener(this));
                contentLayout.setBackgroundColor(context.getResources().getColor(R.color.divider));
                tButton.setOnClickListener(new ToggleClickListener(this));
            }
        }
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 处理底部按钮点击对应的popup window，根据条件对其状态进行隐藏和显示
     */
    final void toggle() {
        // The popup is built once with the current layout; later shows swap its content in
        // showPopup.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(layouts.get(currentIndex), ViewGroup.LayoutParams.MATCH_PARENT, height);

            popupWindow.setAnimationStyle(R.style.anim_tab);
            // Not focusable and not outside-touchable, so a tap elsewhere does not close it;
            // closing goes through toggle, hide or hideIfShowing.
            popupWindow.setFocusable(false);

            popupWindow.setOutsideTouchable(false);

            // 消除pop窗口阴影
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }

        // A checked button with the popup closed opens it; a checked button with it open means a
        // switch, handled through onDismiss; an unchecked button closes it.
        if (toggleButton.isChecked()) {
            if (!popupWindow.isShowing()) {
                try {
                    showPopup(currentIndex);
                } catch (Exception e) {
                    Log.e("ExpandTabView", "showPopup failed", e);
                    // Unchecking keeps the button in step with a popup that never opened.
                    toggleButton.setChecked(false);
                }
            } else {
                popupWindow.setOnDismissListener(this);
                popupWindow.dismiss();
                notifyChildHidden();
            }
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                notifyChildHidden();
            }
        }
    }

    /**
     * ExpandTabView定位并显示
     */
    private void showPopup(int index) {
        // onShow reaches the child before the content is switched and shown.
        View child = layouts.get(currentIndex).getChildAt(0);
        if (child instanceof ExpandableChild) {
            ((ExpandableChild) child).onShow();
        }
        //根据ContentView的切换，切换弹窗中对应的contentView
        if (popupWindow.getContentView() != layouts.get(index)) {
            popupWindow.setContentView(layouts.get(index));
        }
        //在菜单底部弹出popwindow
        popupWindow.showAsDropDown(this, 0, 0);
    }

    /**
     * Unlike hideIfShowing, this does not call onHide and unchecks the button even when nothing
     * was open.
     */
    public void hide(){
        if (popupWindow!=null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        if (toggleButton!=null){
            toggleButton.setChecked(false);
        }
    }

    /**
     * Returns true only when it actually closed the popup.
     */
    public boolean hideIfShowing(){
        if (popupWindow!=null && popupWindow.isShowing()){
            popupWindow.dismiss();
            notifyChildHidden();
            if (toggleButton!=null){
                toggleButton.setChecked(false);
            }
            return true;
        }else return false;
    }

    private void notifyChildHidden(){
        // Needs a non-empty layouts list and a valid currentIndex.
        View child = layouts.get(currentIndex).getChildAt(0);
        if (child instanceof ExpandableChild) {
            ((ExpandableChild) child).onHide();
        }
    }

    /**
     * popupWindow消失监听回调接口
     */
    @Override
    public void onDismiss() {
        // Reopens with the newly selected tab, then clears the listener so ordinary dismissals do
        // not reopen it.
        showPopup(currentIndex);
        popupWindow.setOnDismissListener(null);
    }

    OnButtonClickListener buttonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }
}
