/*
 * Fills one product row from a TireListItem. setData drives the whole bind: image, sold count, a
 * price whose first character and remaining characters get different text styles, a two-colour
 * title, up to two short tag badges, one stock or delivery label, a promotion icon, and two rows
 * of generated tag views. Holders are reused, so every optional view is set visible or gone on
 * each bind. The two tag rows are emptied before being rebuilt, so labels from a previous item do
 * not pile up.
 */
package com.lordera.qichechaoren.goodsmodule.list.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.list.entity.TireListItem;

import java.util.ArrayList;
import java.util.List;

public class TireViewHolder extends BaseViewHolder<TireListItem> {
    /**
     * Value of data.getTag() that makes the divider line visible.
     */
    private static final int HAS_YUAN_PEI = 1;
    ImageView ivImage;
    TextView tvHotSale;
    ImageView ivPromotion;
    TextView tvNoQuality;
    RelativeLayout rlLogo;
    TextView title;
    LinearLayout llTag;
    TextView tvPrice;
    TextView tvBuy;
    View line;
    /**
     * Chooses between the car-type sold count and the overall sold count.
     */
    boolean hasModel;
    TextView tvHotRecommend;
    LinearLayout llPriceBottomTag;

    public TireViewHolder(ViewGroup parent, boolean hasModel) {
        super(parent, R.layout.goods_tire_list_item);
        this.hasModel = hasModel;
        ivImage = $(R.id.iv_image);
        tvHotSale = $(R.id.tv_hot_sale);
        tvHotRecommend = $(R.id.tv_hot_recommend);
        ivPromotion = $(R.id.iv_promotion);
        tvNoQuality = $(R.id.tv_no_quality);
        rlLogo = $(R.id.rl_logo);
        title = $(R.id.title);
        llTag = $(R.id.ll_tag);
        llPriceBottomTag = $(R.id.ll_price_bottom_tag);
        tvPrice = $(R.id.tv_price);
        tvBuy = $(R.id.tv_buy);
        line = $(R.id.line);
    }

