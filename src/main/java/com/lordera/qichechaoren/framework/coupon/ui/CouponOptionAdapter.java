/*
 * Lists user coupons as single-choice RecyclerView rows, each with a radio button. The adapter
 * tracks the selected position itself. A row tap stores that position, calls the listener with the
 * coupon and the position, and then redraws every row so that only the new row shows as checked.
 * The list is used as given. If selectedIndex lies outside it, no row is checked until the user
 * taps one.
 */
package com.lordera.qichechaoren.framework.coupon.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;

import java.util.List;

public class CouponOptionAdapter extends RecyclerView.Adapter<CouponOptionAdapter.CouponViewHolder> {
    private List<UserCouponBean> coupons;
    private Context context;
    private OnCouponSelectListener listener;

    private int selectedIndex;

    public CouponOptionAdapter(Context context, List<UserCouponBean> coupons, int selectedIndex) {
        this.context = context;
        this.coupons = coupons;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.coupons_option_dialog_list_item_view, null);
        return new CouponViewHolder(view);
    }

    public void setOnSelectListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, final int position) {
        final UserCouponBean coupon = coupons.get(position);
        // Shows the absolute amount followed by a fixed unit character, so a money value of -20
        // displays as 20 with that suffix.
        holder.priceView.setText(Math.abs(coupon.getMoney()) + "\u5143");
        holder.infoView.setText(coupon.getName());
        holder.timeView.setText(coupon.getDeadline());

        // The radio button ignores direct taps, so the row click is the only way to change the
        // selection. Its checked state is worked out from selectedIndex on each bind.
        holder.radioButton.setClickable(false);
        holder.radioButton.setChecked(position == selectedIndex);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound. notifyDataSetChanged then
                // rebinds all rows, so the previously checked row is cleared.
                selectedIndex = position;
                if (listener != null) {
                    listener.onCouponSelected(coupon, selectedIndex);
                }
                notifyDataSetChanged();
            }
        });
    }

    public interface OnCouponSelectListener {
        void onCouponSelected(UserCouponBean coupon, int position);
    }

    /**
     * Finds the row's views once, so each later bind reuses them instead of searching again.
     */
    public static class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView priceView;
        TextView infoView;
        TextView timeView;
        RadioButton radioButton;
        LinearLayout itemLayout;

        public CouponViewHolder(View view) {
            super(view);
            priceView = (TextView) view.findViewById(R.id.tv_s_price);
            infoView = (TextView) view.findViewById(R.id.tv_info);
            timeView = (TextView) view.findViewById(R.id.tv_time_limit);
            radioButton = (RadioButton) view.findViewById(R.id.radio_btn);
            itemLayout = (LinearLayout) view.findViewById(R.id.layout);
        }
    }
}
