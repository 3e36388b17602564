/*
 * RecyclerView holder for one recommended-store card. Its constructor passes the row to the base
 * holder and then lets ButterKnife fill the annotated fields from it.
 */
package com.lordera.qichechaoren.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;

public class HomeRecommentStoreAdapter$ViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.llItemTop)
    LinearLayout llItemTop;
    @Bind(R.id.ivPic)
    XCRoundRectImageView ivPic;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.tvDistance)
    TextView tvDistance;
    @Bind(R.id.tvActivtyDetail)
    TextView tvActivtyDetail;
    @Bind(R.id.tvPresentPrice)
    TextView tvPresentPrice;
    @Bind(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;
    @Bind(R.id.tvSoldNum)
    TextView tvSoldNum;
    /**
     * The clickable card area; bindHolder replaces its listener on each bind with one for the
     * current item.
     */
    @Bind(R.id.llStoreItem)
    LinearLayout llStoreItem;
    HomeRecommentStoreAdapter$ViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
