/*
 * Renders one goods search result. The constructor inflates a layout into this frame and binds the
 * annotated fields, then setData copies a SearchGoods into them. It loads the image, styles the
 * price, builds the title, shows up to two image labels from the dynamic tags along with the stock
 * and promotion markers, and rebuilds the feature tag row through addFeatureTags and addTagView.
 * Each indicator is reset before it is set, so one instance can be given different items in turn.
 */
package com.lordera.qichechaoren.search.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.galtedor.supertextview.SuperTextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.search.entity.GoodsTag;
import com.lordera.qichechaoren.search.entity.SearchGoods;
import com.lordera.qichechaoren.utils.ImageLoader;
import com.lordera.qichechaoren.utils.StringUtils;

import java.util.List;

public class SearchGoodsView extends FrameLayout {

    @Bind(R.id.img)
    ImageView mImage;
    @Bind(R.id.img_label_hot_sale)
    TextView mHotSale;
    @Bind(R.id.img_label_recommend)
    TextView mRecommend;
    @Bind(R.id.img_label_promotion)
    ImageView mPromotion;
    @Bind(R.id.img_label_no_quality)
    TextView mNoQuality;
    @Bind(R.id.img_layout)
    RelativeLayout mImgLayout;
    @Bind(R.id.title)
    SuperTextView mTitle;
    @Bind(R.id.tag_list)
    LinearLayout mTagList;
    @Bind(R.id.price)
    TextView mPrice;
    @Bind(R.id.purchaseNum)
    TextView mPurchaseNum;
    @Bind(R.id.line)
    View mLine;

    public SearchGoodsView(Context context) {
        super(context);
        initView(null);
    }

    private void initView(AttributeSet attrs) {
        // Inflating with this as root attaches the layout as children, which must happen before
        // ButterKnife.bind can find the views.
        LayoutInflater.from(getContext()).inflate(2130969072, this);
        ButterKnife.bind(this);
    }

