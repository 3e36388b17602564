/*
 * Shows one feed item as an image, a title, a subtitle and a description line, inflated from
 * user_feeds_3_line_no_price_good_middle. The item constructor inflates and fills in one go, while
 * the attribute constructors only inflate and leave setData to the caller. Clicking the
 * user_layout container calls the listener's nebulaSend and then feedJump, passing the url given
 * to setData rather than one read from the item.
 */
package com.lordera.qichechaoren.user.me.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.utils.ImageLoader;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.me.entity.FeedsMiddleElementItem;
import com.lordera.qichechaoren.user.me.entity.FeedsMiddleTitle;

import java.util.List;

public class FeedsMiddleGoodsNoPriceView  extends LinearLayout{

	private ImageView mUserFeedsImageurlMiddle;
	private TextView mUserFeedsTitle;
	private TextView mUserFeedsSubtitleMiddle;
	private TextView mUserFeedsDesMiddle;

	private LinearLayout mUserLayout;

	public FeedsMiddleGoodsNoPriceView(Context context, FeedsMiddleElementItem item, String url, FeedsClickListener listener) {
		super(context);
		init();
		setData(item, url, listener);
	}

	public FeedsMiddleGoodsNoPriceView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FeedsMiddleGoodsNoPriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {

		View view = LayoutInflater.from(getContext()).inflate(R.layout.user_feeds_3_line_no_price_good_middle, this);
		mUserFeedsImageurlMiddle = (ImageView) view.findViewById(R.id.user_feeds_imageurl_middle);

		mUserFeedsTitle = (TextView) view.findViewById(R.id.user_feeds_title);
		mUserFeedsSubtitleMiddle = (TextView) view.findViewById(R.id.user_feeds_subtitle_middle);
		mUserFeedsDesMiddle = (TextView) view.findViewById(R.id.user_feeds_des_middle);
		mUserLayout = (LinearLayout) view.findViewById(R.id.user_layout);

	}

	public void setData(final FeedsMiddleElementItem item, final String url, final FeedsClickListener listener) {
		// A null item leaves the inflated views untouched and installs no click handler.
		if (item == null) {
			return;
		}
		ImageLoader.loadImage(getContext(), item.getImageUrl(), mUserFeedsImageurlMiddle);
		List<FeedsMiddleTitle> titles = item.getTitle();
		// Only the first title is used, and its limitLine caps the visible lines. A null or empty
		// list, or a null first entry, hides the title view.
		if (titles != null && titles.size() > 0) {
			FeedsMiddleTitle title0 = titles.get(0);
			if (title0 != null) {
				mUserFeedsTitle.setText(title0.getName());
				mUserFeedsTitle.setMaxLines(title0.getLimitLine());
				mUserFeedsTitle.setVisibility(VISIBLE);
			} else {
				mUserFeedsTitle.setVisibility(GONE);
			}
		} else {
			mUserFeedsTitle.setVisibility(GONE);
		}
		// The subtitle is set unconditionally, even when the item has none.
		mUserFeedsSubtitleMiddle.setText(item.getSubTitle());
		// Only the first third-title string is shown. When there is none, the description keeps
		// whatever text it already had.
		if(item.getThirdTitle()!=null && item.getThirdTitle().length>0) {
			mUserFeedsDesMiddle.setText(item.getThirdTitle()[0]);
		}


		// The listener and url are captured per call, so calling setData again replaces this
		// handler.
		mUserLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.nebulaSend(v);
					listener.feedJump(url, "FeedsMiddleGoodsNoPriceView");
				}

			}
		});
	}
}
