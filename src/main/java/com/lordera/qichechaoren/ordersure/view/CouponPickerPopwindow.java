/*
 * Shows a popup where the user picks one coupon from a list or declines them all, and reports the
 * choice when the popup closes. The constructor binds the layout and sizes the list. It also wires
 * an OptionPopwindowAdapter whose row picks return through onCouponPicked. Each way of closing in
 * the shown code ends in onDismiss, which restores the window and passes selectedCoupon and
 * selectedIndex to the listener.
 */
package com.lordera.qichechaoren.ordersure.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.lordera.qichechaoren.utils.LoginUtil;

import java.util.List;

/**
 * 优惠券选择弹窗,如果没有选择,selectedIndex为-1
 */
public class CouponPickerPopwindow implements View.OnClickListener,PopupWindow.OnDismissListener, OnCouponPickListener {

    @Bind(R.id.coupon_list)
    RecyclerView mListView;
    @Bind(R.id.tv_available_coupons)
    TextView tvAvailableCoupons;

    @Bind(R.id.tv_no_use_coupons)
    TextView tvNoUseCoupons;

    @Bind(R.id.btn_cancel)
    TextView btnCancel;

    private Context context;
    private List<UserCouponBean> coupons;
    private int selectedIndex;
    private UserCouponBean selectedCoupon;
    private OptionPopwindowAdapter adapter;

    private PopupWindow popupWindow;

    private OnCouponResultListener listener;

    public void setListener(OnCouponResultListener listener) {
        this.listener = listener;
    }


    /**
     *可用优惠券列表和当前选中的优惠券index
     */
    public CouponPickerPopwindow(Context context, List<UserCouponBean> coupons, int index){
        this.context=context;
        this.coupons=coupons;
        // The index is kept as given even when out of range, while the default coupon falls back
        // to the first. For example, -1 keeps index -1 with coupon 0 as the default, and onDismiss
        // then clears that coupon. An empty list makes the lookup throw.
        selectedIndex=index;
        // The coupon list must hold at least one element. The preselected coupon is the default,
        // else the first one.
        selectedCoupon = this.coupons.get(index > 0 && index < this.coupons.size() ? index : 0);

        View contentView = View.inflate(context, R.layout.pop_choose_coupon_list, null);
        ButterKnife.bind(this, contentView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(layoutManager);//设置列表

        // Fewer than two coupons get a 79dp list, and two or more a 158dp list, so the list height
        // stays capped however many coupons there are.
        if (coupons.size() < 2)
        {
            mListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 79f)));
        }
        else
        {
            mListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 158f)));
        }
        // The adapter receives the same list and starting index, and reports row picks back to
        // this picker.
        adapter = new OptionPopwindowAdapter(context, coupons, selectedIndex);
        mListView.setAdapter(adapter);
        adapter.setListener(this);

        LoginUtil.setClickListener(this, tvNoUseCoupons, btnCancel);

        popupWindow=new PopupWindow(contentView,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.MyDialogStyleBottom);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(this);

    }


    public CouponPickerPopwindow showAtLocation(View parent,int gravity,int x,int y){
        if(!(popupWindow instanceof PopupWindow)){
            popupWindow.showAtLocation(parent, gravity, x, y);
        }else {
            VdsAgent.showAtLocation((PopupWindow) popupWindow, parent, gravity, x, y);
        };

        // Dims the host activity's window to half opacity while the popup is open; onDismiss
        // restores it to full.
        setWindowAlpha(0.5f);
        return this;
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Cancel keeps the selection the picker started with, so the listener receives the
                // original coupon and index.
                popupWindow.dismiss();
                break;
            case R.id.tv_no_use_coupons:
                selectedIndex = -1;
                selectedCoupon = null;
                popupWindow.dismiss();
                break;
        }
    }


    @Override
    public void onCouponPicked(UserCouponBean bean, int index) {
        // A row pick replaces the selection and closes at once; the result goes out from
        // onDismiss, not here.
        this.selectedCoupon = bean;
        this.selectedIndex = index;
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        coupons = null;
        setWindowAlpha(1.0f);

        // A negative index always yields a null coupon, even when the constructor chose coupon 0
        // as the default.
        if (selectedIndex < 0) {
            selectedCoupon = null;
        }
        if (listener != null)
            listener.onCouponResult(selectedCoupon, selectedIndex);
    }

    private void setWindowAlpha(float f) {
        // Only an Activity context has a window to dim. With any other context, showing and
        // closing leave the screen as it is.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = f;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }
}
