/*
 * A FrameLayout that inflates the service card layout and fills its container with one
 * StoreCardView per card. Each row receives the same store bean. setStoreData and setData both
 * keep that bean in storeDetail.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

import com.lordera.qichechaoren.framework.entity.StoreCardItemBean;
import com.lordera.qichechaoren.framework.entity.StoreDetailBean;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.store.R;

/**
 * Wraps the service card layout: the cards a store sells, one row each.
 */
public class StoreDetailCardView extends FrameLayout {

    private StoreDetailBean storeDetail;

    private LinearLayout cardLayout;
    private IconFontTextView moreIcon;
    private View moreView;

    public StoreDetailCardView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with a null parent and then added as the only child, so the layout_* attributes
        // on the layout's root are ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.store_adapter_service_card, null);
        cardLayout = (LinearLayout) view.findViewById(R.id.view_card);
        moreIcon = (IconFontTextView) view.findViewById(R.id.icon_card_more);
        moreView = view.findViewById(R.id.v_card_more);
        addView(view);
    }

    public void setStoreData(StoreDetailBean bean) {
        storeDetail = bean;
    }

    /** One card row per card the store sells. */
    public void setData(List<StoreCardItemBean> cards, StoreDetailBean bean) {
        storeDetail = bean;
        // Emptied first, so calling setData again replaces the rows rather than appending to them.
        // An empty list leaves no rows.
        cardLayout.removeAllViews();
        for (StoreCardItemBean card : cards) {
            StoreCardView cardView = new StoreCardView(getContext());
            cardView.setData(card, bean);
            cardLayout.addView(cardView);
        }
    }

    public StoreDetailCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StoreDetailCardView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


}
