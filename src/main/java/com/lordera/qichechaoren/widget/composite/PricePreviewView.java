/*
 * Shows a price, an original price, a tag, an optional extra margin and an optional discount row
 * from one inflated layout. It holds no listeners or state of its own; callers push values through
 * the setters, and each setter touches only its own child views.
 */
package com.lordera.qichechaoren.widget.composite;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.R;

public class PricePreviewView extends FrameLayout {

    TextView priceView;
    TextView originPriceView;
    TextView tagView;
    View extraView;
    View discountLayout;
    TextView discountView;

    public PricePreviewView(Context context) {
        super(context);
        init();
    }

    public PricePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PricePreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PricePreviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_price_preview, this);

        priceView = (TextView) findViewById(R.id.goods_detail_goods_price);
        originPriceView = (TextView) findViewById(R.id.goods_detail_origin_price);
        tagView = (TextView) findViewById(R.id.goods_detail_goods_tag);

        extraView = findViewById(R.id.goods_detail_extra_margin);

        discountView = (TextView) findViewById(R.id.discount_view);
        discountLayout = findViewById(R.id.discount_layout);
    }

    public void setPrices(CharSequence price, CharSequence originPrice, CharSequence tag) {
        // Each argument is optional: null leaves that label's current text, while an empty string
        // clears it. For example setPrices("99", null, "") updates the price, keeps the origin
        // price and blanks the tag.
        if (price != null) {
            priceView.setText(price);
        }
        if (originPrice != null) {
            originPriceView.setText(originPrice);
        }
        if (tag != null) {
            tagView.setText(tag);
        }
    }

    public void setExtraVisible(boolean visible) {
        // GONE removes the margin view from layout rather than just hiding it, so when hidden it
        // takes no space.
        extraView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDiscount(CharSequence text) {
        // Null and empty both hide the discount row; the old text stays in discountView and shows
        // again only after a new non-empty value is set.
        if (!TextUtils.isEmpty(text)) {
            discountLayout.setVisibility(VISIBLE);
            discountView.setText(text);
        } else {
            discountLayout.setVisibility(GONE);
        }
    }
}
