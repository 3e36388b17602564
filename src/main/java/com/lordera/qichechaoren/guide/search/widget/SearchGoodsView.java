/*
 * Renders one goods row in search results from a SearchGoods. The row shows a thumbnail, a sold
 * count, a price whose first character has its own style, a two-part coloured title, up to two
 * short dynamic labels, an out-of-stock notice, a promotion icon, and two rows of tags built at
 * runtime. setData drives everything and empties both tag containers before refilling them, so the
 * same view can be rebound to another item. addFeatureTags fills tagContainer through
 * addFeatureTag, and addPromotionTags fills promotionTagContainer through addTagViews.
 */
package com.lordera.qichechaoren.guide.search.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.GoodsTag;
import com.lordera.qichechaoren.framework.entity.SearchGoods;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsView extends FrameLayout {

    ImageView imageView;
    TextView hotSaleText;
    TextView recommendText;
    ImageView promotionImage;
    TextView noQualityText;
    SuperTextView titleText;
    LinearLayout tagContainer;
    TextView priceText;
    TextView purchaseNumText;
    LinearLayout promotionTagContainer;

    public SearchGoodsView(Context context) {
        super(context);
        initViews(null);
    }

    /**
     * Caches the child views that setData writes to. The constructor calls it, so every field is
     * set before the first bind.
     */
    private void initViews(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.search_result_goods, this);
        imageView = (ImageView) findViewById(R.id.image);
        hotSaleText = (TextView) findViewById(R.id.hotSale);
        recommendText = (TextView) findViewById(R.id.recommend);
        promotionImage = (ImageView) findViewById(R.id.promotion);
        noQualityText = (TextView) findViewById(R.id.noQuality);
        RelativeLayout imgLayout = (RelativeLayout) findViewById(R.id.imgLayout);
        titleText = (SuperTextView) findViewById(R.id.title);
        tagContainer = (LinearLayout) findViewById(R.id.tagList);
        priceText = (TextView) findViewById(R.id.price);
        purchaseNumText = (TextView) findViewById(R.id.purchaseNum);
        View line = findViewById(R.id.line);
        promotionTagContainer = (LinearLayout) findViewById(R.id.ll_promotion_tag);
    }

    /**
     * 添加特色标签
     */
    private void addFeatureTags(SearchGoods searchGoods) {
        // Flag-based tags come first, in the fixed order isOriginal, isRSC, isSnowTyre. Arguments
        // are text, background, border: the original tag is white text on main_color, while the
        // other two use their colour for text and border on a white fill.
        if (searchGoods.isOriginal()) {
            int white = R.color.white;
            int main_color = R.color.main_color;
            addFeatureTag("爱车原配", white, main_color,
                    main_color);
        }
        if (searchGoods.isRSC()) {
            int qccr_c_yellow = R.color.qccr_c_yellow;
            int white = R.color.white;
            addFeatureTag("防爆胎", qccr_c_yellow, white,
                    qccr_c_yellow);
        }
        if (searchGoods.isSnowTyre()) {
            int qccr_c_purple = R.color.qccr_c_purple;
            int white = R.color.white;
            addFeatureTag("雪地胎", qccr_c_purple, white,
                    qccr_c_purple);
        }
        List<GoodsTag> capabilityTag = searchGoods.getCapabilityTag();
        if (null != capabilityTag && capabilityTag.size() > 0) {
            int size = capabilityTag.size();
            // At most the first three capability tags are considered, and null entries among them
            // are skipped rather than replaced. For example, [A, null, B, C] gives size 3 and
            // shows only A and B.
            size = size > 3 ? 3 : size;// 显示特色标签个数
            for (int i = 0; i < size; i++) {
                GoodsTag goodsTag = capabilityTag.get(i);
                if (null != goodsTag) {
                    addFeatureTag(goodsTag.getTagName(), R.color.qccr_c_blue,
                            R.color.white, R.color.qccr_c_blue);
                }
            }
        }

    }

    /**
     * Builds one tag label with a rounded GradientDrawable filled with backgroundColor and stroked
     * 1 px with yuColor. All three colour arguments are resource ids resolved through
     * getResources().getColor. Margin, padding, corner radius and stroke are raw pixels, while the
     * text size of 10 is in sp.
     */
    private void addFeatureTag(String content, int textColor, int backgroundColor, int yuColor) {
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 10, 0);
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setCornerRadius(5);
        normalDrawable.setColor(getResources().getColor(backgroundColor));
        normalDrawable.setStroke(1, getResources().getColor(yuColor));
        textView.setText(content);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5, 3, 5, 3);
        textView.setLayoutParams(params);

        textView.setTextSize(10);
        textView.setTextColor(getResources().getColor(textColor));

        textView.setBackgroundDrawable(normalDrawable);
        tagContainer.addView(textView);
    }

    /**
     * A null item leaves the previous binding on screen.
     */
    public void setData(SearchGoods searchGoods) {
        if (searchGoods == null) {
            return;
        }
        ImageLoadUtil.loadImageWithFallback(getContext(), searchGoods.getThumbnailImg(), imageView, R.drawable.img_load_picture, R.drawable.img_load_picture);
        purchaseNumText.setText(getContext().getResources().getString(R.string.sold_num, PriceFormatter.formatCount(searchGoods.getSaleCount())));
        // The sale price string is parsed and divided by 100 before formatting; for example,
        // "12990" becomes 129.9f. A non-numeric string makes Float.parseFloat throw
        // NumberFormatException.
        String price = PriceFormatter.formatPrice(Float.parseFloat(searchGoods.getSalePrice()) / 100f);
        // For a formatted string of length n, span [0,1) gets small_size and [1,n) gets
        // large_size. An empty or one-character result falls back to the raw sale price string
        // without formatting.
        if (!TextUtils.isEmpty(price) && price.length() > 1) {
            SpannableString span = new SpannableString(price);
            span.setSpan(new TextAppearanceSpan(getContext(), R.style.small_size), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new TextAppearanceSpan(getContext(), R.style.large_size), 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceText.setText(span, TextView.BufferType.SPANNABLE);
        } else {
            priceText.setText(searchGoods.getSalePrice());
        }
        // The title segments are reset, then the item name in dark text and, if present, the
        // caption in yellow are added as separate parts.
        titleText.clear();
        titleText.text(searchGoods.getItemName()).setFontColor(getResources().getColor(R.color.text_333333)).add();
        if (!TextUtils.isEmpty(searchGoods.getCaption())) {
            titleText.text(searchGoods.getCaption()).setFontColor(getResources().getColor(R.color.qccr_c_yellow_2)).add();
        }
        List<GoodsTag> labels = searchGoods.getDynamicTag();
        // Both labels are hidden first, so a row rebound from a labelled item drops the old labels
        // when the new list is null or empty.
        hotSaleText.setVisibility(View.GONE);
        recommendText.setVisibility(View.GONE);
        if (labels != null && labels.size() > 0) {
            int labelSize = labels.size();
            // Only the first two dynamic tags are used, and each shows at most its first two
            // characters. For example, a four-character name is cut to two, while a name of two or
            // fewer characters, or an empty one, is set as is.
            if (labelSize >= 2) {
                String hotSale = labels.get(0).getTagName();
                if (!TextUtils.isEmpty(hotSale) && hotSale.length() > 2) {
                    hotSaleText.setText(hotSale.substring(0, 2));
                    hotSaleText.setVisibility(View.VISIBLE);
                } else {
                    hotSaleText.setText(hotSale);
                    hotSaleText.setVisibility(View.VISIBLE);
                }
                // 推荐
                String recommend = labels.get(1).getTagName();
                if (!TextUtils.isEmpty(recommend) && recommend.length() > 2) {
                    recommendText.setText(recommend.substring(0, 2));
                    recommendText.setVisibility(View.VISIBLE);
                } else {
                    recommendText.setText(recommend);
                    recommendText.setVisibility(View.VISIBLE);
                }
            } else if (labelSize == 1) {
                String hotSale = labels.get(0).getTagName();
                if (!TextUtils.isEmpty(hotSale) && hotSale.length() > 2) {
                    hotSaleText.setText(hotSale.substring(0, 2));
                    hotSaleText.setVisibility(View.VISIBLE);
                } else {
                    hotSaleText.setText(hotSale);
                    hotSaleText.setVisibility(View.VISIBLE);
                }
                recommendText.setVisibility(View.GONE);
            } else {
                hotSaleText.setVisibility(View.GONE);
                recommendText.setVisibility(View.GONE);
            }
        }

        // When hasStorage is false, the noQuality notice shows.
        if (searchGoods.hasStorage()) {
            noQualityText.setVisibility(View.GONE);
        } else {
            noQualityText.setVisibility(View.VISIBLE);
        }

        List<GoodsTag> promotionLabel = searchGoods.getPromotionTag();
        // Only the first promotion tag's icon is shown. A null or empty list, or a null first tag,
        // hides promotionImage.
        promotionImage.setVisibility(View.GONE);
        if (null != promotionLabel && promotionLabel.size() > 0) {
            GoodsTag goodsTag = promotionLabel.get(0);
            if (null != goodsTag) {
                ImageLoadUtil.loadImage(getContext(), goodsTag.getTagIcon(), promotionImage);
                promotionImage.setVisibility(View.VISIBLE);
            }
        } else {
            promotionImage.setVisibility(View.GONE);
        }

        // Feature tags are cleared here rather than inside addFeatureTags, so that method relies
        // on this reset to avoid stacking tags across binds.
        tagContainer.removeAllViews();// 特色标签
        addFeatureTags(searchGoods);

        // 增加促销标签与服务标签展示
        addPromotionTags(searchGoods);

    }

    /**
     * 添加促销标签（最多显示两个）
     */
    private void addPromotionTags(SearchGoods searchGoods) {
        // Promotion tags come before service tags, and only the first two overall are shown. For
        // example, one promotion tag and three service tags show the promotion tag plus the first
        // service tag. The first promotion tag is thus shown both as the icon above and as text
        // here.
        promotionTagContainer.removeAllViews();
        List<GoodsTag> lstTags = new ArrayList<>();
        if (searchGoods.getPromotionTag() != null && !searchGoods.getPromotionTag().isEmpty()) {
            lstTags.addAll(searchGoods.getPromotionTag());
        }

        if (searchGoods.getServiceTag() != null && !searchGoods.getServiceTag().isEmpty()) {
            lstTags.addAll(searchGoods.getServiceTag());
        }

        int maxTagSize = 2;
        if (lstTags.size() > 0) {
            int tagSize = lstTags.size();
            tagSize = tagSize > maxTagSize ? maxTagSize : tagSize;// 显示个数
            addTagViews(lstTags.subList(0, tagSize), tagSize);
        }
    }

    /**
     * tagSize must not exceed lstTags.size(); the caller passes the sublist's length. Horizontal
     * and bottom padding are 2 dp converted to px, while the top padding is a raw 2 px. Each tag,
     * including the first, gets a 5 dp left margin.
     */
    private void addTagViews(List<GoodsTag> lstTags, int tagSize) {
        final int PADDING_V = 2;
        int padding = ScreenUtils.dp2px(getContext(), 2.0F);
        int goodWidthCell = ScreenUtils.dp2px(getContext(), 5.0F);
        for (int i = 0; i < tagSize; i++) {
            TextView view = new TextView(getContext());
            view.setText(lstTags.get(i).getTagName());
            view.setTextSize(10);
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.main_red));
            view.setBackgroundResource(R.drawable.btn_border_red_10_bg);
            view.setPadding(padding, PADDING_V, padding, padding);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(goodWidthCell, 0, 0, 0);
            view.setLayoutParams(layoutParams);
            promotionTagContainer.addView(view);
        }
    }
}
