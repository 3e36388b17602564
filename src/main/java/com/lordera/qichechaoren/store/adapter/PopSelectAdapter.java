/*
 * Filter popup list adapter: getViewType gives PopSelectBean items type 1 and any other item type
 * 2, and OnCreateViewHolder turns type 1 into a PopSelectViewHolder and anything else into an
 * EmptyViewHolder. Whether a MapPresenter was supplied decides which PopSelectViewHolder
 * constructor is used, and so how a tapped option is reported.
 */
package com.lordera.qichechaoren.store.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.store.map.presenter.MapPresenter;
import com.lordera.qichechaoren.store.store.bean.PopSelectBean;
import com.lordera.qichechaoren.store.store.ui.view.CategoryPopupWindow;

public class PopSelectAdapter extends RecyclerArrayAdapter<Object> {
    CategoryPopupWindow popView; //筛选项 数据载体
    MapPresenter popCallback; //回调方式 为null 用eventBus

    /**
     * popCallback stays null here, so holders from this adapter report taps through EventBus.
     */
    public PopSelectAdapter(Context context, CategoryPopupWindow popView) {
        super(context);
        this.popView = popView;
    }


    public PopSelectAdapter(Context context, CategoryPopupWindow popView, MapPresenter popCallback) {
        super(context);
        this.popCallback = popCallback;
        this.popView = popView;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // For example, a String item gets type 2 and is shown as an empty placeholder row.
        if (viewType == 1) {
            if (popCallback != null) {
                return new PopSelectViewHolder(parent, popView, popCallback);
            } else {
                return new PopSelectViewHolder(parent, popView);
            }
        } else {

            return new EmptyViewHolder(parent);
        }
    }

    @Override
    public int getViewType(int position) {
        if (getItem(position) instanceof PopSelectBean) {
            return 1;
        } else {
            return 2;
        }
    }
}
