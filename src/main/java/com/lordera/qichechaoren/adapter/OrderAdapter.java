package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.OrderVO;

import java.util.List;
import java.util.Locale;

/** Rows of the older order lists: order number and state, store, amount and time. */
public class OrderAdapter extends BaseAdapter {
    private final Context context;
    private final List<OrderVO> orders;

    public OrderAdapter(Context context, List<OrderVO> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public OrderVO getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_order_old, parent, false);
        OrderVO order = orders.get(position);
        ((TextView) row.findViewById(R.id.tv_order_no)).setText("订单号：" + order.getNo());
        ((TextView) row.findViewById(R.id.tv_order_status)).setText(order.getStatusName());
        ((TextView) row.findViewById(R.id.tv_order_store)).setText(order.getStoreName());
        ((TextView) row.findViewById(R.id.tv_order_cost)).setText(String.format(Locale.CHINA, "¥%.2f", order.getRealCost() / 100));
        ((TextView) row.findViewById(R.id.tv_order_time)).setText(order.getCreateTime());
        return row;
    }
}
