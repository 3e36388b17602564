/*
 * Extends the base binder for StoreCollectionHolder. bind first fills the eleven inherited view
 * fields, then the offline button, the offline panel and the row container. unbind clears the
 * inherited fields and then these three.
 */
package com.lordera.qichechaoren.store.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.lordera.qichechaoren.R;

public class StoreCollectionHolder$$ViewBinder<T extends StoreCollectionHolder> extends BaseStoreHolder$$ViewBinder<T>{
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // The collection row layout must contain these ids as well as the inherited ones, or
        // findRequiredView throws.
        target.mTvXiajiaBtn = finder.castView((View) finder.findRequiredView(source, R.id.tv_xiajia_btn, "field 'mTvXiajiaBtn'"), R.id.tv_xiajia_btn, "field 'mTvXiajiaBtn'");
        target.mLlXiajia = finder.castView((View) finder.findRequiredView(source, R.id.ll_xiajia, "field 'mLlXiajia'"), R.id.ll_xiajia, "field 'mLlXiajia'");
        target.relativeLayout = finder.castView((View) finder.findRequiredView(source, R.id.rl_cl, "field 'relativeLayout'"), R.id.rl_cl, "field 'relativeLayout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mTvXiajiaBtn = null;
        target.mLlXiajia = null;
        target.relativeLayout = null;
    }
}
