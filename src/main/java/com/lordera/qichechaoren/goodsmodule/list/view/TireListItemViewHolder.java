/*
 * Fills one tire product row from a TireListItem. setData sets the image, sold count, price and
 * title, shows up to two short dynamic tags over the image, a stock or delivery label and a
 * promotion icon, and then rebuilds two tag rows. addFeatureTags fills tagLayout with coloured
 * badges for fixed features and up to three capability tags through addTagBadge. addPromotionTags
 * fills priceBottomTagLayout with up to two promotion or service tags through addTagViews. Both
 * rows are cleared on every bind because holders are reused for other items.
 */
package com.lordera.qichechaoren.goodsmodule.list.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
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

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.GoodsTag;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireListItem;

import java.util.ArrayList;
import java.util.List;

public class TireListItemViewHolder extends BaseViewHolder<TireListItem> {
    ImageView tireImage;
    TextView hotSaleView;
    TextView hotRecommendView;
    ImageView promotionImage;
    TextView noQualityView;
    TextView titleView;
    LinearLayout tagLayout;
    LinearLayout priceBottomTagLayout;
    TextView priceView;
    TextView buyView;
    View divider;
    /**
     * Set by the adapter at construction; it chooses between the car-type sale count and the
     * overall sale count.
     */
    boolean carTypeSaleMode;

    public TireListItemViewHolder(ViewGroup parent, boolean carTypeSaleMode) {
        super(parent, R.layout.goods_tire_list_item);
        this.carTypeSaleMode = carTypeSaleMode;
        tireImage = $(R.id.iv_image);
        hotSaleView = $(R.id.tv_hot_sale);
        hotRecommendView = $(R.id.tv_hot_recommend);
        promotionImage = $(R.id.iv_promotion);
        noQualityView = $(R.id.tv_no_quality);
        RelativeLayout logoLayout = $(R.id.rl_logo);
        titleView = $(R.id.title);
        tagLayout = $(R.id.ll_tag);
        priceBottomTagLayout = $(R.id.ll_price_bottom_tag);
        priceView = $(R.id.tv_price);
        buyView = $(R.id.tv_buy);
        divider = $(R.id.line);
    }

    private void addPromotionTags(TireListItem item) {
        // Only the price-row tags are cleared here; setData clears tagLayout instead.
        priceBottomTagLayout.removeAllViews();
        List<GoodsTag> tagList = new ArrayList<>();
        // Promotion tags come before service tags, so with three promotion tags only the first two
        // appear.
        if (item.getPromotionTag() != null && !item.getPromotionTag().isEmpty()) {
            tagList.addAll(item.getPromotionTag());
        }
        if (item.getServiceTag() != null && !item.getServiceTag().isEmpty()) {
            tagList.addAll(item.getServiceTag());
        }

        if (tagList.size() > 0) {
            int maxCount = 2;
            int tagListSize = tagList.size();
            int tagCount = tagListSize > maxCount ? maxCount : tagListSize;
            addTagViews(tagList.subList(0, tagCount), tagCount);
        }
    }

    private void addFeatureTags(TireListItem item) {
        // The fixed badges come first, in the order original fit, run-flat and snow tyre, and each
        // one adds its own view whatever the capability tags hold.
        if (item.isOriginal()) {
            addTagBadge("爱车原配", "#FFF42F34", "#FFF42F34", "#FFFFFFFF");
        }
        if (item.isRSC()) {
            addTagBadge("防爆胎", "#FFFFFFFF", "#FFFF9900", "#FFFF9900");
        }
        if (item.isSnowTyre()) {
            addTagBadge("雪地胎", "#FFFFFFFF", "#FF697190", "#FF697190");
        }
        List<GoodsTag> tagList = item.getCapabilityTag();
        if (tagList != null && tagList.size() > 0) {
            // Only the first three capability tags are considered. A null entry among them is
            // skipped but still uses a slot. Example: tags [A, null, C, D] show A and C.
            int maxCount = 3;
            int tagListSize = tagList.size();
            int tagCount = tagListSize > maxCount ? maxCount : tagListSize;
            for (int i = 0; i < tagCount; i++) {
                if (tagList.get(i) != null) {
                    addTagBadge(tagList.get(i).getTagName(), "#FFFFFFFF", "#FF2276EE", "#FF2276EE");
                }
            }
        }

    }

