/*
 * Binds a favorited-store row in a list and lets the user remove the store from favorites. setData
 * passes the bean to fillStoreData, which runs the base fill and then sets the open state, labels,
 * click handlers and offline cover, in that order. The isOnline flag drives the row's behaviour.
 * For "1", a tap opens the store and a long press asks for confirmation before calling the
 * presenter's cancelCollection; for "0", the row's handlers are cleared, a cover is laid over it
 * and its button cancels at once. Both cancel paths pass the store id as a string, 0 and the
 * current adapter position.
 */
package com.lordera.qichechaoren.store.store.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.dialog.ConfirmDialog;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.presenter.StoreCollectionPresenter;

public class StoreCollectionHolder extends BaseStoreHolder{
    TextView    mTvXiajiaBtn;
    /**
     * Cover layer shown over an offline row; showCover sets its height to match the row.
     */
    RelativeLayout  mLlXiajia;
    /**
     * Row container that takes the tap and long-press handlers, and whose measured height sizes
     * the cover.
     */
    RelativeLayout relativeLayout;
    private static final int    STORE_OPEN = 1;
    private static final int    STORE_CLOSE = 0;
    private static final int    STORE_WAIT_MINUTE = -1;
    private static final String S4_SHOP="4S_SHOP";
    private static final String REPAIR_FACTORY="REPAIR_FACTORY";
    private static final String REPAIR_SHOP="REPAIR_SHOP";
    private static final String BEAUTY_SERVICE="BEAUTY_SERVICE";
    private Context mContext;
    private static final   String STORE_IS_OFFLINE ="0";
    private static final   String STORE_IS_ONLINE ="1";
    /**
     * Receives every cancel request; the holder removes nothing itself and only passes along the
     * store id and adapter position.
     */
    private StoreCollectionPresenter storeCollectionPresenter;
    public StoreCollectionHolder(ViewGroup parent, @LayoutRes int res,StoreCollectionPresenter storeCollectionPresenter) {
        super(parent, R.layout.store_collection_item);
        mContext=parent.getContext();
        this.storeCollectionPresenter=storeCollectionPresenter;
        mTvXiajiaBtn= (TextView) $(R.id.tv_xiajia_btn);
        mLlXiajia= (RelativeLayout) $(R.id.ll_xiajia);
        relativeLayout=(RelativeLayout)$(R.id.rl_collection);

    }
    @Override
    public void setData(StoreBean_V2 data) {
        super.setData(data);
        fillStoreData(data);
    }

    @Override
    protected void fillStoreData(final StoreBean_V2 data) {
        // A null bean returns before any view is touched, so the row keeps whatever was last bound
        // to this reused holder.
        if (data==null) return;
        super.fillStoreData(data);
        isStoreOpenOrClose(data);
        fillLabels(data);
        initListener(data);
        showIsOnline(data);
    }

    private void showIsOnline(StoreBean_V2 bean) {
        // Calling equals on the constant keeps a null flag from throwing; any value other than "1"
        // or "0", null included, hides the cover as for an online store.
        if(STORE_IS_ONLINE.equals(bean.getIsOnline())){
            mLlXiajia.setVisibility(View.GONE);
        }else if (STORE_IS_OFFLINE.equals(bean.getIsOnline())){
            mLlXiajia.setVisibility(View.VISIBLE);
            showCover();
        }else {
            mLlXiajia.setVisibility(View.GONE);
        }
    }

    private void showCover() {
        // Posted so it runs after layout, when the row's measured height belongs to the row just
        // bound. The cover gets that height plus 1dp, so a 300px row gets a cover of 300px plus
        // 1dp in pixels.
        relativeLayout.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlXiajia.getLayoutParams();
                layoutParams.height = relativeLayout.getMeasuredHeight() + ScreenUtils.dp2px(mContext, 1.0F);
                mLlXiajia.setLayoutParams(layoutParams);
            }
        });

    }

    private void initListener(final StoreBean_V2 data) {
        // Handlers are set or cleared on every bind because holders are reused; without the null
        // branches, a recycled offline row would keep an online row's tap and long-press handlers.
        if(STORE_IS_ONLINE.equals(data.getIsOnline())){
            relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Rechecked against the same bean when pressed, so a flag changed after
                    // binding stops the dialog.
                    if(STORE_IS_ONLINE.equals(data.getIsOnline())) {
                        ConfirmDialog confirmDialog = new ConfirmDialog.ConfirmDialogBuilder("你确定要取消收藏吗？")
                                .setPositiveText(mContext.getResources().getString(R.string.confirm))
                                .setNegativeText(mContext.getResources().getString(R.string.cancel))
                                .setClickListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                // The position is read when the user confirms rather
                                                // than at bind time, so it accounts for rows removed
                                                // above since then.
                                                int position=getAdapterPosition();
                                                storeCollectionPresenter.cancelCollection(mContext,String.valueOf(data.getStoreId()),0,position);
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                dialog.dismiss();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }).build();
                        // The holder's context must be an AppCompatActivity, or this cast throws.
                        FragmentManager fgManager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
                        confirmDialog.show(fgManager, "confirmUseInThisStore");
                    }
                    // Returning true consumes the long press, so releasing it does not also fire
                    // the tap handler.
                    return true;
                }
            });
        }else {
            relativeLayout.setOnLongClickListener(null);
        }
        if(STORE_IS_ONLINE.equals(data.getIsOnline())){
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((StoreModule) ModuleRegistry.getInstance().get("IStoreModule"))
                            .openStoreById(mContext, data.getStoreId());
                }
            });
        }else {
            relativeLayout.setOnClickListener(null);
        }

        // Offline rows cancel straight from the button, with no confirmation dialog.
        if(STORE_IS_OFFLINE.equals(data.getIsOnline())){
            mTvXiajiaBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(STORE_IS_OFFLINE.equals(data.getIsOnline())) {
                        int position=getAdapterPosition();
                        storeCollectionPresenter.cancelCollection(mContext,String.valueOf(data.getStoreId()),0,position);
                    }
                }
            });
        }
    }

}
