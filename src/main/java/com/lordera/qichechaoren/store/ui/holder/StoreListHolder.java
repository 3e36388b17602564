/*
 * Binds a store to a list row: picture, name, address, distance, score, purchase count, and badges
 * for type, cooperation, recommendation and favorites. The creator chooses the layout resource, so
 * any layout holding these view ids works. setData only stores the item, while bindData, setLabels
 * and addTagView are protected helpers that callers or subclasses invoke to fill the row.
 * setLabels clears the label row before adding views, because rows are recycled.
 */
package com.lordera.qichechaoren.store.ui.holder;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.store.R;

public class StoreListHolder extends BaseViewHolder<StoreBean_V2> {

    private ImageView titleImage;
    private TextView titleTypeText;
    private TextView distanceText;
    private TextView addressText;
    private TextView ratingText;
    private TextView shopNameText;
    private TextView commentsNumText;
    private ImageView picImage;
    /**
     * Root of the row, exposed to subclasses.
     */
    protected RelativeLayout rootLayout;
    private ImageView recommendImage;
    /**
     * Shown only when the store's isStow() is true.
     */
    TextView collectionText;
    private LinearLayout flowLayout;


    public StoreListHolder(ViewGroup parent,int layoutRes) {
        super(parent,layoutRes);
        rootLayout = (RelativeLayout) $(R.id.rl_bg);
        TextView tvBusStatue = $(R.id.tv_bus_status);
        TextView tvBusTime = $(R.id.tv_bus_status_time);
        flowLayout = $(R.id.flow_layout);
        titleImage = $(R.id.iv_title_image);
        distanceText = $(R.id.tv_distance);
        addressText = $(R.id.tv_address);
        ratingText = $(R.id.tv_rating);
        shopNameText = $(R.id.tv_shop_name);
        commentsNumText = $(R.id.tv_comments_num);
        picImage = $(R.id.iv_pic);
        // Though its id reads like an image, this view is used as a TextView for the store type
        // name.
        titleTypeText = $(R.id.iv_title_type_image);
        recommendImage = $(R.id.iv_store_recommond);
        collectionText = (TextView) $(R.id.store_list_collection);
    }

    /**
     * 店铺标签
     */
    private void setStoreTags(StoreBean_V2 shop, ImageView tv_tag_image) {
        // INVISIBLE keeps the type label's space, so nearby views do not shift when a store has no
        // type.
        if (TextUtils.isEmpty(shop.getStoreTypeName())){
            titleTypeText.setVisibility(View.INVISIBLE);
        }else{
            titleTypeText.setVisibility(View.VISIBLE);
            titleTypeText.setText(shop.getStoreTypeName());
        }

        if (TextUtils.isEmpty(shop.getStoreCooperationTag())){
            tv_tag_image.setVisibility(View.GONE);
        }else {
            tv_tag_image.setVisibility(View.VISIBLE);
            // Exact matches pick the direct-store or brand-store badge; any other non-empty tag
            // gets the store_authentice badge.
            if ("直营店".equals(shop.getStoreCooperationTag())){
                tv_tag_image.setBackgroundResource(R.drawable.store_myself_support);
            }else  if ("品牌店".equals(shop.getStoreCooperationTag())){
                tv_tag_image.setBackgroundResource(R.drawable.store_pinpai_icon);
            }else{
                tv_tag_image.setBackgroundResource(R.drawable.store_authentice);
            }
        }
    }

