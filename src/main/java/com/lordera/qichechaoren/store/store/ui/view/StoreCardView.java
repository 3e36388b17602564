/*
 * Shows one purchasable store card: setData fills the name, a description joined from the card's
 * goods and services, an optional vehicle-limit badge, the prices and the validity label, and it
 * keeps the card bean as a view tag. Every constructor inflates the same layout through initView,
 * which finds the child views and sets the click listener, so setData must follow construction. A
 * click reads the card back from the tag and opens the card detail route with the card id and the
 * store id taken from the StoreDetailBean given to setData.
 */
package com.lordera.qichechaoren.store.store.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.StoreCardGoodsItemBean;
import com.lordera.qichechaoren.framework.entity.StoreCardItemBean;
import com.lordera.qichechaoren.framework.entity.StoreCardItemServiceBean;
import com.lordera.qichechaoren.framework.entity.StoreDetailBean;
import com.lordera.qichechaoren.framework.base.jump.entity.StoreInfo;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.store.R;

public class StoreCardView extends FrameLayout implements View.OnClickListener {

    private TextView tvName;
    private TextView tvDesc;
    private TextView tvOriginalPrice;
    private TextView tvPrice;
    private TextView tvTime;
    private View mView;
    private TextView tvCardType;
    /**
     * Store given with the last setData call; onClick reads its id through genateStoreInfo, so it
     * must be set before a click.
     */
    private StoreDetailBean mStoreData;


    public StoreCardView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public StoreCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StoreCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setData(StoreCardItemBean data, StoreDetailBean detailBean) {
        // A null card leaves the views and the stored store data as they were.
        if (data == null) return;
        mStoreData = detailBean;
        StringBuilder desc = new StringBuilder();
        tvName.setText(data.getName());
        // Goods items become "<times>次<name> +"; e.g. goods 3 × 洗车 followed by a service with
        // timesType 1 named 打蜡 give "3次洗车 +无限次打蜡 +" before the strip below.
        if (data.getTimesCardItemROs() != null && !data.getTimesCardItemROs().isEmpty()) {
            for (StoreCardGoodsItemBean goodsItem : data.getTimesCardItemROs()) {
                desc.append(goodsItem.getInitialTimes() + "次");
                desc.append(goodsItem.getName());
                desc.append(" +");
            }
        }
        if (data.getServiceList() != null && !data.getServiceList().isEmpty()) {
            for (StoreCardItemServiceBean serviceItem : data.getServiceList()) {
                // timesType 1 is shown as 无限次 in place of a count; any other type shows
                // initialTimes.
                if (serviceItem.getTimesType() == 1) {
                    desc.append("无限次");
                } else {
                    desc.append(serviceItem.getInitialTimes() + "次");
                }
                desc.append(serviceItem.getStoreServerName());
                desc.append(" +");
            }
        }

        // limitCar 0 hides the badge and leaves the name padding untouched; any other value shows
        // the badge with limitNum.
        if (data.getLimitCar() == 0) {
            tvCardType.setVisibility(GONE);
        } else {
            // The right padding reserves the badge's current width plus 5dp on the name, and the
            // negative left margin below pulls the badge back by that same amount, so it sits in
            // that reserved space.
            tvName.setPadding(ScreenUtils.dp2px(getContext(), 10f), 0, ScreenUtils.dp2px(getContext(), 5f) + tvCardType.getWidth(), 0);
            tvCardType.setVisibility(VISIBLE);
            tvCardType.setText("限" + data.getLimitNum() + "辆车使用");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(-tvCardType.getWidth() - ScreenUtils.dp2px(getContext(), 5f), 0, 0, 0);
            tvCardType.setLayoutParams(layoutParams);
        }
        // strip the trailing "+" separator, if any item was appended
        int lastPlus = desc.lastIndexOf("+");
        // With the example above, the last "+" is removed, leaving "3次洗车 +无限次打蜡 " with its space;
        // with no items desc is empty and nothing is removed.
        if (lastPlus >= 0) {
            desc.replace(lastPlus, desc.length(), "");
        }
        tvDesc.setText(desc);

        // The original price shows only when strictly higher than the sale price, e.g. 100 against
        // 80; equal prices hide it. Its text is set either way.
        tvOriginalPrice.setVisibility(data.getOrigPrice() > data.getSalePrice() ? VISIBLE : GONE);
        tvOriginalPrice.setText(PriceFormatter.formatPrice(data.getOrigPrice()));
        tvPrice.setText(PriceFormatter.formatPrice(data.getSalePrice()));
        tvTime.setText(getTime(data.getValidDay()));
        // onClick reads this bean back from the tag to get the card id.
        mView.setTag(data);
    }

    /**
     * Day counts 183, 366 and 732 get fixed half-year, one-year and two-year labels; any other
     * count, such as 90, becomes "90天有效".
     */
    private String getTime(int time) {
        switch (time) {
            case 183:
                return "半年有效";
            case 366:
                return "一年有效";
            case 732:
                return "两年有效";
            default:
                return time + "天有效";

        }
    }


    private void initView(Context context) {
        // Inflated without a parent, then added as this frame's child at the end of the method.
        View view = LayoutInflater.from(context).inflate(R.layout.store_view_service_card_item, null);
        mView = view.findViewById(R.id.v_store_card);
        tvName = (TextView) view.findViewById(R.id.tv_card_name);
        tvDesc = (TextView) view.findViewById(R.id.tv_card_desc);
        tvOriginalPrice = (TextView) view.findViewById(R.id.tv_card_original_price);
        // Strikes through the original price. The other paint flags are kept.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvPrice = (TextView) view.findViewById(R.id.tv_card_price);
        tvTime = (TextView) view.findViewById(R.id.tv_card_time);
        tvCardType = (TextView) view.findViewById(R.id.tv_card_type);

        // The listener sits on the inflated root; onClick acts only for a view whose id is
        // v_store_card.
        view.setOnClickListener(this);
        addView(view);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.v_store_card) {
            // The cast depends on setData having put a StoreCardItemBean in the tag.
            StoreCardItemBean service = (StoreCardItemBean) v.getTag();
            // Only the store id of the built StoreInfo is passed on, with an empty last argument.
            RouteHelper.openCardDetail(getContext(), String.valueOf(service.getId()), genateStoreInfo().getStoreId(), "");
        }
    }

    private StoreInfo genateStoreInfo() {
        StoreInfo info = new StoreInfo();
        info.setScore(mStoreData.getScore());
        info.setStoreId(mStoreData.getStoreId());
        info.setStoreName(mStoreData.getStoreName());
        info.setStoreAddress(mStoreData.getAddress());
        // Takes the first title photo, or empty when the list is empty; the list itself is
        // expected to be non-null.
        info.setStoreImg(mStoreData.getTitlePhotoPath().isEmpty() ? "" : mStoreData.getTitlePhotoPath().get(0));
        return info;
    }
}