    public void setData(SearchGoods data) {
        // A null item leaves every view as the previous call left it.
        if (data == null) {
            return;
        }

        ImageLoader.loadImageWithDefault(getContext(), data.getMediumImg(), mImage, 2130837971, 2130837971);
        mPurchaseNum.setText(
                getResources().getString(2131296319, String.valueOf(data.getSaleCount())));

        // the price is given in cents
        String salePrice = StringUtils.formatPrice(Float.parseFloat(data.getSalePrice()) / 100);
        // The sale price must parse as a float, since Float.parseFloat throws otherwise; for
        // example "12345" becomes 123.45 before formatting. The length check keeps the second span
        // non-empty: a 7-character result gets one text appearance on index 0 and another on
        // indices 1 through 6.
        if (!TextUtils.isEmpty(salePrice) && salePrice.length() > 1) {
            SpannableString sp = new SpannableString(salePrice);
            sp.setSpan(new TextAppearanceSpan(getContext(), 2131493371)
                    , 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new TextAppearanceSpan(getContext(), 2131493338), 1
                    , salePrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPrice.setText(sp, TextView.BufferType.SPANNABLE);
        } else {
            // Falls back to the raw, unformatted price string.
            mPrice.setText(data.getSalePrice());
        }

        mTitle.a();
        mTitle.a(data.getItemName()).a(getResources().getColor(2131689803)).c();
        // The caption is appended after the item name only when it is non-empty.
        if (!TextUtils.isEmpty(data.getCaption())) {
            mTitle.a(data.getCaption()).a(getResources().getColor(2131689753)).c();
        }

        List<GoodsTag> tags = data.getDynamicTag();
        // Both labels are hidden first, so a reused view given fewer tags than last time does not
        // keep stale labels.
        mHotSale.setVisibility(View.GONE);
        mRecommend.setVisibility(View.GONE);
        if (tags != null && tags.size() > 0) {
            int count = tags.size();
            // With two or more tags, the first two names fill the two labels, each cut to its
            // first two characters, so "ABCD" shows "AB"; tags after the second are ignored.
            if (count >= 2) {
                String text0 = tags.get(0).getTagName();
                if (!TextUtils.isEmpty(text0) && text0.length() > 2) {
                    mHotSale.setText(text0.substring(0, 2));
                    mHotSale.setVisibility(View.VISIBLE);
                } else {
                    mHotSale.setText(text0);
                    mHotSale.setVisibility(View.VISIBLE);
                }
                String text1 = tags.get(1).getTagName();
                if (!TextUtils.isEmpty(text1) && text1.length() > 2) {
                    mRecommend.setText(text1.substring(0, 2));
                    mRecommend.setVisibility(View.VISIBLE);
                } else {
                    mRecommend.setText(text1);
                    mRecommend.setVisibility(View.VISIBLE);
                }
            } else if (count == 1) {
                // A single tag fills only the first label.
                String text0 = tags.get(0).getTagName();
                if (!TextUtils.isEmpty(text0) && text0.length() > 2) {
                    mHotSale.setText(text0.substring(0, 2));
                    mHotSale.setVisibility(View.VISIBLE);
                } else {
                    mHotSale.setText(text0);
                    mHotSale.setVisibility(View.VISIBLE);
                }
                mRecommend.setVisibility(View.GONE);
            } else {
                mHotSale.setVisibility(View.GONE);
                mRecommend.setVisibility(View.GONE);
            }
        }

        // The out-of-stock marker shows whenever hasStorage is false.
        if (data.hasStorage()) {
            mNoQuality.setVisibility(View.GONE);
        } else {
            mNoQuality.setVisibility(View.VISIBLE);
        }

        List<GoodsTag> promotions = data.getPromotionTag();
        mPromotion.setVisibility(View.GONE);
        // Only the first promotion tag's icon is used; a null first entry keeps the marker hidden
        // even when later entries exist.
        if (promotions != null && promotions.size() > 0) {
            GoodsTag promotion = promotions.get(0);
            if (promotion != null) {
                ImageLoader.loadImage(getContext(), promotion.getTagIcon(), mPromotion);
                mPromotion.setVisibility(View.VISIBLE);
            }
        }

        // The tag row is emptied first because addFeatureTags only appends, so a reused view would
        // otherwise pile up tags.
        mTagList.removeAllViews();
        addFeatureTags(data);
    }

    /**
     * Appends fixed-text tags for the original, RSC and snow tyre flags in that order, then up to
     * three capability tags, all through addTagView.
     */
    private void addFeatureTags(SearchGoods data) {
        if (data.isOriginal()) {
            addTagView("爱车原配", 2131689853, 2131689674, 2131689674);
        }
        if (data.isRSC()) {
            addTagView("防爆胎", 2131689752, 2131689853, 2131689752);
        }
        if (data.isSnowTyre()) {
            addTagView("雪地胎", 2131689751, 2131689853, 2131689751);
        }

        List<GoodsTag> functions = data.getCapabilityTag();
        if (functions != null && functions.size() > 0) {
            int length = functions.size();
            // Only indices 0 to 2 are read, and a null entry is skipped without taking a later one
            // in its place, so five tags with a null at index 1 yield two tag views.
            if (length > 3) {
                length = 3;
            }
            for (int i = 0; i < length; i++) {
                GoodsTag function = functions.get(i);
                if (function != null) {
                    addTagView(functions.get(i).getTagName(),
                            2131689747, 2131689853, 2131689747);
                }
            }
        }
    }

    /**
     * Builds one rounded, outlined tag and appends it to mTagList; the three int arguments are
     * color resource ids resolved with getColor. Margin, corner radius, stroke and padding are raw
     * pixels, while setTextSize(10) is in scaled pixels.
     */
    private void addTagView(String text, int textColor, int bgColor, int borderColor) {
        TextView tag = new TextView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 10, 0);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(5);
        drawable.setColor(getResources().getColor(bgColor));
        drawable.setStroke(1, getResources().getColor(borderColor));

        tag.setText(text);
        tag.setGravity(Gravity.CENTER);
        tag.setPadding(5, 3, 5, 3);
        tag.setLayoutParams(lp);
        tag.setTextSize(10);
        tag.setTextColor(getResources().getColor(textColor));
        tag.setBackgroundDrawable(drawable);
        mTagList.addView(tag);
    }
}
