/*
 * Builds a 159 dp home-screen row of three image slots from a list of home data elements and
 * navigates to the element behind a tapped slot. The layout is inflated once, on the first
 * getItemView call, and reused afterwards; a null or empty list hides it. fillData loads up to
 * three images in list order. onClick maps each slot's id back to its index before tracking and
 * jumping.
 */
package com.lordera.qichechaoren.home.impl;

import android.app.Activity;
import com.lordera.qichechaoren.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.lordera.qichechaoren.bean.HomeDataElementBean;
import com.lordera.qichechaoren.util.EventTracker;
import com.lordera.qichechaoren.util.UserCarUtil;
import com.lordera.qichechaoren.utils.LogUtils;
import com.lordera.qichechaoren.home.generator.ViewCreator;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;

public class Extra21ViewCreator extends ViewCreator implements
		android.view.View.OnClickListener {

	private Activity mActivity;
	private Extra21ViewCreator$ViewHolder mViewHolder;

	@Override
	public void initView(Activity mActivity) {
		// Stored for onClick, which needs an activity both for tracking and for JumpHelper.
		this.mActivity = mActivity;
		View view = LayoutInflater.from(this.mActivity).inflate(
				R.layout.home_item_21, null);
		view.setTag(getSpace());
		mViewHolder = new Extra21ViewCreator$ViewHolder(view);
		mViewHolder.rootView = view;
		// Width is the full screen width; 159 dp is converted to pixels for the current density.
		mViewHolder.rootView.setLayoutParams(new LinearLayout.LayoutParams(
				UserCarUtil.getScreenWidth(this.mActivity), UserCarUtil.dip2px(
						this.mActivity, 159))) ;
	}

	@Override
	public View getItemView(Activity mActivity, int position, View convertView,
			Object object) {
		if (mActivity == null) {
			return null;
		}
		// Only the activity from the first call is used for inflating and stored.
		if (null == mViewHolder) {
			this.initView(mActivity);
		}
		elementList = UserCarUtil  .castObject(object);
		if (elementList == null || elementList.isEmpty()) {
			LogUtils.log("xc", "Extra21ViewCreator data is null");
			// The row is hidden rather than returned as null, so the caller still gets a view to
			// place.
			mViewHolder.rootView.setVisibility(View.GONE);
			return mViewHolder.rootView;
		} else {
			fillData();
			mViewHolder.rootView.setVisibility(View.VISIBLE);
			return mViewHolder.rootView;
		}
	}

	/**
	 * Index i goes to slot i in the order ivLeft1, ivLeft2, ivRight1; with two elements, ivRight1
	 * is not loaded.
	 */
	private void fillData() {
		UserCarUtil  .setOnClickListeners(this, mViewHolder.ivLeft1,
				mViewHolder.ivLeft2, mViewHolder.ivRight1);

		Picasso.get().load(elementList.get(0).getImgUrl()).into(mViewHolder.ivLeft1);

		if (elementList.size() >= 2) {
			Picasso.get().load(elementList.get(1).getImgUrl()).into(mViewHolder.ivLeft2);

			if (elementList.size() >= 3) {
				Picasso.get().load(elementList.get(2).getImgUrl()).into(mViewHolder.ivRight1);
			}
		}
	}

	@Override
	public void onClick(View view) {
		HomeDataElementBean element = null;
		// The cases are ordered by id, not by slot: ivRight1's id maps to index 2 and ivLeft2's to
		// index 1, matching tracking labels C and B.
		switch (view.getId()) {
		case 2131559407:
			EventTracker.track(mActivity, "module_4_A", null, 0);
			element = elementList.get(0);
			break;
		case 2131559408:
			EventTracker.track(mActivity, "module_4_C", null, 0);
			if (elementList.size() >= 3) {
				element = elementList.get(2);
			}
			break;
		case 2131559414:
			EventTracker.track(mActivity, "module_4_B", null, 0);
			if (elementList.size() >= 2) {
				element = elementList.get(1);
			}
			break;
		default:
			break;
		}

		// When the tapped index has no element, only the tracking event happens.
		if (mActivity != null) {
			if (element != null) {
				JumpHelper.localizationGoTo(mActivity, element);
			}
		}
	}
}
