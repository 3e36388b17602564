/*
 * Fills one store row in a list from a StoreBean_V2. It sets the picture, type icon, distance,
 * address, rating, name and purchase count, an operating-status overlay, and up to three text
 * labels. Subclasses call bindStoreData, updateOperatingStatus and bindLabels from their own
 * binding code, as StoreCollectionHolder does, while setData only forwards to the base class. The
 * view fields are filled by ButterKnife binding, so that binding must run before any of these
 * methods.
 */
package com.lordera.qichechaoren.store.holder;

import android.content.Context;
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

import butterknife.Bind;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.store.data.model.StoreBean_V2;
import com.lordera.qichechaoren.store.data.model.StoreOperateStatus;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.utils.DensityUtils;

public class BaseStoreHolder extends BaseViewHolder<StoreBean_V2> {
    /**
     * Taken from the parent ViewGroup in the constructor and used for image loading, dp conversion
     * and building label views.
     */
    public Context context;

    @Bind(R.id.iv_pic)
    ImageView mIvPic;
    @Bind(R.id.rl_bg)
    RelativeLayout mRlBg;
    @Bind(R.id.tv_bus_status)
    TextView mTvBusStatus;
    @Bind(R.id.tv_bus_status_time)
    TextView mTvBusStatusTime;
    @Bind(R.id.fl_flow)
    LinearLayout mFlowLayout;
    @Bind(R.id.iv_title_image)
    ImageView mIvTitleImage;
    @Bind(R.id.tv_distance)
    TextView mTvDistance;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_rating)
    TextView mTvRating;
    @Bind(R.id.tv_shop_name)
    TextView mTvShopName;
    @Bind(R.id.tv_comments_num)
    TextView mTvCommentsNum;


    public BaseStoreHolder(ViewGroup parent, int res) {
        super(parent, res);
        context = parent.getContext();
    }

    @Override
    public void setData(StoreBean_V2 item) {
        super.setData(item);
    }

    /**
     * Does nothing for a null item. An exception from image loading is caught and printed, so the
     * remaining fields are still set.
     */
    protected void bindStoreData(StoreBean_V2 item) {
        if (item != null) {
            try {
                ImageLoadUtil.loadImageWithFallback(context, item.getImgUrl(), mIvPic, R.drawable.station_img_normal, R.drawable.station_img_normal);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // setTypeIcon repeats the emptiness check, so the icon shows only when getStoreType is
            // non-empty.
            if (!TextUtils.isEmpty(item.getStoreType())) {
                mIvTitleImage.setVisibility(View.VISIBLE);
                setTypeIcon(item, mIvTitleImage);
            } else {
                mIvTitleImage.setVisibility(View.GONE);
            }
            //门店距离
            mTvDistance.setText(item.getStoreDistance());
            //门店路名
            mTvAddress.setText(item.getStoreAddress());
            //评分
            if (item.getScore() == 0) {
                // A score of exactly 0 shows the no-rating text. Any other score is wrapped in a
                // font tag and rendered through Html.fromHtml, so a score of 4.5 shows as a
                // colored 4.5 followed by 分.
                mTvRating.setText("暂无评价");
            } else {
                mTvRating.setText(Html.fromHtml(
                        "<font color='#F42F34'>" + item.getScore() + "</font>分"));
            }
            mTvShopName.setText(item.getStoreName());
            // The order count is followed by the purchase suffix, so 12 shows as 12人购买.
            if (item.getOrderNum() == 0) {
                mTvCommentsNum.setText("0人购买");
            } else {
                mTvCommentsNum.setText(item.getOrderNum() + "人购买");
            }

        }
    }

    /**
     * 设置类型
     */
    private void setTypeIcon(StoreBean_V2 item, ImageView imageView) {
        if (!TextUtils.isEmpty(item.getStoreType())) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(item.getStoreTypeIcon());
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * item must not be null. A null status object hides mRlBg, and so does code 1. Code -1 shows
     * the overlay with the operating text and getOpenBusinessTime. Any other code shows the
     * operating text and getOperatingTime.
     */
    protected void updateOperatingStatus(StoreBean_V2 item) {
        if (item.getOperatingObject() != null) {
            StoreOperateStatus status = item.getOperatingObject();
            if (status != null) {
                if (status.getOperatingStatus() == 1) {
                    mRlBg.setVisibility(View.GONE);
                } else if (status.getOperatingStatus() == -1) {
                    mRlBg.setVisibility(View.VISIBLE);
                    mTvBusStatus.setText(status.getOperatingText());
                    mTvBusStatusTime.setText(status.getOpenBusinessTime());
                } else {
                    mRlBg.setVisibility(View.VISIBLE);
                    mTvBusStatus.setText(status.getOperatingText());
                    mTvBusStatusTime.setText(status.getOperatingTime());
                }
            }
        } else {
            mRlBg.setVisibility(View.GONE);
        }
    }

    protected void addLabelView(String name, int resId, LinearLayout layout) {
        TextView tvLabel = new TextView(getContext());
        tvLabel.setText(name);
        tvLabel.setTextSize(12);
        Drawable drawable = getContext().getResources().getDrawable(resId);
        // setCompoundDrawables uses the drawable's own bounds, and without setBounds those bounds
        // are empty and the icon would not appear.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvLabel.setCompoundDrawables(drawable, null, null, null);//只放左边
        tvLabel.setPadding(4, 0, 0, 0);
        tvLabel.setCompoundDrawablePadding(10);
        tvLabel.setSingleLine(true);
        tvLabel.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = DensityUtils.dp2px(context, 5); // 控制parent中的View之间的间距用LayoutParams
        tvLabel.setLayoutParams(params);

        layout.addView(tvLabel);
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides mFlowLayout when the labels are null or empty. Otherwise it clears old children first,
     * because a holder is reused for other rows. It then adds at most the first three labels and
     * skips empty ones. For example, with five labels and an empty second one, only the first and
     * third appear.
     */
    protected void bindLabels(StoreBean_V2 item) {
        if (item.getLabels() == null || item.getLabels().size() == 0) {
            mFlowLayout.setVisibility(View.GONE);
            return;
        }
        mFlowLayout.setVisibility(View.VISIBLE);
        mFlowLayout.removeAllViews();
        // A single LayoutParams instance, with 5dp margins on the left and right, is shared by
        // every label in the loop.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtils.dp2px(context, 5), 0, DensityUtils.dp2px(context, 5), 0);

        int count = item.getLabels().size() > 3 ? 3 : item.getLabels().size();
        for (int i = 0; i < count; i++) {
            if (TextUtils.isEmpty(item.getLabels().get(i))) {
                continue;//过滤标签为空的情况
            }
            TextView textView = new TextView(context);
            textView.setText(item.getLabels().get(i));
            textView.setPadding(10, 3, 10, 3);
            textView.setLayoutParams(params);
            textView.setTextSize(10);
            textView.setTextColor(context.getResources().getColor(R.color.common_red));
            textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.store_flow_bg));
            mFlowLayout.addView(textView, params);
        }
    }

}
