/*
 * Shows after-sale records as list rows with their time, status, amounts, goods and action
 * buttons. getView reuses the row's holder and hands the record to bindItem. bindItem rebuilds the
 * button strip by creating and attaching one button per OrderOperationButton, and builds the goods
 * rows through a fresh GoodsListAdapter. Taps on text buttons reach onClick, which picks the
 * action by label text and reads the record id from the view's tag. cancelRefund and
 * confirmReceipt send the id as a string to AfterSaleApi with callbacks that hold this adapter.
 */
package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.aftersale.api.AfterSaleApi;
import com.lordera.qichechaoren.aftersale.api.AfterSaleApiImpl;
import com.lordera.qichechaoren.aftersale.api.AfterSaleView;
import com.lordera.qichechaoren.aftersale.button.OrderButtonFactory;
import com.lordera.qichechaoren.aftersale.entity.AfterSale;
import com.lordera.qichechaoren.bean.AfterSaleGoods;
import com.lordera.qichechaoren.order.bean.OrderOperationButton;
import com.lordera.qichechaoren.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleAdapter extends BaseAdapter implements View.OnClickListener, AfterSaleView {

    private final String cancelText = "取消申请";
    private final String confirmText = "确认收货";
    private final String deleteText = "删除";
    Context context;
    /**
     * One listener instance is shared by all rows and is built with a reference back to this
     * adapter.
     */
    View.OnClickListener clickListener = new ButtonClickListener(this);
    /**
     * Created on the first addListener call, so it stays null until a listener is added.
     */
    List<AfterSaleListener> listeners;
    private List<AfterSale> sales;
    private AfterSaleApi api = new AfterSaleApiImpl("AfterSaleAdapter");

    public AfterSaleAdapter(Context context, List<AfterSale> sales) {
        this.context = context;
        // Stored without copying, so addSales appends to the caller's list.
        this.sales = sales;
    }

    public void setSales(List<AfterSale> sales) {
        this.sales = sales;
        notifyDataSetChanged();
    }

    /**
     * Needs a non-null current list, since it appends with addAll rather than replacing the list.
     */
    public void addSales(List<AfterSale> sales) {
        this.sales.addAll(sales);
        notifyDataSetChanged();
    }

    public void addListener(AfterSaleListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        listeners.add(listener);
    }

    @Override
    public int getCount() {
        // Null-safe, unlike getItem and getView, which read sales directly.
        return sales == null ? 0 : sales.size();
    }

    @Override
    public Object getItem(int position) {
        return sales.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AfterSaleAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_after_sale, null);
            holder = new AfterSaleAdapter$ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AfterSaleAdapter$ViewHolder) convertView.getTag();
        }
        holder.position = position;

        sales.get(position).getAfterSaleId();
        sales.get(position).getType();
        bindItem(sales.get(position), holder);

        return convertView;
    }

    /**
     * Every view is reset here because convertView rows are reused for other records.
     */
    private void bindItem(AfterSale item, AfterSaleAdapter$ViewHolder holder) {

        String time = String.format("申请时间：%s", item.getRefundStartTime());
        holder.tvOrderTime.setText(time);

        String status = item.getStatusName();
        holder.tvOrderStatus.setText(status);

        String refundMoney = "退款金额:" + StringUtils.formatMoney(item.getRefundSum());
        holder.tvOrderRefundMoney.setText(refundMoney);

        String totalPrice = "交易金额" + StringUtils.formatMoney(item.getRealCost());
        holder.tvOrderPrice.setText(totalPrice);

        OrderButtonFactory buttonFactory = new OrderButtonFactory(context,this);

        // Clearing first stops a recycled row from keeping the previous record's buttons.
        holder.mBottomContainer.removeAllViews();

        if (item.getButtonRoList() != null && !item.getButtonRoList().isEmpty()){

            holder.mBottomLayout.setVisibility(View.VISIBLE);

            for (OrderOperationButton b : item.getButtonRoList()) {

                buttonFactory.create(b).attach(b,item,holder.mBottomContainer);
            }
        }

        // Visibility is decided from the container's child count after attaching, so the bar shows
        // only when at least one child view is present, whatever the button list held.
        if (holder.mBottomContainer.getChildCount() > 0){

            holder.mBottomLayout.setVisibility(View.VISIBLE);
        }else {

            holder.mBottomLayout.setVisibility(View.GONE);
        }

        List<AfterSaleGoods> goodsList = item.getGoodsList();
        // The new adapter serves only as a row factory: each goods row is built with getView(i,
        // null, null) and added straight to the linear layout, after removeAllViews drops the
        // previous record's rows.
        GoodsListAdapter adapter = new GoodsListAdapter(context, goodsList);
        adapter.setType(item.getType());
        holder.lvGoods.setOnClickListener(new GoodsClickListener(this, item));
        holder.lvGoods.removeAllViews();
        // A null goods list leaves the goods area empty.
        if (goodsList != null) {
            for (int i = 0; i < goodsList.size(); i++) {
                View view = adapter.getView(i, null, null);
                holder.lvGoods.addView(view);
            }
        }
    }

    protected void onCancelClicked(int position) {
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only TextView buttons are handled; matching is by label text, ignoring case, and the tag
        // must hold an Integer id for the cast to succeed.
        if (v instanceof TextView) {
            String btnText = ((TextView) v).getText().toString();
            if (btnText.equalsIgnoreCase(cancelText)) {
                onCancelClicked((Integer) v.getTag());
            } else if (btnText.equalsIgnoreCase(confirmText)) {
                // The Integer tag is unboxed and widened to the long refund id.
                confirmReceipt((Integer) v.getTag());
            } else if (btnText.equalsIgnoreCase(deleteText)) {

            }
        }
    }

    @Override
    public void cancelRefund(long refundId) {
        // The id is sent as its decimal string, for example 1024 becomes "1024".
        api.cancelAfterSale(String.valueOf(refundId), new CancelCallback(this));
    }

    @Override
    public void confirmReceipt(long refundId) {
        api.confirmReceive(String.valueOf(refundId), new ConfirmCallback(this));
    }

}
