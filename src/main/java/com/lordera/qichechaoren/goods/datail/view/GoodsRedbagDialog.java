/*
 * Shows a bottom-anchored dialog that lists red-bag offers from a RedBag in a RecyclerView. The
 * constructor stores the red bag and the callback and then runs initView, which configures the
 * window, inflates dialog_goods_redbag and binds the views. It builds a GoodsRedBagAdapter, given
 * the callback, only when the red bag is non-null. updateRedBag swaps in new offers, and the OK
 * button only dismisses the dialog.
 */
package com.lordera.qichechaoren.goods.datail.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.maintenance.entity.RedBag;
import com.lordera.qichechaoren.goods.datail.GoodsDetailCallback;
import com.lordera.qichechaoren.goodsmodule.detail.view.GoodsRedBagAdapter;

public class GoodsRedbagDialog extends Dialog implements View.OnClickListener {

    @Bind(R.id.rv_data)RecyclerView mRvData;
    @Bind(R.id.tv_ok)TextView mTvOk;
    private GoodsRedBagAdapter adapter;

    private RedBag redBag;
    private final GoodsDetailCallback callback;

    public GoodsRedbagDialog(Context context, RedBag redBag, GoodsDetailCallback callback) {
        super(context, R.style.theme_dialog_alert);
        this.redBag = redBag;
        this.callback = callback;
        initView();
    }

    private void initView() {
        configWindow();
        setContentView(R.layout.dialog_goods_redbag);
        ButterKnife.bind(this);
        mTvOk.setOnClickListener(this);
        // With a null redBag no adapter is created, so the list stays empty and adapter remains
        // null.
        if(redBag != null) { // 这里赋值红包信息
            adapter = new GoodsRedBagAdapter(getContext(), callback);
            adapter.setData(redBag.getRedBagProROs());
            mRvData.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvData.setAdapter(adapter);
        }
    }

    /**
     * Requires that the dialog was built with a non-null RedBag, because it uses adapter directly.
     * The list is cleared before the new offers are set, then the view is told to redraw.
     */
    public void updateRedBag(RedBag redBag) {
        this.redBag = redBag;
        adapter.clear();
        adapter.setData(this.redBag.getRedBagProROs());
        adapter.notifyDataSetChanged();
    }

    private void configWindow() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Unlike the buy dialog, the height wraps the content, so the list sits at the bottom at
        // its natural size.
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(wl);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to VdsAgent first; only tv_ok is handled, and it dismisses the
        // dialog.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_ok:
                dismiss();
                break;
            default:
                break;
        }
    }
}