    protected void bindData(StoreBean_V2 data) {
        // Null data returns before any view is touched.
        if (null == data) {
            return;
        }
        // Image load errors are caught and logged, so the text fields below are still bound.
        try {
            ImageLoadUtil.loadImageWithFallback(getContext(),
                    data.getImgUrl(), picImage, R.drawable.store_bg, R.drawable.store_bg);
        } catch (Exception e2) {
            LogUtils.debug("BaseStoreHolder", e2.toString());
        }

        // The cooperation badge is drawn in titleImage, and setStoreTags also sets the type text.
        setStoreTags(data, titleImage);
        setRecommendVisibility(data, recommendImage);

        distanceText.setText(data.getStoreDistance());
        addressText.setText(data.getStoreAddress());
        // A score of exactly 0.0 shows the no-comment text; for example, 4.5 shows "4.5" in orange
        // followed by 分.
        if (data.getScore() == 0.0f) {
            ratingText.setText(R.string.store_has_no_comment);
        } else {
            ratingText.setText(Html.fromHtml("<font color='#F8813E'>" + data.getScore() + "</font>分"));
        }

        shopNameText.setText(data.getStoreName());

        // Example: an order count of 12 renders "12" in orange followed by 人购买.
        commentsNumText.setText(Html.fromHtml("<font color='#F8813E'>" + data.getOrderNum() + "</font>人购买"));
        collectionText.setVisibility(data.isStow() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(StoreBean_V2 data) {
        // Only stores the item through the base class; the row is filled by bindData, which this
        // method does not call.
        super.setData(data);
    }

    /**
     *  是否推荐店铺，如果推荐显示标签
     */
    private void setRecommendVisibility(StoreBean_V2 shop, ImageView tv_Recommend_image) {
        // The null checks let the method run with a missing store or with a layout that has no
        // recommendation view.
        if(shop !=null ){
            if(tv_Recommend_image!=null ){
                if(shop.isRecommend()){
                    tv_Recommend_image.setVisibility(View.VISIBLE);
                }else{
                    tv_Recommend_image.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 设置包装标签
     */
    protected void addTagView(String packText, int resuont, LinearLayout layout) {
        // Each call appends a new TextView without clearing the layout, so a rebound row needs its
        // old tags removed first.
        TextView text = new TextView(getContext());
        text.setText(packText);
        text.setTextSize(12);
        Drawable drawable = getContext().getResources().getDrawable(resuont);
        // The icon is scaled to two thirds of its intrinsic size and moved down 1dp; for example,
        // a 36×36 drawable gets bounds from (0, 1dp) to (24, 1dp+24). Integer division rounds
        // down, so a width of 10 becomes 6.
        drawable.setBounds(0, ScreenUtils.dpToPx(getContext(), 1), drawable.getIntrinsicWidth() * 2 / 3,
                ScreenUtils.dpToPx(getContext(), 1) + drawable.getIntrinsicHeight() * 2 / 3);
        text.setCompoundDrawables(drawable, null, null, null);
        // These paddings are in pixels, not dp.
        text.setPadding(4, 0, 0, 0);
        text.setCompoundDrawablePadding(10);
        text.setSingleLine(true);
        text.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = ScreenUtils.dpToPx(getContext(), 5);
        text.setLayoutParams(layoutParams);
        layout.addView(text);
        // Adding a tag always makes the container visible, even if an earlier bind hid it.
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置店铺标签
     */
    protected void setLabels(StoreBean_V2 data) {
        // A null or empty label list hides the label row.
        if (data.getLabels() == null || data.getLabels().size() == 0) {
            flowLayout.setVisibility(View.GONE);
        } else {
            flowLayout.setVisibility(View.VISIBLE);
            // Old label views are removed first, because a recycled row still holds the previous
            // store's labels.
            flowLayout.removeAllViews();
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(ScreenUtils.dpToPx(getContext(), 5), 0, ScreenUtils.dpToPx(getContext(), 5), 0);
            int labelSize = 0;
            // Only the first three labels are considered; an empty one among them is skipped and
            // not replaced, so fewer than three may show.
            if (data.getLabels().size() > 3) {
                labelSize = 3;
            } else {
                labelSize = data.getLabels().size();
            }
            for (int i = 0; i < labelSize; i++) {
                if (!TextUtils.isEmpty(data.getLabels().get(i))){
                    TextView textView = new TextView(getContext());
                    // Labels longer than six characters are cut to their first six; for example,
                    // "abcdefgh" shows "abcdef".
                    if (!TextUtils.isEmpty(data.getLabels().get(i)) && data.getLabels().get(i).length() > 6) {
                        textView.setText(data.getLabels().get(i).substring(0, 6));
                    } else {
                        textView.setText(data.getLabels().get(i));
                    }
                    textView.setPadding(10, 3, 10, 3);
                    // The same LayoutParams instance, with 5dp side margins, is shared by every
                    // label view.
                    textView.setLayoutParams(layoutParams);
                    textView.setTextSize(10);
                    textView.setTextColor(getContext().getResources().getColor(R.color.text_999999));
                    textView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.super_card_package_unselected_bg));
                    flowLayout.addView(textView, layoutParams);
                }

            }
        }
    }

}
