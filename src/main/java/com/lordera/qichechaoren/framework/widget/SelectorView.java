/*
 * A sort and filter bar made of a dropdown tab whose popup lists sort options, a buy-number text
 * button and a select text button. Clicks do not act directly: each posts a SelectEvent carrying
 * this view's tag to the default EventBus. onEvent receives those events back, drops any whose tag
 * differs, then updates the title, highlight colours and selectedType and notifies the registered
 * listener. init or setOptions must run before clicks or sort selections, since they build
 * sortPopup and attach the click listeners. The constructor registers with the bus, so unregister
 * is needed when the view is done.
 */
package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.event.SelectEvent;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.topview.ConditionSelectView;
import com.lordera.qichechaoren.framework.widget.topview.ExpandTabView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectorView extends LinearLayout {

    ExpandTabView expandTabView;

    TextView selectView;

    ConditionSelectView sortPopup;

    TextView buyNumberView;

    //0:none 1:default sort 2:buy number 3:rating first 4:price low to high 5:price high to low
    private int selectedType = 0;
    /**
     * Popup views handed to expandTabView, where a view's index here is the tab position that
     * selectItem updates.
     */
    private ArrayList<View> views = new ArrayList<>();

    private OnSelectItemListener selectItemListener;

    /**
     * Events with a null or different tag are dropped in onEvent, so a view whose tag was never
     * set ignores even its own clicks.
     */
    private String tag;

    List<String> options;

    String defaultText;

    public SelectorView(Context context) {
        this(context, null);
    }

    public SelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void setupSelector() {
        // Default options, used when setOptions was not called first. Only option strings that
        // match the literals in onItemSelected map to types 3 to 5.
        if (null == options) {
            options = new ArrayList<String>();
            options.add("综合排序");
            options.add("好评优先");
            options.add("价格从高到低");
            options.add("价格从低到高");
        }

        // A fresh popup is built on each call and views is cleared first, so the list holds
        // exactly one entry at index 0. Repeated calls also replace the click listeners.
        sortPopup = new ConditionSelectView(getContext(), options);
        views.clear();
        views.add(sortPopup);

        ArrayList<String> stringArrayList = new ArrayList<>();
        // The tab title starts as defaultText, or as the first default option when defaultText is
        // null or empty.
        if (TextUtils.isEmpty(defaultText)) {
            stringArrayList.add("综合排序");
        } else {
            stringArrayList.add(defaultText);
        }
        expandTabView.setItems(stringArrayList, views);
        // The starting state matches the state after a sort pick: the sort tab is red and the
        // buy-number text is dark.
        expandTabView.setTitleStyle(getContext().getResources().getColor(R.color.main_red),R.drawable.select_down);
        buyNumberView.setTextColor(getContext().getResources().getColor(R.color.text_333333));
        // event types: 0 = sort changed, 1 = buy number clicked, 2 = close tabs
        sortPopup.setOnSelectListener(new ConditionSelectView.OnSelectListener() {

            @Override
            public void getValue(String showText, String item) {
                // Type 0 carries the chosen item, which becomes the new tab title; showText is not
                // forwarded.
                EventBus.getDefault().post(new SelectEvent(tag,0,item));
            }
        });
        buyNumberView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SelectEvent(tag,1,null));
            }
        });
        selectView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SelectEvent(tag,2,null));
            }
        });
    }

    private void initLayout() {
        setBackgroundColor(getContext().getResources().getColor(R.color.white));
        setLayoutParams(new LayoutParams(ScreenUtils.getScreenWidth(getContext()), LayoutParams.WRAP_CONTENT));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_selector, this);

        expandTabView = (ExpandTabView) view.findViewById(R.id.ex_sortAndFilter);
        buyNumberView = (TextView) view.findViewById(R.id.tv_buy_number);
        selectView = (TextView) view.findViewById(R.id.tv_select);

        // Once registered, the bus keeps this view reachable until unregister is called.
        EventBus.getDefault().register(this);
    }

    public void onItemSelected(String item) {
        selectItem(sortPopup, item);
        expandTabView.setTitleStyle(getContext().getResources().getColor(R.color.main_red),R.drawable.select_down);
        buyNumberView.setTextColor(getContext().getResources().getColor(R.color.text_333333));
        // For example, "好评优先" gives selectedType 3. Any unmatched text, including "综合排序", falls
        // through to 1.
        if ("价格从高到低".equals(item)) {
            selectedType = 5;
        } else if ("价格从低到高".equals(item)) {
            selectedType = 4;
        } else if ("好评优先".equals(item)) {
            selectedType = 3;
        } else {
            selectedType = 1;
        }

        if (selectItemListener != null) {
            selectItemListener.onSortChanged(selectedType);
        }
    }

    /**
     * 切换至数量或者展开按钮选中状态
     */
    public void showExpandedState() {
        // This inverts the colours set in onItemSelected: the sort tab turns dark with the expand
        // icon, and the buy-number text turns red.
        expandTabView.setTitleStyle(getContext().getResources().getColor(R.color.text_333333), R.drawable.ic_expand_tab);
        buyNumberView.setTextColor(getContext().getResources().getColor(R.color.main_red));
        selectedType = 2;
        if (selectItemListener != null) {
            selectItemListener.onSortChanged(selectedType);
        }
    }

    public void closeTabs() {
        expandTabView.dismissPopup();
        if (selectItemListener != null) {
            selectItemListener.onClose();
        }
    }

    public void init() {
        setupSelector();
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(SelectEvent event) {
        // Besides the tag check, event types other than 0 to 2 are ignored.
        if(null == event.tag || !event.tag.equals(tag)) return;
        switch (event.type){
            case 0:
                onItemSelected(event.value);
                break;
            case 1:
                showExpandedState();
                break;
            case 2:
                closeTabs();
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void selectItem(View view, String item) {
        expandTabView.dismissPopup();
        int position = indexOfView(view);
        // Before init, sortPopup is null and not in views, so position is -1 and only the popup
        // dismissal happens. The title is rewritten only when it changes.
        if (position >= 0 && !expandTabView.getTitle(position).equals(item)) {
            expandTabView.setTitle(item, position);
        }
    }

    private int indexOfView(View view) {
        for (int i = 0; i < views.size(); i++) {
            // Matching uses identity rather than equals, so only the exact popup instance is
            // found.
            if (views.get(i) == view) {
                return i;
            }
        }
        return -1;
    }

    public void setOptions(List<String> options) {
        this.options = options;
        // The popup is rebuilt immediately, so this call can stand in for init when custom options
        // are wanted.
        setupSelector();
    }

    public void setSelectVisible(boolean isVisable) {
        // GONE also removes the button's space from the layout.
        selectView.setVisibility(isVisable ? View.VISIBLE : View.GONE);
    }

    public void setSelectItemClicker(OnSelectItemListener listener) {
        this.selectItemListener = listener;
    }

    public interface OnSelectItemListener {
        public void onSortChanged(int type);

        public void onClose();
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
