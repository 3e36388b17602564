/*
 * Fills one recharge-order row for the RecyclerView. It shows the order time, status, image,
 * original and paid amounts, card number and description. A customer-service call button appears
 * only for orders flagged for it, and it opens a call dialog.
 */
package com.lordera.qichechaoren.refuel.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.lordera.qichechaoren.framework.util.CustomerServiceDialog;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.refuel.R;
import com.lordera.qichechaoren.refuel.data.model.RechargeRecordInfo;

public class RechargeRecordAdapt extends BGARecyclerViewAdapter<RechargeRecordInfo> {

    public RechargeRecordAdapt(RecyclerView recyclerView) {
        super(recyclerView, R.layout.refuel_adapter_recharge_list_item);
    }

    /**
     * Any custom layout must contain every view id used in fillData, or the lookups there have no
     * view to bind.
     */
    public RechargeRecordAdapt(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, RechargeRecordInfo model) {
        // The whole order row is a child click target, so the owning screen receives row taps
        // through the adapter's child click listener.
        helper.setItemChildClickListener(R.id.ll_order_item);
        helper.setText(R.id.tv_order_time, "订单时间：" + model.getCreateTime());//这里是下单时间
        helper.setText(R.id.tv_order_status, model.getStatusName());//这里是订单状态
        ImageLoadUtil.loadImage(mContext, model.getImg(), (ImageView) helper.getView(R.id.iv_good_pic));//这里是图片
        // Amounts go through formatYuanNullable, so a missing money value still produces a display
        // string rather than concatenating null.
        helper.setText(R.id.tv_o_price, PriceFormatter.formatYuanNullable(model.getMoney()));//原价
        helper.setText(R.id.tv_good_name, "卡号：\n" + model.getCardNo());//卡号

        // An empty description explicitly clears the text, so a recycled row doesn't keep the
        // previous order's description.
        if (PriceFormatter.isEmpty(model.getDesc())) {
            helper.setText(R.id.tv_good_status_name, "");//描述
        } else {
            helper.setText(R.id.tv_good_status_name, model.getDesc());//描述
        }
        helper.setText(R.id.tv_order_price, "实付:" + PriceFormatter.formatYuanNullable(model.getRealCost()));//实付

        // Visibility is set in both branches because rows are recycled; setting it only when
        // visible would leave old call buttons showing.
        if (model.isContactKefu()) {
            helper.setVisibility(R.id.ll_call, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.ll_call, View.GONE);
        }
        // A new click listener is attached on every bind; it only opens the call dialog with the
        // service phone and call-time text and does not depend on the row's order.
        helper.getView(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceDialog.showCallDialog(mContext, CustomerServiceDialog.getServicePhone(), mContext.getString(R.string.user_lianxi_kefu), mContext.getString(com.lordera.qichechaoren.framework.R.string.call_time));
            }
        });
    }
}
