/*
 * Binds the holder's two BGABanner fields to the ad_view and ad_view_auto views found in a source,
 * and sets both fields to null on unbind.
 */
package com.lordera.qichechaoren.home.impl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lordera.qichechaoren.R;

public class AdsViewCreator$ViewHolder$$ViewBinder<T extends AdsViewCreator$ViewHolder> implements ViewBinder<T>{


    @Override
    public void bind(Finder finder, T target, Object source) {
        // findRequiredView fails, with a message naming the field, when the id is not in the
        // source; castView checks that the view is a BGABanner.
        target.adView = (BGABanner) finder.castView((View) finder.findRequiredView(source, R.id.ad_view, "field 'adView'"), R.id.ad_view, "field 'adView'");
        target.ad_view_auto = (BGABanner) finder.castView((View) finder.findRequiredView(source, R.id.ad_view_auto, "field 'ad_view_auto'"), R.id.ad_view_auto, "field 'ad_view_auto'");


    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the banner views.
        target.adView = null;
        target.ad_view_auto = null;


    }

}
