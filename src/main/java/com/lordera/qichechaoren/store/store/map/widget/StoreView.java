/*
 * Shows one Store as a card on the store map. Every constructor stores the context and calls init,
 * which inflates the card layout into this FrameLayout and caches its child views. setData then
 * fills those views from a store, setting each one's text or visibility on both branches of its
 * check, so a second call with another store overwrites what the first one showed. The service-tag
 * row is cleared and rebuilt on each call through generateTagPreview, which adds one shortened tag
 * view per value.
 */
package com.lordera.qichechaoren.store.store.map.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.entity.Store;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.store.R;

public class StoreView extends FrameLayout {

    Context mContext;
    ImageView mStoreImg;//左图
    ImageView mStoreTypeList;//门店标签
    TextView mStoreName;//门店名
    TextView mStoreTypeName;//门店名下方门店类型标签
    ImageView mIvRecommond;//门店名后推荐标签
    TextView mStoreScore;//门店评价
    TextView mDistance;//距离
    TextView mStoreAddress;//地址
    TextView mBuyNum;//购买人数
    TextView mBought;//购买过提醒
    LinearLayout mStoreTagList;//服务标签
    TextView mOpenTime;
    View mLineBottom;
    RelativeLayout lrBg;
    ImageView ivBg;
    TextView tvBusStatus;//营业状态
    TextView tvBusiness;//营业时间
    TextView tvCertifaction;
    View serviceLine;
    TextView tvCollection;//收藏