    @Override
    public void setData(TireListItem data) {
        // A null item returns early and leaves the row showing its previous content.
        if (data == null) return;
        //加载图片
        ImageLoadUtil.loadImageWithFallback(getContext(), data.getMediumImg(), ivImage, R.drawable.img_load_picture, R.drawable.img_load_picture);
        //已售数量
        if (hasModel) {
            // Both branches format the count through PriceFormatter.formatCountWan, but they use
            // different string resources and different counts.
            tvBuy.setText(getContext().getResources().getString(R.string.tire_sold_num, PriceFormatter.formatCountWan(data.getCarTypeSaleCount())));
        } else {
            tvBuy.setText(getContext().getResources().getString(R.string.sold_num, PriceFormatter.formatCountWan(data.getSaleCount())));
        }
        //价格

        String priceStr = PriceFormatter.formatYuanFloat(Float.parseFloat(data.getSalePrice())/100);
        // salePrice is parsed as a float and divided by 100 before formatting, so "12345" becomes
        // 123.45. For a formatted string of length 7, characters 0 to 1 get small_size and
        // characters 1 to 7 get large_size. Empty or one-character results fall back to the raw
        // salePrice text.
        if (!TextUtils.isEmpty(priceStr) && priceStr.length() > 1 ) {
            SpannableString price = new SpannableString(priceStr);
            price.setSpan(new TextAppearanceSpan(getContext(), R.style.small_size), 0, 1,
                          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            price.setSpan(new TextAppearanceSpan(getContext(), R.style.large_size), 1, priceStr.length(),
                          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(price, TextView.BufferType.SPANNABLE);
        } else {
            tvPrice.setText(data.getSalePrice());
        }

        //标题
        title.setText(Html.fromHtml("<font color='#333333'>" + data.getItemName() + "</font>"
                                            + "<font color='#FF6600'>" + data.getCaption() + "</font>"));

        List<GoodsTag> tags = data.getDynamicTag();

        // Both badges are hidden first, so an item with no dynamic tags does not show the previous
        // item's badges.
        tvHotSale.setVisibility(View.GONE);
        tvHotRecommend.setVisibility(View.GONE);

        // The divider is shown only when the tag equals HAS_YUAN_PEI (1).
        if(data.getTag() == HAS_YUAN_PEI){
            line.setVisibility(View.VISIBLE);
        }else {
            line.setVisibility(View.GONE);
        }

        if (tags != null && tags.size() > 0) {
            // At most the first two dynamic tags are used, and each name is cut to its first two
            // characters.
            int count = tags.size() >= 2 ? 2 : tags.size();
            if (count >= 2) {
                //截取两个字符
                String tagText = tags.get(0).getTagName();
                // A four-character name shows only its first two characters, while empty, null or
                // short names are set unchanged.
                if (!TextUtils.isEmpty(tagText) && tagText.length() > 2) {
                    tvHotSale.setText(tagText.substring(0, 2));
                    tvHotSale.setVisibility(View.VISIBLE);
                } else {
                    tvHotSale.setText(tagText);
                    tvHotSale.setVisibility(View.VISIBLE);
                }

                String tagTwoText = tags.get(1).getTagName();
                if (!TextUtils.isEmpty(tagTwoText) && tagTwoText.length() > 2) {
                    tvHotRecommend.setText(tagTwoText.substring(0, 2));
                    tvHotRecommend.setVisibility(View.VISIBLE);
                } else {
                    tvHotRecommend.setText(tagTwoText);
                    tvHotRecommend.setVisibility(View.VISIBLE);
                }
            } else if (count == 1) {
                String tagText = tags.get(0).getTagName();
                if (!TextUtils.isEmpty(tagText) && tagText.length() > 2) {
                    tvHotSale.setText(tagText.substring(0, 2));
                    tvHotSale.setVisibility(View.VISIBLE);
                } else {
                    tvHotSale.setText(tagText);
                    tvHotSale.setVisibility(View.VISIBLE);
                }

                tvHotRecommend.setVisibility(View.GONE);
            } else {
                tvHotSale.setVisibility(View.GONE);
                tvHotRecommend.setVisibility(View.GONE);
            }
        }


        //商品的标签（补货中 配送方式）
        if (!data.isHasStorage()) {
            // An out-of-stock item always gets the "补货中" label, whatever its delivery tag.
            // Otherwise the delivery label is shown only when its text is non-empty and the tag is
            // not -1.
            tvNoQuality.setText("补货中");
            tvNoQuality.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.text_757575));
            tvNoQuality.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(data.getDistributionTagStr()) && data.getDistributionTag() != -1) {
            tvNoQuality.setVisibility(View.VISIBLE);
            tvNoQuality.setText(data.getDistributionTagStr());
            tvNoQuality.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.text_802276ee));
        } else {
            tvNoQuality.setVisibility(View.GONE);
        }


        //促销标签
        List<GoodsTag> promotionTag = data.getPromotionTag();
        // Only the icon of the first promotion tag is loaded.
        if (promotionTag != null && promotionTag.size() > 0) {
            GoodsTag promotionObj = promotionTag.get(0);
            if (promotionObj != null) {
                ImageLoadUtil.loadImage(getContext(), promotionObj.getTagIcon(), ivPromotion);
                ivPromotion.setVisibility(View.VISIBLE);
            }
        } else {
            ivPromotion.setVisibility(View.GONE);
        }

        // llTag is cleared here because initTag only adds views; initPromotionTag clears its own
        // row itself.
        llTag.removeAllViews();
        //商品商品能力标签
        initTag(data);
        //促销和服务标签
        initPromotionTag(data);
    }

    private void initPromotionTag(TireListItem data) {
        // Promotion tags come before service tags in the merged list, and only the first two are
        // shown. For example, one promotion tag and three service tags give the promotion tag plus
        // the first service tag.
        llPriceBottomTag.removeAllViews();
        List<GoodsTag> objects = new ArrayList<>();
        if (data.getPromotionTag() != null && !data.getPromotionTag().isEmpty()) {
            objects.addAll(data.getPromotionTag());
        }
        if (data.getServiceTag() != null && !data.getServiceTag().isEmpty()) {
            objects.addAll(data.getServiceTag());
        }

        if (objects.size() > 0) {
            int count = objects.size() > 2 ? 2 : objects.size();
            addPromotionTags(objects.subList(0, count), count);
        }
    }

    private void addPromotionTags(List<GoodsTag> tagList, int count) {
        // Padding and margin are converted from dp to pixels, except the top padding, which is a
        // raw 2 px.
        int defaultPadding = ScreenUtils.dp2px(getContext(), 2);
        int marginleft = ScreenUtils.dp2px(getContext(), 5);
        for (int i = 0; i < count; i++) {
            TextView promotionText = new TextView(getContext());
            promotionText.setText(tagList.get(i).getTagName());
            // setTextSize with a single argument uses scaled-pixel units.
            promotionText.setTextSize(10);
            promotionText.setTextColor(ContextCompat.getColor(getContext(), R.color.main_red));
            promotionText.setBackgroundResource(R.drawable.btn_border_red_10_bg);
            promotionText.setPadding(defaultPadding, 2, defaultPadding, defaultPadding);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(marginleft, 0, 0, 0);
            promotionText.setLayoutParams(layoutParams);
            llPriceBottomTag.addView(promotionText);
        }
    }

    /**
     * 商品的能力
     */
    private void initTag(TireListItem data) {
        //爱车原配，防爆胎，雪地胎
        if (data.isOriginal()) {
            // Fixed capability labels come first in this order: original fit, run-flat, then snow
            // tyre. After them come up to three server capability tags, so llTag holds at most six
            // labels.
            addCapabilityToLayout("爱车原配", "#FFF42F34", "#FFF42F34", "#FFFFFFFF");
        }
        if (data.isRSC()) {
            addCapabilityToLayout("防爆胎", "#FFFFFFFF", "#FFFF9900", "#FFFF9900");
        }
        if (data.isSnowTyre()) {
            addCapabilityToLayout("雪地胎", "#FFFFFFFF", "#FF697190", "#FF697190");
        }
        List<GoodsTag> capabilityTag = data.getCapabilityTag();
        if (capabilityTag != null && capabilityTag.size() > 0) {
            // The cap of three counts null entries too, so a null among the first three tags
            // reduces how many labels appear.
            int count = capabilityTag.size() > 3 ? 3 : capabilityTag.size();
            for (int i = 0; i < count; i++) {
                if (capabilityTag.get(i) != null)
                    addCapabilityToLayout(capabilityTag.get(i).getTagName(), "#FFFFFFFF", "#FF2276EE", "#FF2276EE");
            }
        }


    }

    /**
     * @param str             文字
     * @param color           内容背景颜色
     * @param strokeColor     边框颜色
     * @param solidColor      文字颜色
     */
    private void addCapabilityToLayout(String str, String color, String strokeColor, String solidColor) {
        // Builds a rounded background in code from colour strings that Color.parseColor must
        // accept. The corner radius is 5 px, the stroke is 1 px, the padding is 5/3 px and the
        // right margin is 10 px, all in raw pixels rather than dp.
        TextView capabilityTV = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 10, 0);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(5.0f);
        gradientDrawable.setColor(Color.parseColor(color));
        gradientDrawable.setStroke(1, Color.parseColor(strokeColor));
        capabilityTV.setText(str);
        capabilityTV.setGravity(Gravity.CENTER);
        capabilityTV.setPadding(5, 3, 5, 3);
        capabilityTV.setLayoutParams(layoutParams);
        capabilityTV.setTextSize(10);
        capabilityTV.setTextColor(Color.parseColor(solidColor));
        capabilityTV.setBackgroundDrawable(gradientDrawable);
        llTag.addView(capabilityTV);
    }
}
