/*
 * A store card that inflates the store list item layout into itself, binds its child views and
 * fills them from one Store in setData. setData shows or hides each part from the store's fields:
 * type icon, name, distance, address, image, score, buyer count, opening time, business status,
 * bought mark and up to three tags, each tag added through addTagView. The type and tag rows are
 * cleared at the start of every call, so one view can be refilled for another store.
 */
package com.lordera.qichechaoren.store.map.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.store.map.entity.Store;
import com.lordera.qichechaoren.utils.DensityUtils;
import com.lordera.qichechaoren.utils.ImageLoader;
import com.lordera.qichechaoren.utils.StringUtils;
import com.lordera.qichechaoren.widget.XCRoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class StoreView extends FrameLayout {

	@Bind(R.id.img_store)
	XCRoundRectImageView mStoreImg;
	@Bind(R.id.list_store_type)
	LinearLayout mStoreTypeList;
	@Bind(R.id.text_store_title)
	TextView mStoreName;
	@Bind(R.id.layout_store_name)
	LinearLayout mStoreNameLayout;
	@Bind(R.id.text_store_score)
	TextView mStoreScore;
	@Bind(R.id.text_buy_num)
	TextView mBuyNum;
	@Bind(R.id.text_bought_mark)
	TextView mBought;
	@Bind(R.id.layout_store_tag_list)
	LinearLayout mStoreTagList;
	@Bind(R.id.storeOpenTime)
	TextView mOpenTime;
	@Bind(R.id.view_bar)
	View mLineBottom;
	@Bind(R.id.text_store_address)
	TextView mStoreAddress;
	@Bind(R.id.text_store_dis)
	TextView mDistance;
	@Bind(R.id.rl_store_marker)
	RelativeLayout lrBg;
	@Bind(R.id.iv_marker_bg)
	ImageView ivBg;
	@Bind(R.id.tv_bus_status)
	TextView tvBusStatus;
	@Bind(R.id.service_line)
	View serviceLine;
	@Bind(R.id.tv_business)
	TextView tvBusiness;//营业时间段
	private List<View> views = new ArrayList<View>();
	
	public StoreView(Context context) {
		super(context);
		initViews();
	}

	/**
	 * Inflation must come before ButterKnife.bind, which looks up the annotated ids among the
	 * views just added.
	 */
	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.listview_item_store_map, this);
		ButterKnife.bind(this);
	}
	
	public void setData(final Store store) {
		// Clearing first keeps a reused view from showing the previous store's icon next to the
		// new one.
		mStoreTypeList.removeAllViews();
		if (store != null && !TextUtils.isEmpty(store.getStoreType())) {
			ImageView typeImg = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.view_item_store_type_img, null);
			typeImg.setImageResource(store.getStoreTypeIcon());
			mStoreTypeList.addView(typeImg);
			mStoreTypeList.setVisibility(View.VISIBLE);
		} else {
			mStoreTypeList.setVisibility(View.GONE);
		}
		mStoreName.setText(store.getStoreName());
		// The name is capped at the screen width minus the tag row's current width; before the row
		// has been laid out its width reads 0, so the cap is the full screen width.
		mStoreName.setMaxWidth(DensityUtils.getScreenWidth(getContext()) - mStoreTagList.getWidth());
		mDistance.setText(store.getStoreDistance());
		mStoreAddress.setText(store.getStoreAddress());
		ImageLoader.displayImage(getContext(), store.getImgUrl(), mStoreImg,
				R.drawable.default_bakground_store,R.drawable.default_bakground_store);

		// A score of 0 shows the no-rating text; any other score is formatted by StringUtils and
		// shown in red, followed by 分.
		if (store.getScore() == 0) {
			mStoreScore.setText("暂无评价");
		} else {
			String score = StringUtils.formatNumber(store.getScore());
			mStoreScore.setText(Html.fromHtml("<font color='#F42F34'>" + score + "</font>分"));
		}
		mBuyNum.setText(store.getOrderNum() + "人购买");

		if (store != null && !TextUtils.isEmpty(store.getTitle())){
			mOpenTime.setVisibility(VISIBLE);
			mOpenTime.setText(getContext().getString(R.string.store_open_time)+":" +store.getTitle());
		}else{
			mOpenTime.setVisibility(GONE);
		}

		// Code 1 hides the status overlay and blanks both of its texts; any other code shows the
		// overlay with getName() as the status and getBuinessTime() as the hours.
		if (store.getCode() == 1) {
			lrBg.setVisibility(GONE);
			tvBusStatus.setText("");
			tvBusiness.setText("");
		} else {
			lrBg.setVisibility(VISIBLE);
			tvBusStatus.setText(store.getName());
			tvBusiness.setText(store.getBuinessTime());
		}

		if (store.isOrdered()){
			mBought.setVisibility(VISIBLE);
			serviceLine.setVisibility(VISIBLE);
		}else{
			mBought.setVisibility(GONE);
			serviceLine.setVisibility(GONE);
		}

		mStoreTagList.removeAllViews();
		if (store.hasTag()) {
			// Takes at most the first three tags: five tags give numOfTags 3, two give 2. Null
			// entries are skipped here and empty ones in addTagView, so the row can end up with no
			// children and is then hidden.
			int numOfTags = store.getTagList().size() >3 ?3:store.getTagList().size();
			for (int i = 0; i < numOfTags; i++) {
				String tag = store.getTagList().get(i);
				if (tag != null) {
					addTagView(tag);
				}
			}
			
			if(mStoreTagList.getChildCount() > 0) {
				mStoreTagList.setVisibility(View.VISIBLE);
			} else {
				mStoreTagList.setVisibility(View.GONE);
			}
		} else {
			mStoreTagList.setVisibility(View.GONE);
		}
	}
	/**
	 * Adds one tag text view with 2 dp margins on the left and right; null or empty text adds
	 * nothing.
	 */
	public void addTagView(String text) {
		if(!TextUtils.isEmpty(text)) {
			TextView view =(TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_item_store_tag_text, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(DensityUtils.dp2px(getContext(), 2), 0, DensityUtils.dp2px(getContext(), 2), 0);
			view.setLayoutParams(params);
			view.setText(text);
			mStoreTagList.addView(view);
		}
	}

}
