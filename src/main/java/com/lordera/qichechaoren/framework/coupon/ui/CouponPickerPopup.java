/*
 * Shows the coupon list in a focusable bottom PopupWindow, dims the host activity while it is open
 * and reports the final choice once, on dismiss. Picking a row, the no-use button and the cancel
 * button all end in popup.dismiss, which makes onDismiss the one place that calls
 * OnCouponPickedListener. Picking a row stores its coupon and index, no-use sets them to null and
 * -1, and cancel keeps whatever was current. A listener must be set before the popup closes, or
 * the result is lost.
 */
package com.lordera.qichechaoren.framework.coupon.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.framework.util.ScreenUtils;

import java.util.List;

public class CouponPickerPopup implements PopupWindow.OnDismissListener, CouponOptionAdapter.OnCouponSelectListener, View.OnClickListener {
    TextView noUseView;
    TextView cancelView;
    RecyclerView couponList;
    private PopupWindow popup;
    private Context context;
    private List<UserCouponBean> coupons;
    private CouponOptionAdapter adapter;
    private int selectedIndex;
    private UserCouponBean selectedCoupon;
    private OnCouponPickedListener listener;

    public CouponPickerPopup(Context context, List<UserCouponBean> coupons, int selectedIndex) {
        this.context = context;
        this.coupons = coupons;
        this.selectedIndex = selectedIndex;
        // Needs a non-empty list, because get(0) throws on an empty one. The coupon at selectedIndex
        // is the default pick, and the first coupon is used when selectedIndex is outside the list.
        selectedCoupon = this.coupons.get(selectedIndex >= 0 && selectedIndex < this.coupons.size() ? selectedIndex : 0);

        View mView = View.inflate(this.context, R.layout.list_picker_view, null);
        TextView availableView = (TextView) mView.findViewById(R.id.tv_available_coupons);
        noUseView = (TextView) mView.findViewById(R.id.tv_no_use_coupons);
        cancelView = (TextView) mView.findViewById(R.id.btn_cancel);

        couponList = (RecyclerView) mView.findViewById(R.id.option_listview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        couponList.setLayoutManager(layoutManager);
        // With fewer than two coupons the list is 79dp tall, otherwise 158dp. The list area stays
        // at that fixed height, and longer lists scroll inside it.
        if (this.coupons.size() < 2) {
            couponList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(this.context, 79f)));
        } else {
            couponList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(this.context, 158f)));
        }

        // The adapter starts from the same index, but it checks a row only when the index lies
        // inside the list.
        adapter = new CouponOptionAdapter(this.context, this.coupons, this.selectedIndex);
        couponList.setAdapter(adapter);
        // Registers this object, so a row tap comes back through onCouponSelected.
        adapter.setOnSelectListener(this);

        CommonUtil.setClickListeners(this, noUseView, cancelView);

        // Full width with wrapped height. Being focusable lets the popup take input focus while it
        // is shown.
        this.popup = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popup.setOutsideTouchable(false);
        this.popup.setAnimationStyle(R.style.PopupWindow_Bottom_Animation);
        this.popup.setFocusable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Registering itself means onDismiss runs on every dismiss, whether it comes from these
        // buttons or a system close.
        this.popup.setOnDismissListener(this);

    }

    public void setListener(OnCouponPickedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_no_use_coupons) {
            // An index of -1 marks "no coupon", and onDismiss reports it with a null coupon.
            selectedIndex = -1;
            selectedCoupon = null;
            popup.dismiss();
        } else if (id == R.id.btn_cancel) {
            // Cancel leaves the pick as it is, so the listener still receives the default or last
            // chosen coupon.
            popup.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // Clears only this object's reference to the list. The adapter keeps its own reference to
        // the same list.
        coupons = null;
        setWindowAlpha(1.0f);
        // Keeps a negative index always paired with a null coupon in what the listener receives.
        if (selectedIndex < 0) {
            selectedCoupon = null;
        }
        if (listener != null) {
            listener.onCouponPicked(selectedCoupon, selectedIndex);
        }
    }

    /**
     * Returns this so that a caller can construct and show the popup in one expression.
     */
    public CouponPickerPopup show(View view, int gravity, int x, int y) {
        popup.showAtLocation(view, gravity, x, y);
        setWindowAlpha(0.5f);
        return this;
    }

    @Override
    public void onCouponSelected(UserCouponBean coupon, int selectedIndex) {
        // Called by the adapter on a row tap. The parameter shadows the field, which is why both
        // assignments use this.
        this.selectedCoupon = coupon;
        this.selectedIndex = selectedIndex;
        popup.dismiss();
    }

    /**
     * Only an Activity context has a window to dim. With any other context, show and dismiss leave
     * the background unchanged.
     */
    private void setWindowAlpha(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public interface OnCouponPickedListener {

        /**
         * call after dismiss of popup window
         *
         * @param coupon        selected coupon or null
         * @param selectedIndex position of coupon
         */
        void onCouponPicked(UserCouponBean coupon, int selectedIndex);
    }
}
