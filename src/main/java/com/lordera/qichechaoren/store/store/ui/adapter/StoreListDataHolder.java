/*
 * Binds one PopSelectBean into a row of the horizontal popup list, choosing the row's text,
 * highlight and layout from the bean's category and current index, and forwards clicks on the row.
 * setData picks a branch, and the setTextColor overloads compare the row's name with the popup
 * window's current text to show it highlighted or plain. The click listener hands the bean to the
 * presenter when one was supplied, and otherwise posts it on the default EventBus. Each
 * constructor calls initView only after super has inflated the row layout, so the view lookups
 * find their targets.
 */
package com.lordera.qichechaoren.store.store.ui.adapter;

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
import com.lordera.qichechaoren.store.core.event.CategorySelectEvent;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;
import com.lordera.qichechaoren.store.store.map.presenter.ILocationStoreListPresenter;
import com.lordera.qichechaoren.store.store.ui.view.HorizontalPopupWindow;

import de.greenrobot.event.EventBus;

public class StoreListDataHolder extends BaseViewHolder<PopSelectBean> {
    RelativeLayout mRelativeLayout;
    public TextView mTextView;
    public IconFontTextView mNumTextView;
    ILocationStoreListPresenter presenter;

    /**
     * Supplies getCurrentText, the label that every setTextColor call compares this row against.
     */
    private HorizontalPopupWindow mHorizontalPopupWindow;
    /**
     * Compared with the bean's service id, as a string, in the two-argument setTextColor.
     */
    private final static String SELECT_LUNTAI = "2";
    private final static String SELECT_BAOYANG = "3";

    public StoreListDataHolder(ViewGroup parent, HorizontalPopupWindow popupWindow) {
        super(parent, R.layout.store_popup_item);
        this.mHorizontalPopupWindow = popupWindow;
        initView();
    }

    private void initView() {
        mRelativeLayout = $(R.id.rl_layout);
        mTextView = $(R.id.tv_text);
        mNumTextView = $(R.id.tv_num);
    }


    /**
     * With a presenter, clicks go to it. The two-argument constructor leaves it null, so clicks
     * build a CategorySelectEvent instead.
     */
    public StoreListDataHolder(ViewGroup parent, HorizontalPopupWindow popupWindow, ILocationStoreListPresenter presenter) {
        super(parent, R.layout.store_popup_item);
        this.mHorizontalPopupWindow = popupWindow;
        this.presenter = presenter;
        initView();
    }


    @Override
    public void setData(final PopSelectBean popSelectBean) {
        super.setData(popSelectBean);
        if (popSelectBean != null) {
            // Category 1, and any category other than 1 or 2, use the same name-match highlight;
            // only category 2 looks further at the current index.
            if (popSelectBean.getCategory() == 1) {
                setTextColor(popSelectBean.getCurrentName());
                mTextView.setText(popSelectBean.getCurrentName());
            } else if (popSelectBean.getCategory() == 2) {
                // Index 2 also lets the "全部" row light up for the matching service, through the
                // two-argument setTextColor.
                if (popSelectBean.getCurrentIndex() == 2) {
                    setTextColor(popSelectBean.getCurrentName(), String.valueOf(popSelectBean.getCurrentServiceId()));
                    mTextView.setText(popSelectBean.getCurrentName());
                } else if (popSelectBean.getCurrentIndex() == 1) {
                    mNumTextView.setVisibility(View.GONE);
                    mTextView.setGravity(Gravity.CENTER);
                    ViewGroup.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mTextView.setLayoutParams(params1);
                    // The numeric service id is turned into a decimal string before comparing, so
                    // an id of 3 matches a current id of "3" and gets the white background. With
                    // no match, the background is gray.
                    if (String.valueOf(popSelectBean.getCurrentServiceId()).equals(popSelectBean.getCurrentId()) ||
                            String.valueOf(popSelectBean.getCurrentServiceId()).equals(popSelectBean.getNewServiceCode())) {
                        mTextView.setText(popSelectBean.getCurrentName());
                        mTextView.setBackgroundResource(R.color.white);
                    } else {
                        mTextView.setText(popSelectBean.getCurrentName());
                        mTextView.setBackgroundResource(R.color.gray_bg);
                    }
                }
            } else {
                setTextColor(popSelectBean.getCurrentName());
                mTextView.setText(popSelectBean.getCurrentName());
            }

            // A new listener is set on every bind so that it captures the bean now shown, not the
            // one from an earlier binding of this holder.
            mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.changeServiceCategory(popSelectBean);
                    } else {
                        EventBus.getDefault().post(new CategorySelectEvent(popSelectBean));
                    }
                }
            });


        }
    }


    /**
     * Highlights on an exact name match. The "全部" row is also highlighted when the popup shows
     * "保养服务" and the service id is "3", or when it shows "轮胎服务" and the id is "2". For example,
     * popup text "轮胎服务", id "2" and text "全部" give the highlighted style.
     */
    private void setTextColor(String text, String serviceId) {
        String temp = mHorizontalPopupWindow.getCurrentText();
        if (!TextUtils.isEmpty(text) && text.equals(temp)) {
            setRedText();
        } else if ("保养服务".equals(temp) && serviceId.equals(SELECT_BAOYANG) && text.equals("全部")) {
            setRedText();
        } else if ("轮胎服务".equals(temp) && serviceId.equals(SELECT_LUNTAI) && text.equals("全部")) {
            setRedText();
        } else {
            setGrayText();
        }
    }

    /**
     * A null or empty name never highlights, even if the popup text is also empty.
     */
    private void setTextColor(String text) {
        String temp = mHorizontalPopupWindow.getCurrentText();
        if (!TextUtils.isEmpty(text) && text.equals(temp)) {
            setRedText();
        } else {
            setGrayText();
        }
    }

    /**
     * The highlighted style and the plain style in setGrayText also toggle the count view, so it
     * is visible only on the highlighted row.
     */
    private void setRedText() {
        mTextView.setTextColor(Color.parseColor("#f42f34"));
        mNumTextView.setVisibility(View.VISIBLE);
    }

    private void setGrayText() {
        mTextView.setTextColor(Color.parseColor("#333333"));
        mNumTextView.setVisibility(View.GONE);
    }
}
