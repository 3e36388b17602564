/*
 * Shows an order's goods, services and service notes as one vertical list inside a frame layout.
 * Every constructor calls init, which replaces any children with a single RecyclerView driven by
 * an OrderGoodsListAdapter. setGoodsList flattens the given lists into one object list of heading
 * strings and entities in a fixed order, and the adapter's getViewType then picks a row layout for
 * each object.
 */
package com.lordera.qichechaoren.order.confirm.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lordera.qichechaoren.framework.entity.FreeDetectionServiceInfo;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.TextDesc;
import com.lordera.qichechaoren.framework.entity.TireInsurance;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsListPreviewView extends FrameLayout {

    private OrderGoodsListAdapter mGoodsAdapter;
    private RecyclerView mRvGoodsList;

    public OrderGoodsListPreviewView(Context context) {
        super(context);
        init();
    }

    public OrderGoodsListPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderGoodsListPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OrderGoodsListPreviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mRvGoodsList = new RecyclerView(getContext());
        // Width fills the frame and height wraps the content, so the list takes only the space its
        // rows need.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Removing all views first leaves the RecyclerView as the only child, whatever the frame
        // held before.
        removeAllViews();
        addView(mRvGoodsList, lp);
        mGoodsAdapter = new OrderGoodsListAdapter(getContext());
        mRvGoodsList.setAdapter(mGoodsAdapter);
        mRvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Any list may be null or empty, and each section is added only when it has content. Rows come
     * in this order: goods heading, first main goods, appended goods, packages, service heading
     * and services, install note heading and notes, then the free detection item.
     */
    public void setGoodsList(List<Goods> mainGoodsList, List<Goods> appendGoodsList,List<Goods> packages, TireInsurance tireInsuranceInfo,
                             List<Goods> serviceList, List<TextDesc> serviceDescList, FreeDetectionServiceInfo freeDetectionService) {
        // 商品区域 是否展示
        boolean showGoods = (mainGoodsList != null && !mainGoodsList.isEmpty()) || (packages != null && !packages.isEmpty());
        List<Object> orderGoodsList = new ArrayList<>();
        if (showGoods) {
            // The goods heading appears when either main goods or packages exist; for example, an
            // empty main list with two packages gives the heading followed by those two packages.
            orderGoodsList.add("商品");
            if (mainGoodsList != null && !mainGoodsList.isEmpty()) {
                // Only the first entry of mainGoodsList is shown; the appended goods follow it and
                // are skipped whenever there is no main goods.
                orderGoodsList.add(mainGoodsList.get(0));
                if (appendGoodsList != null) {
                    orderGoodsList.addAll(appendGoodsList);
                }
            }
            if (packages != null && !packages.isEmpty()) {
                orderGoodsList.addAll(packages);
            }
        }
        if (serviceList != null && !serviceList.isEmpty()) {
            orderGoodsList.add("服务");
            orderGoodsList.addAll(serviceList);
        }
        if (serviceDescList != null && !serviceDescList.isEmpty()) {
            orderGoodsList.add("安装服务说明");
            orderGoodsList.addAll(serviceDescList);
        }
        if(freeDetectionService != null){
            orderGoodsList.add(freeDetectionService);
        }

        // Clearing before adding replaces the previous rows, so calling this again does not stack
        // a second copy of the list.
        mGoodsAdapter.clear();
        mGoodsAdapter.addAll(orderGoodsList);
    }
}
