/*
 * Fills a store card that is shown inside the store map pager with one store's data. The
 * constructor inflates the layout once and caches its child views, and setData is then called to
 * bind a Store to them. setData can be called again on the same view: each branch sets visibility
 * both ways, and the tag row is cleared before it is rebuilt. It reads the store's type,
 * cooperation tag, recommend and stow flags, score, order count, opening title, business status
 * code, ordered flag and tags. The tag row holds at most two tags, and addTag cuts each tag to six
 * characters.
 */
package com.lordera.qichechaoren.store.store.map.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.entity.Store;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.store.R;

public class StoreMapItemView extends FrameLayout {
    ImageView storeImage;
    ImageView titleImage;
    TextView nameView;
    TextView scoreView;
    TextView buyNumView;
    TextView boughtView;
    LinearLayout tagList;
    TextView openTimeView;
    TextView addressView;
    TextView distanceView;
    RelativeLayout bgLayout;   // 组件-背景
    TextView busStatusView;    // 组件-营业状态
    View serviceLine;
    TextView businessView;     // 组件-营业时间
    TextView typeView;  //类型
    ImageView recommendIcon;
    TextView collectionView;

    public StoreMapItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // inflate with this as the root attaches the layout to this view and returns this view, so
        // view.findViewById and the plain findViewById at the end search the same tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.store_view_map_store, this);
        storeImage = (ImageView) view.findViewById(R.id.storeImgs);
        titleImage = (ImageView) view.findViewById(R.id.iv_title_image);
        nameView = (TextView) view.findViewById(R.id.storeName);
        scoreView = (TextView) view.findViewById(R.id.storeScore);
        buyNumView = (TextView) view.findViewById(R.id.buyNum);
        boughtView = (TextView) view.findViewById(R.id.bought);
        tagList = (LinearLayout) view.findViewById(R.id.storeTagList);
        openTimeView = (TextView) view.findViewById(R.id.openTime);
        View bottomLineView = view.findViewById(R.id.line_bottom);
        addressView = (TextView) view.findViewById(R.id.storeAddress);
        distanceView = (TextView) view.findViewById(R.id.distance);
        bgLayout = (RelativeLayout) view.findViewById(R.id.rl_bg);
        ImageView bgImage = (ImageView) view.findViewById(R.id.iv_bg);
        busStatusView = (TextView) view.findViewById(R.id.tv_bus_status);
        serviceLine = view.findViewById(R.id.service_line);
        businessView = (TextView) view.findViewById(R.id.tv_business);
        typeView = (TextView) view.findViewById(R.id.store_type_name);
        recommendIcon = (ImageView) view.findViewById(R.id.iv_store_recommond);
        collectionView = (TextView) findViewById(R.id.store_list_collection);
    }

    /**
     * A null store returns at once, so the views keep whatever the previous call set.
     */
    public void setData(Store store) {
        if (store == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the type label's space in the layout when there is no
        // type name.
        if(TextUtils.isEmpty(store.getStoreTypeName())){
            typeView.setVisibility(View.INVISIBLE);
        } else {
            typeView.setVisibility(View.VISIBLE);
            typeView.setText(store.getStoreTypeName());
        }
        // 判断门店是否自营
        if (TextUtils.isEmpty(store.getStoreCooperationTag())) {
            titleImage.setVisibility(GONE);
        } else {
            titleImage.setVisibility(VISIBLE);
            // The direct-store tag gets its own drawable, and every other non-empty tag gets the
            // second drawable.
            if ("直营店".equals(store.getStoreCooperationTag())) {
                titleImage.setBackgroundResource(R.drawable.store_myself_support);
            } else {
                titleImage.setBackgroundResource(R.drawable.store_authentice);
            }
        }
        if (store.isRecommend()) {
            recommendIcon.setVisibility(View.VISIBLE);
        } else {
            recommendIcon.setVisibility(View.GONE);
        }
        if (store.isStow()) {
            collectionView.setVisibility(View.VISIBLE);
        } else {
            collectionView.setVisibility(View.GONE);
        }

        nameView.setText(store.getStoreName());
        // getWidth returns the tag row's width from the last layout pass, which is 0 before the
        // view is first laid out, so the name then gets the full screen width.
        nameView.setMaxWidth(ScreenUtils.getScreenWidth(getContext()) - tagList.getWidth());
        distanceView.setText(store.getStoreDistance());
        addressView.setText(store.getStoreAddress());
        ImageLoadUtil.loadImageWithFallback(getContext(), store.getImgUrl(), storeImage,
                R.drawable.store_bg, R.drawable.store_bg);

        // A score of exactly 0 is treated as no score and leaves the text empty.
        if (store.getScore() == 0d) {
            scoreView.setText("");
        } else {
            String price = PriceFormatter.formatDecimal(store.getScore()); // a score, not a price: no currency sign
            // The formatted score is shown in orange, followed by the unit character.
            scoreView.setText(Html.fromHtml("<font color='#F8813E'>" + price + "</font>分"));
        }

        buyNumView.setText(Html.fromHtml("<font color='#F8813E'>" + store.getOrderNum() + ""));
        // The opening text is built as the localized label, a colon and the store title, and it is
        // hidden when the title is empty.
        if (store == null || TextUtils.isEmpty(store.getTitle())) {
            openTimeView.setVisibility(GONE);
        } else {
            openTimeView.setVisibility(VISIBLE);
            openTimeView.setText(getContext().getString(R.string.store_open_time) + ":" + store.getTitle());
        }

        //营业状态
        if (store.getCode() == 1) {
            bgLayout.setVisibility(GONE);
            busStatusView.setText("");
            businessView.setText("");
        } else {
            bgLayout.setVisibility(VISIBLE);
            busStatusView.setText(store.getName());
            businessView.setText(store.getBuinessTime());
        }

        if (store.isOrdered()) {
            boughtView.setVisibility(VISIBLE);
            serviceLine.setVisibility(View.VISIBLE);
        } else {
            boughtView.setVisibility(GONE);
            serviceLine.setVisibility(View.GONE);
        }

        // Tags from the previous bind are removed first, so rebinding never piles up tag views.
        tagList.removeAllViews();
        if (store.hasTag()) {
            // At most two tags are added: with five tags, count is 2, and with one tag, count is
            // 1.
            int count = store.getTagList().size() > 2 ? 2 : store.getTagList().size();
            for (int i = 0; i < count; i++) {
                if (store.getTagList().get(i) != null) {
                    addTag(store.getTagList().get(i));
                }
            }

            // Visibility depends on how many tags were actually added, because null entries and
            // empty strings are skipped and may leave the row empty even when hasTag is true.
            if (tagList.getChildCount() > 0) {
                tagList.setVisibility(VISIBLE);
            } else {
                tagList.setVisibility(GONE);
            }
        } else {
            tagList.setVisibility(GONE);
        }
    }

    /**
     * Empty or null tags add nothing.
     */
    public void addTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            // The tag layout is inflated with no parent, so its layout params are built here
            // instead, with 2dp margins on the left and right. Its root must be a TextView,
            // because of the casts below.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.store_view_tag, null);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            linearParams.setMargins(ScreenUtils.dpToPx(getContext(), 2.0F), 0, ScreenUtils.dpToPx(getContext(), 2.0F), 0);
            v.setLayoutParams(linearParams);
            // Tags longer than six characters are cut, so an eight-character tag shows only its
            // first six.
            if (!TextUtils.isEmpty(tag) && tag.length() > 6) {
                ((TextView) v).setText(tag.substring(0, 6));
            } else {
                ((TextView) v).setText(tag);
            }
            tagList.addView(v);
        }
    }
}
