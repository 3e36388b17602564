/*
 * Renders one row of a saved-store list and sends its taps to a StoreCollectionListener. Binding
 * runs the base store fields, the operating status and the labels, then sets click handlers and
 * the offline panel from getIsOnline. A value of "1" makes the row clickable and long-clickable. A
 * value of "0" shows the offline panel with its own button and shifts the row slightly.
 */
package com.lordera.qichechaoren.store.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.store.data.model.StoreBean_V2;
import com.lordera.qichechaoren.store.listener.StoreCollectionListener;
import com.lordera.qichechaoren.utils.DensityUtils;

/**
 * 
 * Description：门店收藏列表item
 */

public class StoreCollectionHolder extends BaseStoreHolder {

    @Bind(R.id.rl_cl)
    RelativeLayout relativeLayout;
    @Bind(R.id.tv_xiajia_btn)
    TextView mTvXiajiaBtn;
    @Bind(R.id.ll_xiajia)
    RelativeLayout mLlXiajia;//下架

    StoreCollectionListener listener;

    Context groupContext;

    public StoreCollectionHolder(ViewGroup parent, int res,
                                 StoreCollectionListener mListener) {
        // Passes R.layout.item_store_collection to the base constructor, then binds the annotated
        // fields against itemView. The bind call must come after super, because itemView is set
        // there.
        super(parent, R.layout.item_store_collection);
        groupContext = parent.getContext();
        this.listener = mListener;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Calls the superclass version first, then fills the row through bindStoreData.
     */
    @Override
    public void a(final StoreBean_V2 item) {
        super.a(item);
        bindStoreData(item);
    }

    @Override
    protected void bindStoreData(StoreBean_V2 item) {
        super.bindStoreData(item);
        updateOperatingStatus(item);
        bindLabels(item);
        bindClickListeners(item);
        //门店下架
        updateOfflineButton(item);

    }

    private void updateOfflineButton(StoreBean_V2 item) {
        // The scroll is reset to 0 on every bind, so a reused row does not keep the offset left by
        // an offline store.
        relativeLayout.scrollTo(0, 0);
        if ("1".equals(item.getIsOnline())) {
            //在线
            mLlXiajia.setVisibility(View.GONE);
        } else if ("0".equals(item.getIsOnline())) {//门店不在线
            mLlXiajia.setVisibility(View.VISIBLE);

            // The shift is posted to the row's message queue, so it runs after the current binding
            // pass finishes.
            postOfflineHint();
        } else {
            //默认
            mLlXiajia.setVisibility(View.GONE);
        }
    }

    private void postOfflineHint() {
        relativeLayout.post(new Runnable() {
            @Override
            public void run() {
                if (relativeLayout != null) {
                    // Offsets the row's content by 5dp horizontally.
                    relativeLayout.scrollTo(DensityUtils.dip2px(groupContext, 5), 0);
                }
            }
        });
    }

    /**
     * Only a "1" store gets click and long-click handlers. Other values clear both, so a reused
     * row does not keep an earlier store's handlers. The offline button is wired only for "0".
     * listener must be non-null when any of these handlers fires.
     */
    private void bindClickListeners(final StoreBean_V2 item) {
        //门店在线
        if ("1".equals(item.getIsOnline())) {
            relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    listener.longClickListen(item);
                    // Returning true marks the long press as handled, so the ordinary click
                    // listener does not also fire.
                    return true;
                }
            });

        } else {
            relativeLayout.setOnLongClickListener(null);
        }

        if ("1".equals(item.getIsOnline())) {
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.itemOnClick(item);
                }
            });
        } else {
            relativeLayout.setOnClickListener(null);
        }

        if ("0".equals(item.getIsOnline())) {
            mTvXiajiaBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.xiajiaBtnOnClick(item);
                }
            });
        }

    }


}
