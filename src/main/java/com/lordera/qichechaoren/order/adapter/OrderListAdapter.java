package com.lordera.qichechaoren.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;

import java.util.List;

/**
 * The older order list's rows: an order's number and status over its goods (OrderListItemAdapter's
 * rows); a row opens the order's detail.
 */
public class OrderListAdapter extends BaseAdapter {
    private final Context context;
    private final List<OrderRo> orders;

    public OrderListAdapter(Context context, List<OrderRo> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_order_list_old, null);
        }
        final OrderRo order = orders.get(position);
        ((TextView) view.findViewById(R.id.tv_order_no)).setText(order.getOrderNo());
        ((TextView) view.findViewById(R.id.tv_order_status)).setText(order.getStatusName());
        LinearLayout goods = (LinearLayout) view.findViewById(R.id.ll_order_goods);
        goods.removeAllViews();
        OrderListItemAdapter items = new OrderListItemAdapter(context, order);
        for (int i = 0; i < items.getCount(); i++) {
            goods.addView(items.getView(i, null, goods));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteHelper.openOrderDetailByNo(context, order.getOrderNo(), false);
            }
        });
        return view;
    }
}
