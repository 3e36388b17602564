/*
 * Renders one store row of the super card shop list on top of the base store holder. After the
 * base binding, bindStoreData shows the closed-store bar when tag is 1. It shows the "consumed
 * before" text and its divider for ordered stores, and the label divider only when labels exist.
 * Finally it enables the share area and attaches its click only for operating status 1.
 */
package com.lordera.qichechaoren.superCard.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.store.data.model.StoreBean_V2;
import com.lordera.qichechaoren.store.holder.BaseStoreHolder;

public class SuperCardShopHolder extends BaseStoreHolder {

    @Bind(R.id.ll_close_store)
    LinearLayout mLlCloseStore;

    @Bind(R.id.tv_has_buy)
    TextView mTvHasBuy;

    @Bind(R.id.view2)
    View mView2;

    @Bind(R.id.view3)
    View mView3;

    @Bind(R.id.rl_unified_share_info)
    RelativeLayout shareInfoRelativeLayout;

    SuperCardShopListener listener;

    private void bindShareClick(StoreBean_V2 item){
        shareInfoRelativeLayout.setOnClickListener(
                new ShareClickListener(this, item));
    }


    public SuperCardShopHolder(ViewGroup parent) {
        super(parent, R.layout.holder_store_v2);
        // Binds against itemView, which is available only after the super constructor has inflated
        // holder_store_v2.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(StoreBean_V2 item) {
        super.setData(item);
        bindStoreData(item);
    }

    @Override
    protected void bindStoreData(StoreBean_V2 item) {
        super.bindStoreData(item);
        if (item.getTag() == 1) {
            mLlCloseStore.setVisibility(View.VISIBLE);
        } else {
            mLlCloseStore.setVisibility(View.GONE);
        }
        if (item.isOrdered()) {
            // The text is set on each bind; for unordered stores the view and its divider are
            // hidden instead.
            mTvHasBuy.setText("您消费过的店");
            mTvHasBuy.setVisibility(View.VISIBLE);
            mView2.setVisibility(View.VISIBLE);
        } else {
            mTvHasBuy.setVisibility(View.GONE);
            mView2.setVisibility(View.GONE);
        }

        updateOperatingStatus(item);


        bindLabels(item);
        bindOperatingStatus(item);

    }


    /**
     * With no operating object, the share area is disabled. A
     * status of 1 enables it and attaches the click; any other status disables it, and a disabled
     * view delivers no clicks.
     */
    private void bindOperatingStatus(StoreBean_V2 item){
        if(item.getOperatingObject() !=null){
            if(item.getOperatingObject().getOperatingStatus() == 1){
                shareInfoRelativeLayout.setEnabled(true);
                // The click listener is attached again on each bind with the current item, so a
                // recycled row never shares with a store it showed earlier.
                bindShareClick(item);
            }else {
                shareInfoRelativeLayout.setEnabled(false);
            }
        }else {
            shareInfoRelativeLayout.setEnabled(false);
        }
    }

    @Override
    protected void bindLabels(StoreBean_V2 item){
        super.bindLabels(item);
        // A null or empty label list hides the divider; one or more labels show it.
        if (item.getLabels() == null || item.getLabels().size() == 0) {
            mView3.setVisibility(View.GONE);
        } else {
            mView3.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(SuperCardShopListener listener) {
        this.listener = listener;
    }

}
