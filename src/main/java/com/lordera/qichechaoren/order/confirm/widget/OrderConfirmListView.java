/*
 * Hosts a RecyclerView created in code and flattens the order's goods, package goods, extra goods,
 * services, text descriptions and free detection info into one ordered list for
 * OrderConfirmAdapter. Each group that has items is preceded by a String title, which the adapter
 * renders as a title row. Each call replaces the whole list.
 */
package com.lordera.qichechaoren.order.confirm.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lordera.qichechaoren.framework.entity.FreeDetectionServiceInfo;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.entity.TextDesc;
import com.lordera.qichechaoren.framework.entity.TireInsurance;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmListView extends FrameLayout {

    private OrderConfirmAdapter adapter;

    private RecyclerView recyclerView;

    public OrderConfirmListView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        recyclerView = new RecyclerView(getContext());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        removeAllViews();
        addView(recyclerView, params);

        adapter = new OrderConfirmAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * 提交订单商品列表项
     *
     * @param freeDetections 免费检测
     */
    public void setConfirmItems(List<Goods> products,List<Goods> packageProducts,List<Goods> extraProducts, TireInsurance extraGoodds,List<Goods> services,
            List<TextDesc> textDescs, FreeDetectionServiceInfo freeDetections) {
        List<Object> orderItems = new ArrayList<>();

        // Because && binds tighter than ||, the goods title is added when either products or
        // extraProducts is non-null and non-empty.
        if (products != null && !products.isEmpty() || extraProducts != null && !extraProducts.isEmpty()) {
            orderItems.add("商品");

            // Only the first entry of products is listed, followed by all package goods. For
            // example, two products, one package entry and no extras yield the title,
            // products.get(0) and the package entry.
            if(products != null && !products.isEmpty()){
                orderItems.add(products.get(0));
                orderItems.addAll(packageProducts);
            }

            if(extraProducts != null && !extraProducts.isEmpty()){
                orderItems.addAll(extraProducts);
            }

        }

        if (services != null && !services.isEmpty()) {
            orderItems.add("服务");
            orderItems.addAll(services);
        }

        if (textDescs != null && !textDescs.isEmpty()) {
            orderItems.add("安装服务说明");
            orderItems.addAll(textDescs);
        }

        // Free detection info goes last and gets no title row before it.
        if(freeDetections != null){
            orderItems.add(freeDetections);
        }

        adapter.clear();
        adapter.addAll(orderItems);
    }
}
