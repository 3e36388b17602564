/*
 * Builds a set of equal-width button cells, one per FeedsBottomItem, inside the
 * user_feeds_bottom_layout container inflated from user_feeds_with_icon_bottom. The item-list
 * constructor inflates and fills in one go, while the attribute constructors only inflate and
 * leave setData to the caller. Each cell shows its button text plus either a tips badge or a
 * divider line. On click, a cell calls nebulaSend and then feedJump with that item's url. Cell
 * width and the tip offset both come from getItemWidth: screen width minus 16dp, split evenly
 * across the items.
 */
package com.lordera.qichechaoren.user.me.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.me.entity.FeedsBottomItem;

import java.util.List;

public class FeedsBottomView extends LinearLayout {

	private LinearLayout mUserFeedsBottomLayout;

	public FeedsBottomView(Context context, List<FeedsBottomItem> items, final FeedsClickListener listener) {
		super(context);
		init();
		setData(items, listener);
	}

	/**
	 * This constructor inflates the layout; cells are added later through setData().
	 */
	public FeedsBottomView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FeedsBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {

		View view = LayoutInflater.from(getContext()).inflate(R.layout.user_feeds_with_icon_bottom, this);
		mUserFeedsBottomLayout = (LinearLayout) view.findViewById(R.id.user_feeds_bottom_layout);
	}

	public void setData(final List<FeedsBottomItem> items, final FeedsClickListener listener) {
		// Null or empty input adds nothing; each call appends new cells after any already in the
		// container.
		if (items == null || items.size() == 0) {
			return;
		}
		for (int i = 0; i < items.size(); i++) {
			// The cell is inflated with no parent, so explicit layout params are set next, with
			// width equal to the per-item share from getItemWidth.
			View item = LayoutInflater.from(getContext()).inflate(R.layout.user_feeds_bottom_item, null);
			item.setLayoutParams(getViewLayoutParam(items.size()));
			final TextView mUserFeedsBottomLeftTv = (TextView) item.findViewById(R.id.user_feeds_bottom_left_tv);
			final TextView mUserFeedsBottomPopTv = (TextView) item.findViewById(R.id.user_feeds_bottom_left_pop);
			final TextView mUserFeedsBottomMiddleLineView = (TextView) item.findViewById(R.id.user_feeds_bottom_middle_line);
			mUserFeedsBottomLeftTv.setText(items.get(i).getBtnText());

			// A non-empty tip replaces this cell's divider with the tips badge.
			if (!TextUtils.isEmpty(items.get(i).getTips())) {
				mUserFeedsBottomPopTv.setText(items.get(i).getTips());
				mUserFeedsBottomPopTv.setVisibility(VISIBLE);
				mUserFeedsBottomMiddleLineView.setVisibility(GONE);

				// The button offset is adjusted only when there are several cells; a single cell
				// keeps the position from its layout.
				if (items.size() > 1) {
					showTips(mUserFeedsBottomLeftTv, items.get(i).getBtnText(), mUserFeedsBottomPopTv, items.get(i).getTips(), items.size());
				}
			} else {
				mUserFeedsBottomPopTv.setVisibility(GONE);
				// Without a tip, every cell but the last shows a divider, so dividers appear only
				// between cells.
				if (i < items.size() - 1) {
					mUserFeedsBottomMiddleLineView.setVisibility(VISIBLE);
				} else {
					mUserFeedsBottomMiddleLineView.setVisibility(GONE);
				}

			}
			// Captured as a final local so each click handler reads the url of its own cell.
			final int index = i;
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.nebulaSend(v);
						listener.feedJump(items.get(index).getUrl(), "FeedsBottomItem");
					}
				}
			});
			mUserFeedsBottomLayout.addView(item);
		}
	}

	/**
	 * Texts are measured with their Paint, so this works before layout has run; the cast requires
	 * the button's parent in the cell layout to be a RelativeLayout. The left margin is the cell
	 * width minus both text widths minus 18dp. Example: a 300px cell, 60px tip, 100px button and
	 * 18dp converting to 54px give 300-60-100-54 = 86. When the two texts together reach the cell
	 * width, the margin is left as it was.
	 */
	private void showTips(TextView btnTv, String btnContent, TextView tipsTv, String tipsContent, int itemSize) {
		int tipsLen = (int) tipsTv.getPaint().measureText(tipsContent);//计算toptips的长度
		int btnlen = (int) btnTv.getPaint().measureText(btnContent);//计算按钮文案的长度

		int mItemWidth = getItemWidth(itemSize);
		RelativeLayout.LayoutParams relativeParam = (RelativeLayout.LayoutParams) btnTv.getLayoutParams();
		relativeParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		if (tipsLen+btnlen < mItemWidth) {
			//item宽度减去文案和toptips的宽度，再减去18dp
			int padding = mItemWidth - tipsLen - btnlen - ScreenUtils.dp2px(getContext(), 18);
			relativeParam.leftMargin = padding ;
		}
		btnTv.setLayoutParams(relativeParam);
	}

	/**
	 * 设置item的宽度
	 */
	@NonNull
	private LinearLayout.LayoutParams getViewLayoutParam(int size) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.width = getItemWidth(size);
		return params;
	}

	/**
	 * Integer division drops the remainder. Example: a 1080px screen, 16dp converting to 48px and
	 * three items give (1080-48)/3 = 344px. size is at least 1 when called from setData, which
	 * returns early on empty lists.
	 */
	private int getItemWidth(int size) {
		return (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 16)) / size;
	}
}
