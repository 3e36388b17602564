/*
 * Builds a horizontal bar of toggle buttons, one per supplied panel view, and shows the matching
 * panel in one shared drop-down popup under the bar. setItems must run first: it wraps each view
 * in a container, adds the toggles with dividers and stores each toggle's index as its tag. A
 * toggle click records currentToggle and selectedIndex, then togglePopup creates the popup on
 * first use and shows, hides or swaps it. Panels implementing TabPanel get onOpen and onClose
 * calls. If another panel is already showing, the popup is dismissed first and reopened from
 * onDismiss.
 */
package com.lordera.qichechaoren.framework.widget.topview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.widget.popup.BasePopupWindow;

import java.util.ArrayList;

public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {

    private Context context;
    /**
     * Created once on the first toggle click and reused for every panel by swapping its content
     * view.
     */
    private BasePopupWindow popupWindow;
    private ToggleButton currentToggle;
    private RelativeLayout currentContainer;

    private ArrayList<String> titles = new ArrayList<String>();
    private ArrayList<RelativeLayout> containers = new ArrayList<RelativeLayout>();
    private ArrayList<ToggleButton> toggleButtons = new ArrayList<ToggleButton>();

    /**
     * The most recently added toggle, which is the last one in the bar; setTitleStyle and
     * setDrawableRightImage act only on it.
     */
    ToggleButton lastToggle;

    /**
     * Index of the last clicked toggle, read from its tag; showPopup, notifyPanelHidden and
     * onDismiss all rely on it.
     */
    private int selectedIndex;
    /**
     * Read only when the popup is first created, so a later setHeight does not resize an existing
     * popup.
     */
    private int popupHeight = LayoutParams.MATCH_PARENT;

    private OnButtonClickListener buttonClickListener;

    public void setHeight(int height) {
        popupHeight = height;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        buttonClickListener = listener;
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpandTabView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.setPadding(0, 0, 0, 0);
        this.setGravity(Gravity.CENTER);
        this.setOrientation(HORIZONTAL);
    }

    private void showPopup(int index) {
        // Child 0 of each container is the panel view added by setItems; every caller passes
        // selectedIndex, so this is the panel about to be shown.
        View container = containers.get(selectedIndex).getChildAt(0);
        if (container instanceof TabPanel) {
            ((TabPanel) container).onOpen();
        }

        // The popup holds one container at a time, and the requested one replaces it only when it
        // differs.
        if (popupWindow.getContentView() != containers.get(index)) {
            popupWindow.setContentView(containers.get(index));
        }

        popupWindow.showAsDropDown(this);
    }

    /**
     * Unlike dismissPopup, this sends no onClose to the panel.
     */
    public void closePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        if (currentToggle != null) {
            currentToggle.setChecked(false);
        }
    }

    private void notifyPanelHidden(int index) {
        View container = containers.get(index)
                .getChildAt(0);
        if (container instanceof TabPanel) {
            ((TabPanel) container).onClose();
        }
    }

    private void togglePopup() {
        if (popupWindow == null) {
            popupWindow = new BasePopupWindow(containers.get(selectedIndex),
                    LayoutParams.MATCH_PARENT, popupHeight);
            popupWindow
                    .setAnimationStyle(R.style.PopupWindowAnimation);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }

        // ToggleButton flips its checked state before the click listener runs, so checked here
        // means the user wants the panel open.
        if (currentToggle.isChecked()) {
            if (!popupWindow.isShowing()) {
                try {
                    showPopup(selectedIndex);
                } catch (Exception e) {
                    // If showing fails, the toggle is unchecked so the button matches the closed
                    // popup.
                    Log.e("ExpandTabView", "showPopup failed", e);
                    currentToggle.setChecked(false);
                }
            } else {
                // 先关闭当前弹窗，关闭后在 onDismiss 中重新弹出
                int shownIndex = containers.indexOf(popupWindow.getContentView());
                // indexOf returns -1 when the content is not one of the containers, and onClose is
                // skipped then.
                if (shownIndex >= 0) {
                    notifyPanelHidden(shownIndex);
                }
                // The listener is set only for this switch. onDismiss clears it, so later plain
                // dismissals do not reopen the popup.
                popupWindow.setOnDismissListener(this);
                popupWindow.dismiss();
            }

        } else {

            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                notifyPanelHidden(selectedIndex);
            }
        }
    }

    @Override
    public void onDismiss() {
        // Reopens with the newly selected panel, then detaches itself so this happens only once
        // per switch.
        showPopup(selectedIndex);
        popupWindow.setOnDismissListener(null);
    }

    private void setDrawableRightImage(int resId) {
        Drawable left = getResources().getDrawable(resId);
        // setCompoundDrawables draws using the drawable's bounds as given, so they are set to its
        // minimum size first.
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        lastToggle.setCompoundDrawables(null, null, left, null);
    }

    public void setTitle(String valueText, int position) {
        // Positions past the last toggle are ignored.
        if (position < toggleButtons.size()) {
            toggleButtons.get(position).setGravity(Gravity.CENTER);
            toggleButtons.get(position).setText(valueText);
        }
    }

    public String getTitle(int position) {
        if (position < toggleButtons.size() && toggleButtons.get(position).getText() != null) {
            return toggleButtons.get(position).getText().toString();
        } else {
            return "";
        }
    }

    /**
     * Returns true only when a showing popup was closed; in that case it also sends onClose to the
     * selected panel and unchecks the current toggle.
     */
    public boolean dismissPopup() {
        boolean ret = false;

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            notifyPanelHidden(selectedIndex);
            if (currentToggle != null) {
                currentToggle.setChecked(false);
            }

            ret = true;
        } else {
            ret = false;
        }

        return ret;
    }

    public void setTitleStyle(int textColor, int imageResourceId) {
        lastToggle.setTextColor(textColor);
        setDrawableRightImage(imageResourceId);
    }

    /**
     * Titles and views are paired by index, so items needs at least as many entries as views. Each
     * call discards the earlier toggles and containers before rebuilding them.
     */
    public void setItems(final ArrayList<String> items, final ArrayList<View> views) {
        this.removeAllViews();
        if (toggleButtons != null) {
            toggleButtons.clear();
        }
        for (RelativeLayout container : containers) {
            container.removeAllViews();
        }
        containers.clear();

        if (context == null) return;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        titles = items;
        if (null != currentContainer) {
            currentContainer.removeAllViews();
        }
        for (int i = 0; i < views.size(); i++) {

            currentContainer = new RelativeLayout(context);
            RelativeLayout.LayoutParams layOutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            currentContainer.addView(views.get(i), layOutParams);
            containers.add(currentContainer);
            currentContainer.setTag(0);
            //创建按钮
            lastToggle = (ToggleButton) inflater.inflate(R.layout.toggle_button,
                    ExpandTabView.this, false);
            addView(lastToggle);
            //分隔线布局
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.view_mid_line,
                    ExpandTabView.this, false);
            // Dividers go only between toggles, so n views give n - 1 dividers.
            if (i < views.size() - 1) {
                addView(linearLayout);
            }

            toggleButtons.add(lastToggle);

            // The tag holds the index that the click handler reads back into selectedIndex.
            lastToggle.setTag(i);
            lastToggle.setText(titles.get(i));
            lastToggle.setTextColor(getContext().getResources()
                    .getColor(R.color.main_red));


            // A tap on the container that the panel view does not handle closes the popup.
            currentContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopup();
                }
            });
            currentContainer.setBackgroundColor(context.getResources().getColor(R.color.popup_main_background));
            lastToggle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleButton tButton = (ToggleButton) v;
                    // Unchecking the previous toggle leaves only the clicked one able to stay
                    // checked.
                    if (currentToggle != null && currentToggle != tButton) {
                        currentToggle.setChecked(false);
                    }
                    currentToggle = tButton;
                    selectedIndex = (Integer) currentToggle.getTag();
                    togglePopup();
                    // The listener hears only clicks that left the toggle checked, and it runs
                    // after the popup has been toggled.
                    if (null != buttonClickListener && tButton.isChecked()) {
                        buttonClickListener.onButtonClick(selectedIndex);
                    }
                }
            });
        }
    }

    public interface OnButtonClickListener {
        public void onButtonClick(int position);
    }
}
