/*
 * Supplies the coupon rows of the picker's RecyclerView from a list of coupons, showing the row at
 * selectedIndex as checked. Each row displays price, name and deadline. Its layout gets a click
 * handler built from the adapter, position and coupon. CouponPickerPopwindow sets itself as the
 * listener.
 */
package com.lordera.qichechaoren.ordersure.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.base.coupon.modle.UserCouponBean;

import java.util.List;

public class OptionPopwindowAdapter extends RecyclerView.Adapter<OptionPopwindowAdapter.ViewHolder>{

    private List<UserCouponBean> coupons;
    private Context context;
    int selectedIndex;
    OnCouponPickListener listener;

    public void setListener(OnCouponPickListener listener) {
        this.listener = listener;
    }

    public OptionPopwindowAdapter(Context context, List<UserCouponBean> coupons, int selectedIndex) {
        this.context = context;
        this.coupons = coupons;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public OptionPopwindowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.market_item_choose_coupon1, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OptionPopwindowAdapter.ViewHolder holder, int position) {
        UserCouponBean bean = coupons.get(position);
        // The sign of the stored amount is dropped before the currency text is appended.
        holder.tvPrice.setText(Math.abs(bean.getMoney()) + "元");
        holder.tvInfo.setText(bean.getName());
        holder.tvTimeLimit.setText(bean.getDeadline());
        // The radio button ignores taps and only mirrors selection, so picks come through the row
        // layout's handler. An index of -1, or any index outside the list, leaves every row
        // unchecked.
        holder.radioBtn.setClickable(false);
        holder.radioBtn.setChecked(position==selectedIndex);
        holder.layout.setOnClickListener(new OnOptionClickListener(this, position, bean));

    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.radiobtn_cash)
        RadioButton radioBtn;
        @Bind(R.id.price)
        TextView tvPrice;
        @Bind(R.id.name)
        TextView tvInfo;
        @Bind(R.id.timelimit)
        TextView tvTimeLimit;
        @Bind(R.id.llyt_item_choose_coupon) LinearLayout layout;
        /**
         * Binding happens in the constructor, so each holder has its fields set as soon as
         * onCreateViewHolder builds it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