    @Override
    public void setData(TireListItem item) {
        // A null item leaves the row as it was last bound.
        if (item == null) {
            return;
        }
        ImageLoadUtil.loadImageWithFallback(getContext(), item.getMediumImg(), tireImage,
                R.drawable.img_load_picture, R.drawable.img_load_picture);
        // carTypeSaleMode picks both the count and the string resource used to show it.
        if (carTypeSaleMode) {
            buyView.setText(getContext().getResources()
                    .getString(R.string.tire_sold_num, PriceFormatter.formatCountWan(item.getCarTypeSaleCount())));
        } else {
            buyView.setText(getContext().getResources()
                    .getString(R.string.sold_num, PriceFormatter.formatCountWan(item.getSaleCount())));

        }
        // getSalePrice must hold a numeric string, because Float.parseFloat throws on null or
        // non-numeric text. The value is divided by 100 before formatting, so "12990" is formatted
        // from 129.9.
        String saleText = PriceFormatter.formatYuanFloat(Float.parseFloat(item.getSalePrice()) / 100);
        // A result of two or more characters shows its first character in small_size and the rest
        // in large_size; a shorter result falls back to the raw sale price string.
        if (!TextUtils.isEmpty(saleText) && saleText.length() > 1) {
            SpannableString sp = new SpannableString(saleText);
            sp.setSpan(new TextAppearanceSpan(getContext(), R.style.small_size), 0, 1, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new TextAppearanceSpan(getContext(), R.style.large_size), 1, saleText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceView.setText(sp, TextView.BufferType.SPANNABLE);
        } else {
            priceView.setText(item.getSalePrice());
        }
        // The name is shown in dark grey with the caption right after it in orange, both in one
        // HTML string.
        titleView.setText(Html.fromHtml("<font color='#333333'>" + item.getItemName() + "</font><font color='#FF6600'>" + item.getCaption() + "</font>"));
        List<GoodsTag> tagList = item.getDynamicTag();
        // Both badges are hidden first, so a reused row keeps no badge from a previous item when
        // this item has no dynamic tags.
        hotSaleView.setVisibility(View.GONE);
        hotRecommendView.setVisibility(View.GONE);
        // The divider line is shown only when getTag() is 1.
        if (item.getTag() == 1) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
        if (tagList != null && tagList.size() > 0) {
            int tagCount = tagList.size();
            // Only the first two dynamic tags are used, and each is cut to its first two
            // characters. Example: the names "ABCD" and "XY" show "AB" and "XY".
            if (tagCount >= 2) {
                String firstTag = tagList.get(0).getTagName();
                if (!TextUtils.isEmpty(firstTag) && firstTag.length() > 2) {
                    hotSaleView.setText(firstTag.substring(0, 2));
                    hotSaleView.setVisibility(View.VISIBLE);
                } else {
                    hotSaleView.setText(firstTag);
                    hotSaleView.setVisibility(View.VISIBLE);
                }
                String secondTag = tagList.get(1).getTagName();
                if (!TextUtils.isEmpty(secondTag) && secondTag.length() > 2) {
                    hotRecommendView.setText(secondTag.substring(0, 2));
                    hotRecommendView.setVisibility(View.VISIBLE);
                } else {
                    hotRecommendView.setText(secondTag);
                    hotRecommendView.setVisibility(View.VISIBLE);
                }
            } else if (tagCount == 1) {
                String firstTag = tagList.get(0).getTagName();
                if (!TextUtils.isEmpty(firstTag) && firstTag.length() > 2) {
                    hotSaleView.setText(firstTag.substring(0, 2));
                    hotSaleView.setVisibility(View.VISIBLE);
                } else {
                    hotSaleView.setText(firstTag);
                    hotSaleView.setVisibility(View.VISIBLE);
                }
                hotRecommendView.setVisibility(View.GONE);
            } else {
                hotSaleView.setVisibility(View.GONE);
                hotRecommendView.setVisibility(View.GONE);
            }
        }
        // Being out of stock takes precedence: the grey restocking label replaces any delivery
        // label. For an item in stock, the delivery label needs both non-empty text and a tag
        // value other than -1.
        if (!item.isHasStorage()) {
            noQualityView.setText("补货中");
            noQualityView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.text_757575));
            noQualityView.setVisibility(View.VISIBLE);

        } else {
            if (!TextUtils.isEmpty(item.getDistributionTagStr()) && item.getDistributionTag() != -1) {
                noQualityView.setVisibility(View.VISIBLE);
                noQualityView.setText(item.getDistributionTagStr());
                noQualityView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.text_802276ee));
            } else {
                noQualityView.setVisibility(View.GONE);
            }
        }
        List<GoodsTag> promotionTagList = item.getPromotionTag();
        // Only the first promotion tag's icon is loaded; with no promotion tags the icon is
        // hidden.
        if (promotionTagList != null && promotionTagList.size() > 0) {
            GoodsTag promotionTag = promotionTagList.get(0);
            if (promotionTag != null) {
                ImageLoadUtil.loadImage(getContext(), promotionTag.getTagIcon(), promotionImage);
                promotionImage.setVisibility(View.VISIBLE);
            }
        } else {
            promotionImage.setVisibility(View.GONE);
        }
        // addTagBadge appends to tagLayout, so the old badges must be removed before
        // addFeatureTags runs.
        tagLayout.removeAllViews();
        addFeatureTags(item);
        addPromotionTags(item);

    }

    /**
     * count must not exceed tagList.size(); addPromotionTags passes the sublist's size. The side
     * padding and left margin are converted from dp, while the top padding of 2 is in raw pixels.
     */
    private void addTagViews(List<GoodsTag> tagList, int count) {
        int paddingRight = ScreenUtils.dp2px(getContext(), 2.0f);
        int leftMargin = ScreenUtils.dp2px(getContext(), 5.0f);
        for (int i = 0; i < count; i++) {
            TextView textView = new TextView(getContext());
            textView.setText(tagList.get(i).getTagName());
            textView.setTextSize(10);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_red));
            textView.setBackgroundResource(R.drawable.btn_border_red_10_bg);
            textView.setPadding(paddingRight, 2, paddingRight, paddingRight);
            LinearLayout.LayoutParams param = new
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.setMargins(leftMargin, 0, 0, 0);
            textView.setLayoutParams(param);
            priceBottomTagLayout.addView(textView);
        }
    }

    /**
     * The parameters are the label, fill colour, border colour and text colour, each an ARGB
     * string that Color.parseColor accepts, such as "#FFF42F34". The margin, padding, corner
     * radius and 1-pixel stroke are raw pixels, not dp.
     */
    private void addTagBadge(String text, String bgColor, String borderColor, String textColor) {
        TextView view = new TextView(getContext());
        LinearLayout.LayoutParams lp = new
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 10, 0);
        int gap = 5;
        int paddingTop = 3;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(gap);
        drawable.setColor(Color.parseColor(bgColor));
        drawable.setStroke(1, Color.parseColor(borderColor));

        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(gap, paddingTop, gap, paddingTop);
        view.setLayoutParams(lp);
        view.setTextSize(10);
        view.setTextColor(Color.parseColor(textColor));
        view.setBackgroundDrawable(drawable);
        tagLayout.addView(view);

    }

}
