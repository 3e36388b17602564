/*
 * Lists the user's saved addresses from the presenter and passes the tapped one back to it. A
 * separate button opens ChooseAddressDialog so the user can pick a different area. initView builds
 * the list, adapter and listeners, and then setInfo loads the data. mUserAddressList is filled in
 * setInfo and indexed by the item click handler, so click positions line up with the list the
 * adapter was given.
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

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.widget.DividerItemDecoration;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.detail.IGoodsDetail;
import com.lordera.qichechaoren.goodsmodule.detail.view.GoodsUserAddressAdapter;

import java.util.List;

/**
 * 用户地址选择弹窗
 */

public class ChooseUserAddressDialog extends Dialog {

    private final IGoodsDetail.IPresenter mGoodsDetailPresenter;
    private final Context mContext;
    private GoodsUserAddressAdapter mAdapter;
    /**
     * Same list the adapter was filled from; adapter positions index into it.
     */
    private List<AddressBean> mUserAddressList;

    public ChooseUserAddressDialog(Context context, IGoodsDetail.IPresenter goodsDetailPresenter) {
        super(context, R.style.top_delete_dialog);
        this.mContext = context;
        this.mGoodsDetailPresenter = goodsDetailPresenter;
        initView();
        setInfo();
    }

    private void setInfo() {
        mUserAddressList = mGoodsDetailPresenter.getUserAddressList();
        // Clearing first leaves the adapter holding exactly the presenter's current list.
        mAdapter.clear();
        mAdapter.addAll(mUserAddressList);
    }

    private void initView() {
        setDialogTheme();
        setContentView(R.layout.goods_choose_address_dialog);

        findViewById(R.id.back).setVisibility(View.GONE);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.user_address);
        findViewById(R.id.choose_address).setVisibility(View.GONE);
        // Closes this dialog and opens a new area picker that shares the same presenter.
        findViewById(R.id.other_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ChooseAddressDialog chooseAddressDialog = new ChooseAddressDialog(getContext(), mGoodsDetailPresenter);
                chooseAddressDialog.show();
            }
        });
        findViewById(R.id.choose).setVisibility(View.GONE);

        mAdapter = new GoodsUserAddressAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Single selection: every flag is cleared before the tapped entry is checked, then
                // that entry goes to the presenter and the dialog closes.
                for (AddressBean addressBean : mUserAddressList) {
                    addressBean.setChecked(false);
                }
                mUserAddressList.get(position).setChecked(true);
                mGoodsDetailPresenter.chooseUserAddress(mUserAddressList.get(position));
                dismiss();
            }
        });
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
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
    }
}
