/*
 * A dialog pinned to the bottom of the screen at full width that lists a RedBag's coupons in a
 * RecyclerView through CouponAdapter. The presenter is passed to the adapter. Setup runs once in
 * the constructor, and setRedBag later swaps the list contents in the same adapter. The OK button
 * only dismisses the dialog.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.entity.RedBag;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.detail.view.CouponAdapter;
import com.lordera.qichechaoren.goodsmodule.purchase.GoodsDetailPresenter;

public class RedBagDialog extends Dialog implements View.OnClickListener {

    TextView okButton;
    RecyclerView couponList;
    private RedBag redBag;
    private CouponAdapter couponAdapter;
    /**
     * Handed to CouponAdapter when the adapter is created and not used directly anywhere else
     * here.
     */
    private final GoodsDetailPresenter purchaseStatus;

    public RedBagDialog(Context context, RedBag redBag, GoodsDetailPresenter purchaseStatus) {
        super(context, R.style.top_delete_dialog);
        this.redBag = redBag;
        this.purchaseStatus = purchaseStatus;
        initViews();
    }

    /**
     * The window is configured before setContentView, and the views are looked up only after the
     * layout is set, because findViewById needs the content in place.
     */
    private void initViews() {
        setupWindow();
        setContentView(R.layout.goods_view_redbay_dialog);
        couponList = (RecyclerView) findViewById(R.id.rv_data);
        okButton = (TextView) findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);
        // With a null RedBag, no adapter is created and the list stays empty. setRedBag uses
        // couponAdapter, so it needs a dialog that was built with a non-null RedBag.
        if(redBag == null)
            return;
        couponAdapter = new CouponAdapter(getContext(),purchaseStatus);
        couponAdapter.addAll(redBag.getAppSimpleCouponRos());
        couponList.setLayoutManager(new LinearLayoutManager(getContext()));
        couponList.setAdapter(couponAdapter);
    }

    /**
     * Touching outside the dialog cancels it. The zero decor padding together with a MATCH_PARENT
     * width lets the bottom sheet span the full window width, and WRAP_CONTENT lets its height
     * follow the list.
     */
    private void setupWindow() {
        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);// 添加动画
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            dismiss();
        }
    }

    /**
     * Replaces the whole coupon list in place: it clears, re-adds from the new RedBag and then
     * notifies the adapter. The argument must be non-null, because its coupon list is read
     * directly.
     */
    public void setRedBag(RedBag redBag) {
        this.redBag = redBag;
        couponAdapter.clear();
        couponAdapter.addAll(this.redBag.getAppSimpleCouponRos());
        couponAdapter.notifyDataSetChanged();
    }

}
