/*
 * Row holder for one GoodsWrapper in the search results. The constructor inflates
 * item_search_goods and binds five views through ButterKnife. setData then loads the image, sets
 * the title, price and sold count, and shows or hides the second image from isOriginal.
 */
package com.lordera.qichechaoren.search.view;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.GoodsWrapper;
import com.lordera.qichechaoren.util.ImageLoader;
import com.lordera.qichechaoren.util.StringUtil;

public class GoodsViewHolder extends BaseViewHolder<GoodsWrapper> {
	@Bind(R.id.iv_goods_img)
	ImageView mIvGoodsImg;
	@Bind(R.id.tv_goods_title)
	TextView mTvGoodsTitle;
	@Bind(R.id.tv_goods_price)
	TextView mTvGoodsPrice;
	@Bind(R.id.tv_goods_sold_num)
	TextView mTvGoodsSoldNum;
	@Bind(R.id.iv_original_goods)
	ImageView mIvOriginalGoods;

	public GoodsViewHolder(ViewGroup parent) {
		super(parent, R.layout.item_search_goods);
		ButterKnife.bind(this, itemView);
	}

	@Override
	public void setData(GoodsWrapper data) {
		// ImageLoader receives the holder's context along with the target view; the image URL
		// comes from getImage.
		ImageLoader.displayImage(getContext(), data.getImage(), mIvGoodsImg);
		mTvGoodsTitle.setText(data.getName());
		// The formatted price is wrapped in a SpannableString so one part can be styled while the
		// TextView keeps its own font size.
		SpannableString styledPrice = new SpannableString(StringUtil.formatPrice(data.getAppPrice()));
		// Shrinks only the first character, range 0 to 1, to half size. formatPrice must return at
		// least one character, or setSpan throws an IndexOutOfBoundsException.
		styledPrice.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvGoodsPrice.setText(styledPrice);
		// sold_count is a format string; getSoldNum is substituted into it through getString's
		// format arguments.
		mTvGoodsSoldNum.setText(getContext().getResources().getString(R.string.sold_count, data.getSoldNum()));
		// GONE rather than INVISIBLE, so a row without the mark takes no space for that image.
		mIvOriginalGoods.setVisibility(data.isOriginal() ? View.VISIBLE : View.GONE);
	}
}
