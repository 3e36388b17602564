/*
 * Base row holder for store lists. The constructor looks up all shared views once. The protected
 * helpers then fill them: store details, up to three labels, an open/closed overlay and
 * icon-with-text entries. setData binds nothing itself, so each of these helpers has to be called
 * explicitly for the row to show store content.
 */
package com.lordera.qichechaoren.store.store.holder;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.StoreOperateStatus;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.store.R;

public class BaseStoreHolder extends BaseViewHolder<StoreBean_V2> {
    private static final String TAG = "BaseStoreHolder";

    /**
     * Operating-status values that isStoreOpenOrClose compares against; any status other than 0 or
     * 1 takes its final branch.
     */
    public static final int STORE_CLOSE = 0;
    public static final int STORE_OPEN = 1;
    public static final int IS_CLOSED = 10;
    /**
     * bg
     */
    protected RelativeLayout mRlBg;
    /**
     * 营业状态
     */
    private TextView        mTvBusStatus;
    /**
     * 营业状态提示
     */
    private TextView        mTvBusStatusTime;

    // for tags
    private LinearLayout   mFlowLayout;
    /**
     * 店铺logo
     */
    private ImageView      mIvTitleImage;
    private TextView       mTvDistance;
    private TextView       mTvAddress;
    private TextView       mTvRating;
    private TextView       mTvShopName;
    private TextView       mTvCommentsNum;
    private ImageView      mIvPic;
    private TextView       mTvStoreTypeView;
    private ImageView      mIvRecommond;
    TextView                tvCollection;
    /**
     * layoutId must contain every id looked up here; a missing id leaves the field null and the
     * fill methods using it would fail.
     */
    public BaseStoreHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        mRlBg = $(R.id.rl_bg);
        mTvBusStatus = $(R.id.tv_bus_status);
        mTvBusStatusTime = $(R.id.tv_bus_status_time);
        mFlowLayout = $(R.id.flow_layout);
        mIvTitleImage = $(R.id.iv_title_image);
        mTvDistance = $(R.id.tv_distance);
        mTvAddress = $(R.id.tv_address);
        mTvRating = $(R.id.tv_rating);
        mTvShopName = $(R.id.tv_shop_name);
        mTvCommentsNum = $(R.id.tv_comments_num);
        mIvPic = $(R.id.iv_pic);
        mTvStoreTypeView = $(R.id.iv_title_type_image);
        mIvRecommond = $(R.id.iv_store_recommond);
        tvCollection =  $(R.id.store_list_collection);
    }

    /**
     * Only stores the data in the base class; no view is populated here.
     */
    @Override
    public void setData(final StoreBean_V2 data) {
        super.setData(data);

    }

    /**
     * A null store returns early and leaves whatever the recycled row showed before.
     */
    protected void fillStoreData(StoreBean_V2 data) {
        if (data == null) {
            return;
        }

        // An exception during image loading is only logged, so the remaining text fields still get
        // bound.
        try {
            ImageLoadUtil.loadImageWithFallback(getContext(), data.getImgUrl(), mIvPic, R.drawable.store_bg, R.drawable.store_bg);
        }catch(Exception e){
            LogUtils.errorMessage(TAG,e.toString());
        }
        // setImg dereferences data without its own null check; it relies on the early return
        // above.
        setImg(data,mIvTitleImage);
        setRecommondImg(data,mIvRecommond);
        mTvDistance.setText(data.getStoreDistance());
        mTvAddress.setText(data.getStoreAddress());
        // A score of 0 shows the no-comment string; any other score is shown in orange followed by
        // 分, e.g. 4 becomes an orange "4" then "分".
        if (data.getScore() == 0) {
            mTvRating.setText(R.string.store_has_no_comment);
        } else {
            mTvRating.setText(Html.fromHtml("<font color='#F8813E'>" + data.getScore() + "</font>分"));
        }
        mTvShopName.setText(data.getStoreName());
        // The order count is rendered the same way, e.g. 12 becomes an orange "12" followed by
        // 人购买.
        mTvCommentsNum.setText(Html.fromHtml("<font color='#F8813E'>" + data.getOrderNum() + "</font>人购买"));

        tvCollection.setVisibility(data.isStow() ? View.VISIBLE : View.GONE);

    }

    /**
     * Sets visibility in both branches so a recycled row drops a previous store's recommend badge.
     */
    private void setRecommondImg(StoreBean_V2 data,ImageView recommondView) {
        if (data == null || recommondView == null) {
            return;
        }
        if (data.isRecommend()){
            recommondView.setVisibility(View.VISIBLE);
        }else{
            recommondView.setVisibility(View.GONE);
        }
    }
    /**
     * The type label uses INVISIBLE to keep its space when empty. A non-empty cooperation tag
     * picks a badge: "直营店" selects store_myself_support, "品牌店" selects store_pinpai_icon, and any
     * other text selects store_authentice. The badge is applied as a background, not as the image
     * source.
     */
    private void setImg(StoreBean_V2 data,ImageView zyStoreLogo) {
        if (TextUtils.isEmpty(data.getStoreTypeName())) {
            mTvStoreTypeView.setVisibility(View.INVISIBLE);
        } else {
            mTvStoreTypeView.setVisibility(View.VISIBLE);
            mTvStoreTypeView.setText(data.getStoreTypeName());
        }
        if (TextUtils.isEmpty(data.getStoreCooperationTag())) {
            zyStoreLogo.setVisibility(View.GONE);
        } else {
            zyStoreLogo.setVisibility(View.VISIBLE);
            if ("直营店".equals(data.getStoreCooperationTag())) {
                zyStoreLogo.setBackgroundResource(R.drawable.store_myself_support);
            } else if ("品牌店".equals(data.getStoreCooperationTag())) {
                zyStoreLogo.setBackgroundResource(R.drawable.store_pinpai_icon);
            } else {
                zyStoreLogo.setBackgroundResource(R.drawable.store_authentice);
            }
        }
    }

    /**
     * 判断该店铺是否营业
     * @param data
     */
    protected void isStoreOpenOrClose(StoreBean_V2 data) {
        // With no operating object the overlay is hidden, so the store is treated as open.
        if (data.getOperatingObject() == null) {
            mRlBg.setVisibility(View.GONE);
        } else {
            StoreOperateStatus operatingObject = data.getOperatingObject();
            if (operatingObject != null) {
                // Status 1 hides the overlay. Status 0 shows it with the operating time. Any other
                // value, e.g. 10, shows it with the opening-business time instead.
                if (operatingObject.getOperatingStatus() == STORE_OPEN) {
                    mRlBg.setVisibility(View.GONE);
                } else if (operatingObject.getOperatingStatus() == STORE_CLOSE) {
                    mRlBg.setVisibility(View.VISIBLE);
                    setBgHeight(data);
                    mTvBusStatus.setText(operatingObject.getOperatingText());
                    mTvBusStatusTime.setText(operatingObject.getOperatingTime());
                } else {
                    mRlBg.setVisibility(View.VISIBLE);
                    setBgHeight(data);
                    mTvBusStatus.setText(operatingObject.getOperatingText());
                    mTvBusStatusTime.setText(operatingObject.getOpenBusinessTime());
                }
            } else {
                mRlBg.setVisibility(View.GONE);
            }
        }
    }

    private void setBgHeight(StoreBean_V2 data) {
        // intentionally does nothing
    }

    /**
     * 显示图片描述
     *
     * @param des    图片描述
     * @param rescId 图片资源id
     * @param tv_des
     */
    protected void showPicAndText(String des, int rescId, LinearLayout tv_des) {
        // Each call creates and appends a new TextView without clearing tv_des, so repeated binds
        // stack entries unless the caller removes old views first.
        TextView textView = new TextView(getContext());
        textView.setText(des);
        textView.setTextSize(12);
        Drawable drawable = getContext().getResources().getDrawable(rescId);
        // The icon is scaled to two thirds of its intrinsic size, using integer math, and shifted
        // down 1dp. For example, a 30x30 drawable gets bounds 0,1dp to 20,1dp+20.
        drawable.setBounds(0, ScreenUtils.dp2px(getContext(), 1), drawable
                .getIntrinsicWidth() * 2 / 3, ScreenUtils.dp2px(getContext(), 1) + drawable
                .getIntrinsicHeight() * 2 / 3);
        // setCompoundDrawables uses the bounds set just above; without them the icon would not be
        // drawn at a size.
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setPadding(4, 0, 0, 0);
        textView.setCompoundDrawablePadding(10);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A 5dp top margin separates each appended entry from the one above.
        params.topMargin = ScreenUtils.dp2px(getContext(), 5);
        textView.setLayoutParams(params);
        tv_des.addView(textView);
        tv_des.setVisibility(View.VISIBLE);
    }

    /**
     * 填充标签的方法
     */

    protected void fillLabels(StoreBean_V2 data) {
        // Shows at most the first three list slots, each cut to six characters. Empty entries are
        // skipped but still use up a slot, so labels ["", "a", "b", "c"] show only "a" and "b".
        if(data.getLabels() == null || data.getLabels().size() == 0) {
            mFlowLayout.setVisibility(View.GONE);
        } else {
            mFlowLayout.setVisibility(View.VISIBLE);
            // Old label views are removed first because the holder is reused for other stores.
            mFlowLayout.removeAllViews();
            // One LayoutParams object with 5dp side margins is shared by every label view added in
            // this loop.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(ScreenUtils.dp2px(getContext(), 5), 0, ScreenUtils.dp2px(getContext(), 5), 0);
            int size = data.getLabels().size() > 3 ? 3 : data.getLabels().size();
            for (int i=0; i<size; i++) {
                if(!TextUtils.isEmpty(data.getLabels().get(i))) {
                    TextView tv = new TextView(getContext());
                    if(!TextUtils.isEmpty(data.getLabels().get(i)) && data.getLabels().get(i).length() > 6) {
                        tv.setText(data.getLabels().get(i).substring(0, 6));
                    } else {
                        tv.setText(data.getLabels().get(i));
                    }

                    tv.setPadding(10, 3, 10, 3);
                    tv.setLayoutParams(params);
                    tv.setTextSize(10);
                    tv.setTextColor(getContext().getResources().getColor(R.color.text_999999));
                    tv.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.super_card_package_unselected_bg));
                    mFlowLayout.addView(tv, params);
                }
            }
        }
    }
}