    public StoreView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public StoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public StoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, which this annotation
     * marks.
     */
    @TargetApi(21)
    public StoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the children to this view and returns this, so
        // view.findViewById and the plain findViewById used for tvCollection search the same tree.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.store_view_map_store, this);
        mStoreImg = (ImageView) view.findViewById(R.id.storeImgs);
        mStoreTypeList = (ImageView) view.findViewById(R.id.iv_title_image);
        mStoreName = (TextView) view.findViewById(R.id.storeName);
        mStoreScore = (TextView) view.findViewById(R.id.storeScore);
        mBuyNum = (TextView) view.findViewById(R.id.buyNum);
        mBought = (TextView) view.findViewById(R.id.bought);
        mStoreTagList = (LinearLayout) view.findViewById(R.id.storeTagList);
        mOpenTime = (TextView) view.findViewById(R.id.openTime);
        mLineBottom = view.findViewById(R.id.line_bottom);
        mStoreAddress = (TextView) view.findViewById(R.id.storeAddress);
        mDistance = (TextView) view.findViewById(R.id.distance);
        lrBg = (RelativeLayout) view.findViewById(R.id.rl_bg);
        ivBg = (ImageView) view.findViewById(R.id.iv_bg);
        tvBusStatus = (TextView) view.findViewById(R.id.tv_bus_status);
        serviceLine = view.findViewById(R.id.service_line);
        tvBusiness = (TextView) view.findViewById(R.id.tv_business);
        mStoreTypeName = (TextView) view.findViewById(R.id.store_type_name);
        mIvRecommond = (ImageView) view.findViewById(R.id.iv_store_recommond);
        tvCollection = (TextView) findViewById(R.id.store_list_collection);
    }

    public void setData(Store store) {

        // A null store returns at once and leaves whatever the view showed before.
        if (store == null) {
            return;
        }

        if (TextUtils.isEmpty(store.getStoreTypeName())) {
            // INVISIBLE rather than GONE keeps the label's space, so the rows below it do not move
            // up when a store has no type name.
            mStoreTypeName.setVisibility(View.INVISIBLE);
        } else {
            mStoreTypeName.setVisibility(View.VISIBLE);
            mStoreTypeName.setText(store.getStoreTypeName());//门店类型标签
        }

        if(TextUtils.isEmpty(store.getStoreCooperationTag())){
            mStoreTypeList.setVisibility(View.GONE);
        }else{
            mStoreTypeList.setVisibility(View.VISIBLE);
            // Only this exact tag text gets the first drawable; any other non-empty tag gets
            // store_authentice.
            if("直营店".equals(store.getStoreCooperationTag())){
                mStoreTypeList.setBackgroundResource(R.drawable.store_myself_support);
            }else{
                mStoreTypeList.setBackgroundResource(R.drawable.store_authentice);
            }
        }
        if (store.isRecommend()) {//店铺是否被推荐
            mIvRecommond.setVisibility(View.VISIBLE);
        } else {
            mIvRecommond.setVisibility(View.GONE);
        }
        if (store.isStow()) {
            //收藏
            tvCollection.setVisibility(View.VISIBLE);
        } else {
            tvCollection.setVisibility(View.GONE);
        }

        mStoreName.setText(store.getStoreName());//商店名字
        // The cap is the screen width minus the tag row's width from its last layout, for example
        // 1080 - 300 = 780 px. Before the first layout that width is 0, and because the tags are
        // rebuilt further down, it reflects the tags of the previous call.
        mStoreName.setMaxWidth(ScreenUtils.getScreenWidth(getContext()) - mStoreTagList.getWidth());

        mDistance.setText(store.getStoreDistance());//距离位置
        mStoreAddress.setText(store.getStoreAddress());//商店地址

        ImageLoadUtil.loadImageWithFallback(getContext(), store.getImgUrl(), mStoreImg, R.drawable.store_bg, R.drawable.store_bg);//门店左侧大图


        // Only a score of exactly 0.0 shows the no-rating text. Any other value, e.g. 4.5, is
        // formatted by PriceFormatter and shown in #F8813E before 分 through Html.fromHtml.
        if (store.getScore() == 0.0) {
            mStoreScore.setText("暂无评价");
        } else {
            String score = PriceFormatter.format(store.getScore());
            mStoreScore.setText(Html.fromHtml("<font color='#F8813E'>" + score + "</font>分"));
        }

        mBuyNum.setText(Html.fromHtml("<font color='#F8813E'>" + store.getOrderNum() + "</font>人购买"));// list购买人数显示

        // The opening-time row is shown only when getTitle is non-empty, as the store_open_time
        // string, a colon, then the title.
        if (store == null || TextUtils.isEmpty(store.getTitle())) {
            mOpenTime.setVisibility(View.GONE);
        } else {
            mOpenTime.setVisibility(View.VISIBLE);
            mOpenTime.setText(getContext().getString(R.string.store_open_time) + ":" + store.getTitle());
        }

        // Code 1 hides the business-status area and clears both texts, so the hidden views keep
        // nothing from an earlier store.
        if (store.getCode() == 1) {
            // 隐藏营业状态区域
            lrBg.setVisibility(View.GONE);
            tvBusStatus.setText("");
            tvBusiness.setText("");
        } else {
            lrBg.setVisibility(View.VISIBLE);
            tvBusStatus.setText(store.getName());
            tvBusiness.setText(store.getBuinessTime());
        }

        //门店购买服务情况
        if (store.isOrdered()) {
            mBought.setVisibility(VISIBLE);
            serviceLine.setVisibility(VISIBLE);
        } else {
            mBought.setVisibility(GONE);
            serviceLine.setVisibility(GONE);
        }
        // The row is emptied first because generateTagPreview only appends; without this, tags
        // would pile up across calls.
        mStoreTagList.removeAllViews();//  服务标签
        if (store.hasTag()) {
            // At most the first two list entries are considered. A null or empty entry is skipped
            // without reaching for a third one, so [null, "A", "B"] shows only "A".
            int tagSize = store.getTagList().size() > 2 ? 2 : store.getTagList().size();
            for (int i = 0; i < tagSize; i++) {
                if (store.getTagList().get(i) != null) {
                    generateTagPreview(store.getTagList().get(i));
                }
            }
            // Visibility follows the views actually added, so a list like ["", ""] leaves no
            // children and the row is GONE.
            if (mStoreTagList.getChildCount() > 0) {
                mStoreTagList.setVisibility(VISIBLE);
            } else {
                mStoreTagList.setVisibility(GONE);
            }
        } else {
            mStoreTagList.setVisibility(GONE);
        }
    }

    /**
     * Empty values are ignored. The new tag is appended to mStoreTagList without clearing it, so a
     * caller outside setData adds to whatever tags are already there.
     */
    public void generateTagPreview(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // Inflating with a null parent drops the layout params of the XML root, so the next lines
        // set wrap-content params with 2 dp side margins in code.
        TextView tagView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.store_view_tag, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ScreenUtils.dpToPx(getContext(), 2.0F), 0, ScreenUtils.dpToPx(getContext(), 2.0F), 0);
        tagView.setLayoutParams(layoutParams);
        // Text longer than six characters is cut to its first six, e.g. "ABCDEFGH" becomes
        // "ABCDEF".
        if (!TextUtils.isEmpty(value) && value.length() > 6) {
            tagView.setText(value.substring(0, 6));
        } else {
            tagView.setText(value);
        }
        mStoreTagList.addView(tagView);
    }
}
