/*
 * Extends the base store-holder binder with the five views that SuperCardShopHolder adds. bind
 * lets the parent bind its fields first, then looks up each added view by id. unbind clears the
 * parent's fields, then nulls the same five fields.
 */
package com.lordera.qichechaoren.superCard.view.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.store.holder.BaseStoreHolder$$ViewBinder;

public class SuperCardShopHolder$$ViewBinder<T extends SuperCardShopHolder> extends BaseStoreHolder$$ViewBinder<T>{

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		super.bind(finder, target, source);
		target.mLlCloseStore = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_close_store, "field 'mLlCloseStore'"), R.id.ll_close_store, "field 'mLlCloseStore'");
		// mView2 and mView3 are plain Views, so they are assigned without a cast.
		target.mView2 = (View) finder.findRequiredView(source, R.id.view2, "field 'mView2'");
		target.mTvHasBuy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_has_buy, "field 'mTvHasBuy'"), R.id.tv_has_buy, "field 'mTvHasBuy'");

		target.mView3 = (View) finder.findRequiredView(source, R.id.view3, "field 'mView3'");

		target.shareInfoRelativeLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_unified_share_info, "field 'shareInfoRelativeLayout'"), R.id.rl_unified_share_info, "field 'shareInfoRelativeLayout'");

	}

	@Override
	public void unbind(T target) {
		// The parent clears its fields before this holder's own fields are nulled, mirroring the
		// order used in bind.
		super.unbind(target);

		target.mLlCloseStore = null;
		target.mView2 = null;
		target.mTvHasBuy = null;
		target.mView3 = null;
		target.shareInfoRelativeLayout = null;
	}
}
