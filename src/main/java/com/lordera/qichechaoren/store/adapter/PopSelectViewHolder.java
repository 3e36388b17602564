/*
 * Binds one filter option row from a PopSelectBean and reports taps on it. setData chooses the
 * styling by the bean's category and, for service options, by level. City and other options are
 * marked when their name equals the popup's current title. Second-level service options can also
 * be marked through the popup's comma-separated selected ids. First-level service options get a
 * centred full-size label on a gray or white background. A tap goes to the MapPresenter if one was
 * given; otherwise it is posted as a PopSelectItem on the default EventBus.
 */
package com.lordera.qichechaoren.store.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.map.presenter.MapPresenter;
import com.lordera.qichechaoren.store.popup.PopSelectItem;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;
import com.lordera.qichechaoren.store.store.ui.view.CategoryPopupWindow;

import java.util.Arrays;

import de.greenrobot.event.EventBus;

public class PopSelectViewHolder extends BaseViewHolder<PopSelectBean> {
    RelativeLayout layout;
    public TextView nameView;
    public IconFontTextView iconView;

    /**
     * Supplies the current title and selected ids that each row's selection is judged against, so
     * it must be set before setData runs.
     */
    private CategoryPopupWindow popView;
    /**
     * Null when the two-argument constructor is used, which sends taps to EventBus instead.
     */
    MapPresenter popCallback;

    public PopSelectViewHolder(ViewGroup parent, CategoryPopupWindow popView, MapPresenter popCallback) {
        super(parent, R.layout.store_popup_item);
        this.popView = popView;
        this.popCallback = popCallback;
        bindViews();
    }

    public PopSelectViewHolder(ViewGroup parent, CategoryPopupWindow popView) {
        super(parent, R.layout.store_popup_item);
        this.popView = popView;
        bindViews();
    }

    /**
     * Both constructors call this after super has inflated store_popup_item, so the three views
     * exist before setData touches them.
     */
    private void bindViews() {
        layout = (RelativeLayout) $(R.id.rl_layout);
        nameView = (TextView) $(R.id.tv_text);
        iconView = (IconFontTextView) $(R.id.tv_num);
    }

    /**
     * The row is selected only when itemName is non-empty and exactly equals the popup title; a
     * null or empty name is never selected, even when the title is also empty.
     */
    private void updateSelectionByName(String itemName) {
        final String currentName = popView.getTitle();
        if (!TextUtils.isEmpty(itemName) && itemName.equals(currentName)) {
            // 改变选中效果
            setSelected();
        } else {
            setUnselected();
        }
    }

    /**
     * 按名称或选中的id判断二级标签是否选中
     */
    private void updateSelectionByIdAndName(String currentName, String currentId) {
        final String name = popView.getTitle();
        // getSelectedId is dereferenced directly below, so it must not return null.
        final String contId = popView.getSelectedId();
        if (!TextUtils.isEmpty(currentName) && currentName.equals(name)) {
            setSelected();
        }else if (contId.contains(",") && Arrays.asList(contId.split(",")).contains(currentId)&&currentName.contains("全部")){ //热门标签 选中"全部"
            setSelected();
        }else {
            setUnselected();
        }
    }

    private void setUnselected() {
        // The text colour and the icon's visibility together form the selection mark; setSelected
        // sets both back the other way.
        nameView.setTextColor(Color.parseColor("#333333"));
        iconView.setVisibility(View.GONE);
    }

    private void setSelected() {
        nameView.setTextColor(Color.parseColor("#f42f34"));
        iconView.setVisibility(View.VISIBLE);
    }


    @Override
    public void setData(final PopSelectBean bean) {
        super.setData(bean);
        // A null bean changes nothing, so a recycled row keeps what it showed before.
        if (bean != null) {
            if (bean.getCategory() == PopSelectBean.CITY_TAB) {//第一个
                updateSelectionByName(bean.getCurrentName());
                nameView.setText(bean.getCurrentName());
            } else if (bean.getCategory() == PopSelectBean.SERVICE_TAB) {// 服务标签
                // A currentIndex other than 1 or 2 leaves the text and selection state from the
                // previous bind unchanged.
                if (bean.getCurrentIndex() == 2){ //二级标签
                    // currentId is concatenated with "", so a null id is compared as the text
                    // "null" instead of throwing.
                    updateSelectionByIdAndName(bean.getCurrentName(), bean.getCurrentId()+""); //选中的标识
                    nameView.setText(bean.getCurrentName());
                }else if (bean.getCurrentIndex() == 1){ //一级标签
                    iconView.setVisibility(View.GONE);
                    nameView.setGravity(Gravity.CENTER);
                    // New layout params replace the label's params entirely, so the label fills
                    // the row and any layout rules on it are dropped.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    nameView.setLayoutParams(layoutParams);
                    // The row stays gray unless currentServiceId, as text, equals currentId or
                    // newServiceCode; for example, service id 7 with currentId "7" is drawn on
                    // white.
                    if (!String.valueOf(bean.getCurrentServiceId()).equals(bean.getCurrentId()) && !String.valueOf(bean.getCurrentServiceId()).equals(bean.getNewServiceCode())) {
                        nameView.setText(bean.getCurrentName());
                        nameView.setBackgroundResource(R.color.gray_bg);
                    } else {
                        nameView.setText(bean.getCurrentName());
                        nameView.setBackgroundResource(R.color.white);
                    }
                }


            } else {//第三个  热门标签
                updateSelectionByName(bean.getCurrentName());
                nameView.setText(bean.getCurrentName());
            }

            // The listener is recreated on each bind so that it captures the bean now shown in
            // this row.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popCallback != null){
                        popCallback.onPopSelected(bean);
                    }else{
                        EventBus.getDefault().post(new PopSelectItem(bean));
                    }

                }
            });
        }

    }


}
