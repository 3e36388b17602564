/*
 * Shows one store as a list row. The constructor passes a row layout to the superclass and binds
 * its fourteen views. a(StoreBean) fills them from one store: name, distance, address, main image,
 * a status badge from the first list tag, rating, comment count, buy count and a strip of
 * service-tag icons. Counts and rating are turned into text through string resources, with
 * separate texts for zero comments and for large buy counts.
 */
package com.lordera.qichechaoren.search.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.store.data.model.StoreBean;
import com.lordera.qichechaoren.store.data.model.StoreBean.ImgTag;
import com.lordera.qichechaoren.util.DensityUtil;
import com.lordera.qichechaoren.util.ImageLoader;
import com.lordera.qichechaoren.widget.XCRoundRectImageView;

import java.util.List;

public class StoreViewHolder extends com.jude.easyrecyclerview.a.a_2<StoreBean> {
	@Bind(R.id.tv_store_name)
	TextView mTvStoreName;
	@Bind(R.id.ll_store_tag)
	LinearLayout mStoreTagList;
	@Bind(R.id.ll_name)
	LinearLayout mLlName;
	@Bind(R.id.line_top)
	View mLineTop;
	@Bind(R.id.iv_store_image)
	XCRoundRectImageView mStoreImage;
	@Bind(R.id.iv_pic_status)
	ImageView mIvPicStatus;
	@Bind(R.id.tv_address)
	TextView mTvAddress;
	@Bind(R.id.rb_rating)
	RatingBar mRbRating;
	@Bind(R.id.tv_rating)
	TextView mTvRating;
	@Bind(R.id.tvS_price)
	TextView mTvSPrice;
	@Bind(R.id.tv_buy_num)
	TextView mTvBuyNum;
	@Bind(R.id.tv_comments_num)
	TextView mTvCommentsNum;
	@Bind(R.id.tv_distance)
	TextView mTvDistance;
	@Bind(R.id.ll_item_top)
	LinearLayout mLlItemTop;

	public StoreViewHolder(ViewGroup parent) {
		super(parent, 2130968926);

		// Fills the fourteen @Bind fields from itemView. Until this runs every field is null.
		ButterKnife.bind(this, itemView);
	}

	@Override
	public void a(StoreBean model) {
		// Old icons are removed first, so a reused holder does not keep the previous store's tags.
		mStoreTagList.removeAllViews();
		if (model.getStoreServerTagList() != null
				&& model.getStoreServerTagList().size() > 0) {
			addStoreTags(model.getStoreServerTagList(), mStoreTagList);
		}
		mTvStoreName.setText(model.getStoreName());
		// The name's maximum width is the screen width minus the tag strip's current width. That
		// width is 0 before the strip has been laid out.
		mTvStoreName
				.setMaxWidth(DensityUtil.getScreenWidth(a())
						- mStoreTagList.getWidth());
		mTvDistance.setText(model.getDistance());
		mTvAddress.setText(model.getStoreAdd());
		ImageLoader.displayImage( a(), model.getImgUrl(), mStoreImage,
				2130838374,
				2130838374);
		// Only the first entry of the store list tags is shown as the badge. With none, the badge
		// is hidden.
		if (model.getStoreListTagList() != null
				&& model.getStoreListTagList().size() > 0) {
			mIvPicStatus.setVisibility(View.VISIBLE);
			ImageLoader.loadImage( a(), model.getStoreListTagList()
					.get(0).getUrl(), mIvPicStatus);
		} else {
			mIvPicStatus.setVisibility(View.GONE);
		}
		mRbRating.setRating(model.getAverage());
		mRbRating.setIsIndicator(true);
		mTvRating.setText( a().getString(2131230948,
				model.getAverage()));
		// A count of zero uses a separate string with no number. Otherwise the count goes into a
		// format string.
		mTvCommentsNum.setText( model.getCommentCount() != 0 ? a()
				.getString(2131230875,
						model.getCommentCount()) : a().getString(
				2131231176));
		long buyCount = model.getBuyCount();
		// For 25000 purchases (over 10000), the first string gets 25000 / 10000f = 2.5. Exactly
		// 10000 or 800 go to the second string unchanged. Zero or a negative count leaves the text
		// empty.
		String buyCountText = buyCount > 0 ? (buyCount > 10000 ? a().getString(
				2131231430, buyCount / 10000f) : a().getString(
				2131231429, buyCount)) : "";
		mTvBuyNum.setText(buyCountText);
	}

	/*
	 * 添加服务标签
	 */
	private void addStoreTags(List<ImgTag> imgTags, LinearLayout mStoreTagList) {
		// Each tag becomes one new ImageView with 2dp padding on every side, loaded from the tag's
		// URL and appended in list order.
		for (ImgTag imgTag : imgTags) {
			ImageView imageView = new ImageView(a());
			int padding = DensityUtil.dp2px( a(), 2f);
			imageView.setPadding(padding, padding, padding, padding);
			ImageLoader.loadImage( a(), imgTag.getUrl(), imageView);
			mStoreTagList.addView(imageView);
		}
	}
}
