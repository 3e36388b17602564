/*
 * Fills one tire row of a recycler list from a TireListItem. The constructor inflates the row
 * layout through BaseViewHolder, and ButterKnife fills the annotated fields through
 * TireViewHolder$$ViewBinder. setData then writes the image, sales count, price, title, dynamic
 * badges, stock and promotion markers, and rebuilds the tag strip through addTags and addTag. A
 * holder is reused for many items, so for a non-null item setData sets the visibility of every
 * optional view and clears llTag on each call instead of relying on what the previous item left.
 */
package com.lordera.qichechaoren.goods.view.goods;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.goods.data.TireListItem;
import com.lordera.qichechaoren.utils.ImageLoader;
import com.lordera.qichechaoren.utils.StringUtils;

import java.util.List;

public class TireViewHolder extends BaseViewHolder<TireListItem> {
    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_hot_sale)
    TextView tvHotSale;
    @Bind(R.id.tv_hot_recommend)
    TextView tvHotRecommend;
    @Bind(R.id.iv_promotion)
    ImageView ivPromotion;
    @Bind(R.id.tv_no_quality)
    TextView tvNoQuality;
    @Bind(R.id.rl_logo)
    RelativeLayout rlLogo;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.ll_tag)
    LinearLayout llTag;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_buy)
    TextView tvBuy;
    @Bind(R.id.line)
    View line;

    /**
     * ButterKnife.bind must come after super, because itemView exists only once the base
     * constructor has inflated the layout.
     */
    public TireViewHolder(ViewGroup parent) {
        super(parent, 2130968750);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(TireListItem item) {
        // A null item changes nothing, so the row keeps showing the previous item's content.
        if (item != null) {
            ImageLoader.loadImage(getContext(), item.getMediumImg(), ivImage, 2130837971, 2130837971);
            tvBuy.setText(item.getSaleCount() + "人购买");
            // The sale price string is parsed and divided by 100 before formatting, so "45900"
            // becomes 459.0. A null or non-numeric string throws here and aborts the rest of the
            // binding.
            String strSalePrice = StringUtils.formatPrice(Float.parseFloat(item.getSalePrice()) / 100);
            // The two text appearances split the formatted string at index 1, so it needs at least
            // two characters. A shorter or empty result falls back to the raw, undivided sale
            // price string.
            if (!TextUtils.isEmpty(strSalePrice) && strSalePrice.length() > 1) {
                SpannableString spannableString = new SpannableString(strSalePrice);
                TextAppearanceSpan blackPriceSpan = new TextAppearanceSpan(getContext(), 2131493371);
                spannableString.setSpan(blackPriceSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan priceSpan = new TextAppearanceSpan(getContext(), 2131493338);
                spannableString.setSpan(priceSpan, 1, strSalePrice.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPrice.setText(spannableString, TextView.BufferType.SPANNABLE);
            } else {
                tvPrice.setText(item.getSalePrice());
            }
            // Item name and caption are joined as HTML font runs, with the name in #333333 and the
            // caption in #FF6600; a null value appears as the text null.
            title.setText(Html.fromHtml("<font color='#333333'>" + item.getItemName() +
                    "</font><font color='#FF6600'>" + item.getCaption() + "</font>"));

            List<TireListItem.DynamicTag> dynamicTagList = item.getDynamicTag();
            // Both badges start hidden, so a null or empty dynamic tag list leaves neither
            // visible.
            tvHotSale.setVisibility(View.GONE);
            tvHotRecommend.setVisibility(View.GONE);
            if (item.getTag() == 1) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
            if (dynamicTagList != null && dynamicTagList.size() > 0) {
                int count = dynamicTagList.size();
                // Only the first two dynamic tags are used, and each is cut to two characters, so
                // 热销推荐 becomes 热销. A null or empty name still makes its badge visible, just
                // without text.
                if (count >= 2) {
                    String tagName = dynamicTagList.get(0).getTagName();
                    if (!TextUtils.isEmpty(tagName) && tagName.length() > 2) {
                        tvHotSale.setText(tagName.substring(0, 2));
                        tvHotSale.setVisibility(View.VISIBLE);
                    } else {
                        tvHotSale.setText(tagName);
                        tvHotSale.setVisibility(View.VISIBLE);
                    }
                    String tagName2 = dynamicTagList.get(1).getTagName();
                    if (!TextUtils.isEmpty(tagName2) && tagName2.length() > 2) {
                        tvHotRecommend.setText(tagName2.substring(0, 2));
                        tvHotRecommend.setVisibility(View.VISIBLE);
                    } else {
                        tvHotRecommend.setText(tagName2);
                        tvHotRecommend.setVisibility(View.VISIBLE);
                    }
                } else if (count == 1) {
                    String tagName = dynamicTagList.get(0).getTagName();
                    if (!TextUtils.isEmpty(tagName) && tagName.length() > 2) {
                        tvHotSale.setText(tagName.substring(0, 2));
                        tvHotSale.setVisibility(View.VISIBLE);
                    } else {
                        tvHotSale.setText(tagName);
                        tvHotSale.setVisibility(View.VISIBLE);
                    }
                    tvHotRecommend.setVisibility(View.GONE);
                }
                else {
                    tvHotSale.setVisibility(View.GONE);
                    tvHotRecommend.setVisibility(View.GONE);
                }

            }
            if (!item.isHasStorage()) {
                tvNoQuality.setVisibility(View.VISIBLE);
            } else {
                tvNoQuality.setVisibility(View.GONE);
            }
            List<TireListItem.PromotionTag> promotionTags = item.getPromotionTag();
            // Only the first promotion tag's icon is shown. If that entry is null, this reset
            // keeps the view hidden.
            ivPromotion.setVisibility(View.GONE);
            if (promotionTags != null && promotionTags.size() > 0) {
                TireListItem.PromotionTag promotionTag = promotionTags.get(0);
                if (promotionTag != null) {
                    ImageLoader.displayImage(getContext(), promotionTag.getTagIcon(), ivPromotion);
                    ivPromotion.setVisibility(View.VISIBLE);
                }
            } else {
                ivPromotion.setVisibility(View.GONE);
            }
            // addTags only appends views, so the old tags must be removed first or each rebind
            // would stack another set.
            llTag.removeAllViews();
            addTags(item);
        }

    }

    /**
     * Appends tags in a fixed order: the isOriginal, isRSC and isSnowTyre tags, then the
     * capability tags. Each color argument is an ARGB string, given as background, border and text
     * in that order.
     */
    private void addTags(TireListItem item) {
        if (item.isOriginal()) {
            addTag("爱车原配", "#FFF42F34", "#FFF42F34","#FFFFFFFF");
        }
        if (item.isRSC()) {
            addTag("防爆胎", "#FFFFFFFF", "#FFFF9900","#FFFF9900");
        }
        if (item.isSnowTyre()) {
            addTag("雪地胎", "#FFFFFFFF", "#FF697190","#FF697190");
        }
        List<TireListItem.Capability> capabilityTags = item.getCapabilityTag();
        if (capabilityTags != null && capabilityTags.size() > 0) {
            // at most three capability tags are shown
            int count = capabilityTags.size() > 3 ? 3 : capabilityTags.size();
            // Null entries are skipped but still use up a slot. With five tags and a null at index
            // 1, only indices 0 and 2 are added.
            for (int i = 0; i < count; i++) {
                if (capabilityTags.get(i) != null)
                    addTag(capabilityTags.get(i).getTagName(), "#FFFFFFFF", "#FF2276EE","#FF2276EE");
            }
        }
    }

    /**
     * Margin, padding, corner radius and stroke width are raw pixels, while setTextSize(10) is in
     * scaled pixels. Color.parseColor throws IllegalArgumentException on a malformed color string.
     */
    private void addTag(String tagName, String bgColor, String boardColor,String textColor) {
        TextView tv = new TextView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        lp.setMargins(0, 0, 10, 0);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(5);
        drawable.setColor(Color.parseColor(bgColor));
        drawable.setStroke(1, Color.parseColor(boardColor));
        tv.setText(tagName);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(5,3,5,3);
        tv.setLayoutParams(lp);
        tv.setTextSize(10);
        tv.setTextColor(Color.parseColor(textColor));
        tv.setBackgroundDrawable(drawable);
        llTag.addView(tv);
    }
}
