package com.lordera.qichechaoren.framework.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup shown below an anchor (the filter tabs of ExpandTabView). A full-height popup is cut to
 * the space under the anchor: from Android 7 on, showAsDropDown with MATCH_PARENT would cover the
 * anchor itself.
 */
public class DropDownPopupWindow extends PopupWindow {

    public DropDownPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24 && getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect visible = new Rect();
            anchor.getGlobalVisibleRect(visible);
            int bottom = anchor.getResources().getDisplayMetrics().heightPixels;
            setHeight(Math.max(0, bottom - visible.bottom));
        }
        super.showAsDropDown(anchor);
    }
}
