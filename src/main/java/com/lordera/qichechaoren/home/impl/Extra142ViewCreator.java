/*
 * Builds one home-screen row with four image slots, fills it from a list of home data elements,
 * and opens the element behind a tapped slot. getItemView inflates and binds the layout on its
 * first call only, then reuses that one root view, hiding it when the list is null or empty.
 * fillData loads one image per element, up to four, in slot order. onClick maps each slot's view
 * id back to the same list index, records a tracking event and passes that element to JumpHelper.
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

public class Extra142ViewCreator extends ViewCreator implements
		android.view.View.OnClickListener {

	/**
	 * Set only in initView and kept for onClick, which gets no activity but needs one for tracking
	 * and navigation.
	 */
	private Activity mActivity;
	private Extra142ViewCreator$ViewHolder mViewHolder;

	@Override
	public void initView(Activity mActivity) {
		this.mActivity = mActivity;
		// Inflated with no parent, so the LinearLayout params below give the row its size: full
		// screen width and 170 dp converted to pixels.
		View view = LayoutInflater.from(this.mActivity).inflate(
				R.layout.home_item_142, null);
		view.setTag(getSpace());
		mViewHolder = new Extra142ViewCreator$ViewHolder(view);
		mViewHolder.rootView = view;
		mViewHolder.rootView.setLayoutParams(new LinearLayout.LayoutParams(
				UserCarUtil.getScreenWidth(this.mActivity), UserCarUtil.dip2px(
						this.mActivity, 170))) ;
	}

	@Override
	public View getItemView(Activity mActivity, int position, View convertView,
			Object object) {
		if (mActivity == null) {
			return null;
		}
		// The holder exists only after the first call, so convertView is ignored and the same root
		// view comes back every time; the activity passed on later calls is not stored.
		if (null == mViewHolder) {
			this.initView(mActivity);
		}
		// This inherited field is what onClick later indexes, so a click reads the list from the
		// most recent getItemView call.
		elementList = UserCarUtil  .castObject(object);
		if (elementList == null || elementList.isEmpty()) {
			LogUtils.log("xc", "Extra142ViewCreator data is null");
			mViewHolder.rootView.setVisibility(View.GONE);
			return mViewHolder.rootView;
		} else {
			fillData();
			mViewHolder.rootView.setVisibility(View.VISIBLE);
			return mViewHolder.rootView;
		}
	}

	/**
	 * Example with two elements: indexes 0 and 1 load into ivLeft1 and ivRight1, while ivRight2
	 * and ivRight3 are not loaded.
	 */
	private void fillData() {
		// All four slots get this creator as listener even when the list is shorter; onClick
		// checks the size before reading indexes 1 to 3.
		UserCarUtil  .setOnClickListeners(this, mViewHolder.ivLeft1,
				mViewHolder.ivRight2, mViewHolder.ivRight1,
				mViewHolder.ivRight3);

		Picasso.get().load(elementList.get(0).getImgUrl()).into(mViewHolder.ivLeft1);

		if (elementList.size() >= 2) {
			Picasso.get().load(elementList.get(1).getImgUrl()).into(mViewHolder.ivRight1);

			if (elementList.size() >= 3) {
				Picasso.get().load(elementList.get(2).getImgUrl()).into(mViewHolder.ivRight2);

				if (elementList.size() >= 4) {
					Picasso.get().load(elementList.get(3).getImgUrl()).into(mViewHolder.ivRight3);
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		HomeDataElementBean element = null;
		// The case ids are those bound to ivLeft1, ivRight1, ivRight2 and ivRight3, so labels A to
		// D line up with list indexes 0 to 3.
		switch (view.getId()) {
		case 2131559407:
			EventTracker.track(mActivity, "module_6_A", null, 0);
			element = elementList.get(0);
			break;
		case 2131559408:
			EventTracker.track(mActivity, "module_6_B", null, 0);
			if (elementList.size() >= 2) {
				element = elementList.get(1);
			}
			break;
		case 2131559409:
			EventTracker.track(mActivity, "module_6_C", null, 0);
			if (elementList.size() >= 3) {
				element = elementList.get(2);
			}
			break;
		case 2131559413:
			EventTracker.track(mActivity, "module_6_D", null, 0);
			if (elementList.size() >= 4) {
				element = elementList.get(3);
			}
			break;
		default:
			break;
		}

		// A tap on a slot whose index is past the list end still records its event but navigates
		// nowhere.
		if (mActivity != null) {
			if (element != null) {
				JumpHelper.localizationGoTo(mActivity, element);
			}
		}
	}
}
