/*
 * Bottom sheet that lists the entries of a RedBag in a RecyclerView, with an OK button that closes
 * it. The constructor builds the view once. The adapter is created only when a non-null RedBag is
 * passed, and it shares the presenter so rows can reach it. refresh later swaps in a new RedBag's
 * entries on that same adapter.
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

import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.detail.IGoodsDetail;
import com.lordera.qichechaoren.maintenance.entity.RedBag;
import com.lordera.qichechaoren.goodsmodule.detail.view.GoodsRedBagAdapter;

/**
 * 商品红包弹窗
 */

public class GoodsRedBagDialog extends Dialog implements View.OnClickListener {

    private final IGoodsDetail.IPresenter mGoodsDetailPersenter;
    TextView mTvOk;
    RecyclerView mRvData;
    /**
     * Last RedBag shown; replaced by refresh.
     */
    private RedBag mRedBag;
    private GoodsRedBagAdapter adapter;

    public GoodsRedBagDialog(Context context, RedBag redBag, IGoodsDetail.IPresenter goodsDetailPersenter) {
        super(context, R.style.top_delete_dialog);
        this.mRedBag = redBag;
        this.mGoodsDetailPersenter = goodsDetailPersenter;
        initView();
    }

    private void initView() {
        setDialogTheme();
        setContentView(R.layout.goods_view_redbay_dialog);

        mRvData = (RecyclerView) findViewById(R.id.rv_data);
        mTvOk = (TextView) findViewById(R.id.tv_ok);

        mTvOk.setOnClickListener(this);

        // With no RedBag, the list is left without an adapter and the adapter field stays null.
        if (mRedBag == null)
            return;
        adapter = new GoodsRedBagAdapter(getContext(), mGoodsDetailPersenter);
        adapter.addAll(mRedBag.getRedBagProROs());
        mRvData.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvData.setAdapter(adapter);
    }

    /**
     * Needs the adapter built in initView, which exists only when the dialog was created with a
     * non-null RedBag. Clears the old rows before adding the new bag's entries, so the list is
     * replaced rather than appended to.
     */
    public void refresh(RedBag mRedBag) {
        this.mRedBag = mRedBag;
        adapter.clear();
        adapter.addAll(mRedBag.getRedBagProROs());
        adapter.notifyDataSetChanged();
    }

    // 设置Dialog显示区域
    private void setDialogTheme() {
        setCanceledOnTouchOutside(true);// 外部点击取消
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Unlike the address dialogs, the height wraps its content, so the sheet grows with the
        // list.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Only the OK button is registered with this listener.
        if (v.getId() == R.id.tv_ok) {
            dismiss();
        }
    }
}
