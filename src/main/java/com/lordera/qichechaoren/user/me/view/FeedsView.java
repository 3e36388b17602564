/*
 * Renders one feed list entry as a vertical stack of child views built from a JSON string. setData
 * clears the old children, tags this view with the feed id and list position, parses the JSON into
 * items, and for each item adds a top row, a middle block chosen by element type, then bottom
 * rows. Child views get this view back as their FeedsClickListener: nebulaSend reads the tag to
 * report a click with position and feed id, and feedJump opens a URL through the scheme jump
 * helper. Clicks are only reported after setData has set the tag.
 */
package com.lordera.qichechaoren.user.me.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.jump.SchemeJumpHelper;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.evvatro.nebulaapi.utils.NebulaUtils;
import com.lordera.qichechaoren.user.me.entity.FeedsBottomItem;
import com.lordera.qichechaoren.user.me.entity.FeedsItem;
import com.lordera.qichechaoren.user.me.entity.FeedsList;
import com.lordera.qichechaoren.user.me.entity.FeedsMiddleElementItem;
import com.lordera.qichechaoren.user.me.entity.FeedsNebula;
import com.lordera.qichechaoren.user.me.entity.FeedsTopElementItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedsView extends LinearLayout implements FeedsClickListener {

    /**
     * These codes are matched against the item's element type in addMiddleView. Any other value
     * adds no middle block.
     */
    private static final int FEEDS_GOODS_NO_PRICE = 1001;    // 无价格商品类 feeds流
    private static final int FEEDS_STORE = 1002;    // 门店类 feeds流
    private static final int FEEDS_GOODS_WITH_PRICE = 1003;    // 有价格商品类 feeds流
    private static final int FEEDS_NO_PIC = 1004;    // 无图类 feeds流
    private static final int FEEDS_WITH_ONE_PIC = 1005;    // 一张大图类 feeds流
    private static final int FEEDS_WITH_SCROLLVIEW = 1006;    // 横滑区域类 feeds流

    public FeedsView(Context context) {
        super(context);
        // Vertical orientation makes the top, middle and bottom views stack. Only this constructor
        // sets it.
        setOrientation(LinearLayout.VERTICAL);
    }

    public FeedsView(Context context, @Nullable AttributeSet attrs) {
        // No orientation is set here, so LinearLayout's default horizontal orientation applies
        // unless the XML attributes set one.
        super(context, attrs);
    }

    public FeedsView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(FeedsList feedsList, int position) {
        // Returning early also skips removeAllViews and setFeedsTag, so the previous children and
        // tag stay in place.
        if (feedsList == null || feedsList.getFeedsData() == null) {
            return;
        }
        // The view can be bound again for another entry. Without the clear, the new children would
        // be added after the old ones.
        removeAllViews();
        String feedsData = feedsList.getFeedsData();
        // The tag is set before parsing, so it matches the current entry even when parsing yields
        // no items.
        setFeedsTag(feedsList, position);
        // A null result skips the loop and leaves the view empty after the clear above.
        List<FeedsItem> feedsItemList = (List<FeedsItem>) JsonUtils.fromJson(feedsData, new TypeToken<List<FeedsItem>>() {
        }.getType());
        if (feedsItemList != null) {
            int feedsSize = feedsItemList.size();
            for (int i = 0; i < feedsSize; i++) {
                FeedsItem feedsItem = feedsItemList.get(i);
                // Null entries are skipped. The three parts are independent, so an item with only
                // bottom data adds just the bottom rows.
                if (feedsItem != null) {
                    FeedsTopElementItem feedsTopEleItem = feedsItem.getTopElementData();
                    FeedsMiddleElementItem feedsMidEleItem = feedsItem.getMainElementData();
                    List<FeedsBottomItem> bottoms = feedsItem.getBottomElementDataArr();
                    // The addView order sets the on-screen order: top row, then the middle block,
                    // then bottom rows.
                    if (feedsTopEleItem != null) {
                        addView(new FeedsTopView(getContext(), feedsTopEleItem));
                    }
                    if (feedsMidEleItem != null) {
                        addMiddleView(feedsItem);
                    }
                    if (bottoms != null) {
                        // A non-null but empty list still adds a FeedsBottomView.
                        addView(new FeedsBottomView(getContext(), bottoms, this));
                    }
                }
            }
        }

    }

    private void setFeedsTag(FeedsList feedsList, int position) {
        // Holds the feed id and position that nebulaSend later reads back from the tag.
        FeedsNebula feedsNebula = new FeedsNebula();
        feedsNebula.setFeedId(feedsList.getFeedsId());
        feedsNebula.setPosition(position);
        setTag(feedsNebula);
    }

    private void addMiddleView(FeedsItem feedsItem) {
        if (feedsItem == null) return;
        // Each middle view gets the main element data, the item's URL and this view as its click
        // listener. A type with no matching case adds nothing, even though the main data is
        // present.
        switch (feedsItem.getElementType()) {
            case FEEDS_GOODS_NO_PRICE:
                addView(getViewWithLayoutParam(new FeedsMiddleGoodsNoPriceView(getContext(), feedsItem.getMainElementData(), feedsItem.getUrl(), this)));
                break;
            case FEEDS_STORE:
                addView(getViewWithLayoutParam(new FeedsMiddleStoreView(getContext(), feedsItem.getMainElementData(), feedsItem.getUrl(), this)));
                break;
            case FEEDS_GOODS_WITH_PRICE:
                addView(getViewWithLayoutParam(new FeedsMiddleGoodsWithPriceView(getContext(), feedsItem.getMainElementData(), feedsItem.getUrl(), this)));
                break;
            case FEEDS_NO_PIC:
                addView(getViewWithLayoutParam(new FeedsMiddleNoPicView(getContext(), feedsItem.getMainElementData(), feedsItem.getUrl(), this)));
                break;
            case FEEDS_WITH_ONE_PIC:
                addView(getViewWithLayoutParam(new FeedsMiddleOnePicView(getContext(), feedsItem.getMainElementData(), feedsItem.getUrl(), this)));
                break;
            case FEEDS_WITH_SCROLLVIEW:
                addView(getViewWithLayoutParam(new FeedsMiddleHorizontalView(getContext(), feedsItem.getMainElementData(), feedsItem.getUrl(), this)));
                break;
        }
    }

    private LinearLayout getViewWithLayoutParam(LinearLayout view) {
        // Gives the middle block the screen width from ScreenUtils and a height that wraps its
        // content.
        view.setLayoutParams(new LayoutParams(ScreenUtils.getScreenWidth(getContext()), LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void nebulaSend(View view) {
        // The tag is a FeedsNebula only after setData has passed its null check. Otherwise no
        // action is recorded.
        Object object = getTag();
        if (object instanceof FeedsNebula) {
            FeedsNebula feedsNebula = (FeedsNebula) object;
            Map<String, String> map = new HashMap<>();
            // For example, position 3 and feed id 42 record {"ps15":"3", "ps16":"42",
            // "biz":"feeds_click"} against the clicked view.
            map.put("ps15", String.valueOf(feedsNebula.getPosition()));
            map.put("ps16", String.valueOf(feedsNebula.getFeedId()));
            map.put("biz", "feeds_click");
            NebulaUtils.recordAction(view, map);
        }
    }

    @Override
    public void feedJump(String url, String params) {
        // A null or empty URL is ignored. Otherwise the params are passed through unchanged.
        if(!TextUtils.isEmpty(url)){
            SchemeJumpHelper.jump(getContext(), url, params);
        }
    }
}
