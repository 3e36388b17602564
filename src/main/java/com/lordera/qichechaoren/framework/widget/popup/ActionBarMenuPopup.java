/*
 * Popup that lists menu entries, each with a name and a loaded icon, inside a scroll view. Tapping
 * an entry dismisses the popup. If a callback name and a WebView were given, it then calls that
 * JavaScript function in the page with the entry's id as a quoted string argument. With five or
 * more entries, the scroll area is fixed at 260dp tall.
 */
package com.lordera.qichechaoren.framework.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.popupwindow.bean.ActionBarItemData;

import java.util.ArrayList;
import java.util.List;

public class ActionBarMenuPopup extends BasePopupWindow {

    private Context context;
    private List<ActionBarItemData> items = new ArrayList<ActionBarItemData>();
    private WebView webView;
    private String callbackName;

    /**
     * The base class receives the inflated layout, so findViewById below searches inside it. A
     * null or empty item list leaves the menu with no entries.
     */
    public ActionBarMenuPopup(Context context, int width, int height, List<ActionBarItemData> items, String callbackName, WebView webView) {
        super(LayoutInflater.from(context).inflate(R.layout.popupwindow_actionbar_menu, null), width, height);
        this.context = context;
        this.items = items;
        this.callbackName = callbackName;
        this.webView = webView;
        addMenuItems();
    }

    private void addMenuItems() {
        if (items == null || items.size() == 0) {
            return;
        }
        ViewGroup actionBarView = (ViewGroup) findViewById(R.id.action_bar_view);
        for (final ActionBarItemData item : items) {
            if (item == null) {
                continue;
            }
            View actionBarItem = LayoutInflater.from(context).inflate(R.layout.popupwindow_actionbar_item, null);
            ((TextView) actionBarItem.findViewById(R.id.action_bar_item_menu)).setText(item.menuName);
            ImageLoadUtil.loadImage(context, item.menulogo, (ImageView) actionBarItem.findViewById(R.id.action_bar_item_image));
            // The divider is hidden only on the entry that is the same object as the first list
            // element. If the first element is null, every shown entry keeps its line.
            if (item == items.get(0)) {
                actionBarItem.findViewById(R.id.action_bar_item_line).setVisibility(View.GONE);
            }
            actionBarItem.findViewById(R.id.action_bar_item_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (!TextUtils.isEmpty(callbackName) && webView!=null) {
                    	// escape the id so it cannot break out of the quoted JS argument
                    	String safeId = String.valueOf(item.id).replace("\\", "\\\\").replace("'", "\\'");
                    	// For callback name onMenu and id 7, this loads javascript:onMenu('7').
                    	webView.loadUrl("javascript:" + callbackName + "('" + safeId + "')");
                    }
                }
            });
            actionBarView.addView(actionBarItem);
        }
        // Counts the whole list, including null entries that were skipped. Five entries give a
        // 260dp scroll area, while four keep the layout's own height.
        if (items.size() >= 5) {
            View scrollView = findViewById(R.id.action_bar_scroll_view);
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 260f)));
        }
    }
}
