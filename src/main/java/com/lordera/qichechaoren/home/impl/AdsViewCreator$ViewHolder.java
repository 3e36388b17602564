/*
 * Holds the ad layout's two banners, bound by id through ButterKnife in the constructor, and the
 * inflated root, which AdsViewCreator sets after construction.
 */
package com.lordera.qichechaoren.home.impl;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lordera.qichechaoren.R;

class AdsViewCreator$ViewHolder {
    @Bind(R.id.ad_view)
    BGABanner adView;

    @Bind(R.id.ad_view_auto)
    BGABanner ad_view_auto;

    View rootView;


    AdsViewCreator$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
