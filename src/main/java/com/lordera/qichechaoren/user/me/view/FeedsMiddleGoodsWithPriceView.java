/*
 * Shows a priced feed item, inflated from user_feeds_3_line_with_price_goods_middle, as an image,
 * a title, a subtitle, a discount price and an optional second price. As in the other feed views,
 * the item constructor inflates and fills, while the attribute constructors only inflate. Prices
 * go through PriceFormatter.formatPrice and are rendered with Html.fromHtml, so the formatted
 * strings may carry markup. Clicks on user_feeds_layout call nebulaSend and then feedJump with the
 * url passed to setData.
 */
package com.lordera.qichechaoren.user.me.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.utils.ImageLoader;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.me.entity.FeedsMiddleElementItem;
import com.lordera.qichechaoren.user.me.entity.FeedsMiddleTitle;

import java.util.List;

public class FeedsMiddleGoodsWithPriceView extends LinearLayout {

	private ImageView mUserFeedsImageurlMiddle;
	private TextView mUserFeedsTitleMiddle;
	private TextView mUserFeedsSubtitleMiddle;
	private TextView mUserFeedsDiscountPrice;
	private TextView mUserFeedsSavePrice;
	private LinearLayout mUserFeedsLayout;

	public FeedsMiddleGoodsWithPriceView(Context context, FeedsMiddleElementItem item, String url, FeedsClickListener listener) {
		super(context);
		init();
		setData(item, url, listener);
	}

	public FeedsMiddleGoodsWithPriceView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FeedsMiddleGoodsWithPriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {

		View view = LayoutInflater.from(getContext()).inflate(R.layout.user_feeds_3_line_with_price_goods_middle, this);
		mUserFeedsImageurlMiddle = (ImageView) view.findViewById(R.id.user_feeds_imageurl_middle);

		mUserFeedsTitleMiddle = (TextView) view.findViewById(R.id.user_feeds_title_middle);
		mUserFeedsSubtitleMiddle = (TextView) view.findViewById(R.id.user_feeds_subtitle_middle);
		mUserFeedsDiscountPrice = (TextView) view.findViewById(R.id.user_feeds_discount_price);
		mUserFeedsSavePrice = (TextView) view.findViewById(R.id.user_feeds_save_price);
		mUserFeedsLayout = (LinearLayout) view.findViewById(R.id.user_feeds_layout);

	}

	public void setData(final FeedsMiddleElementItem item, final String url, final FeedsClickListener listener) {
		// A null item leaves every view unchanged and installs no click handler.
		if (item == null) {
			return;
		}
		ImageLoader.loadImage(getContext(), item.getImageUrl(), mUserFeedsImageurlMiddle);
		List<FeedsMiddleTitle> titles = item.getTitle();
		if (titles != null && titles.size() > 0) {
			FeedsMiddleTitle title0 = titles.get(0);
			// The title is set only when the list has exactly one entry. Two or more titles leave
			// its text as inflated, and this view never hides it.
			if (titles.size() == 1) {
				mUserFeedsTitleMiddle.setText(title0.getName());
				mUserFeedsTitleMiddle.setMaxLines(title0.getLimitLine());
			}
		}
		mUserFeedsSubtitleMiddle.setText(item.getSubTitle());
		String[] thirdTitle = item.getThirdTitle();
		// The count of third-title strings picks the display: one shows only the discount price
		// and hides the second view, while two fill both views, with index 1 going to
		// mUserFeedsSavePrice. Any other length, including zero, changes neither price view.
		if (thirdTitle != null) {
			if (thirdTitle.length == 1) {
				String s = PriceFormatter.formatPrice(thirdTitle[0]);
				mUserFeedsDiscountPrice.setText(Html.fromHtml(s));
				mUserFeedsSavePrice.setVisibility(GONE);
			} else if (thirdTitle.length == 2) {
				String s = PriceFormatter.formatPrice(thirdTitle[0]);
				mUserFeedsDiscountPrice.setText(Html.fromHtml(s));
				mUserFeedsSavePrice.setVisibility(VISIBLE);
				String savePrice = PriceFormatter.formatPrice(thirdTitle[1]);
				mUserFeedsSavePrice.setText(Html.fromHtml(savePrice));
			}
		}

		// The url comes from the caller, not from the item, and the label names this view.
		mUserFeedsLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (listener != null) {
					listener.nebulaSend(v);
					listener.feedJump(url, "FeedsMiddleGoodsWithPriceView");
				}

			}
		});
	}
}
