/*
 * Renders one store row in search results from a SearchStore. The layout is inflated once in the
 * constructor, and setData then sets every view's text, image and visibility from the store.
 * setData sets each shown part in both branches, so calling it again with a different store leaves
 * no values from the earlier one. Visibility rules cover the type label, the cooperation badge,
 * the recommend mark, a closed-status overlay, the tag chips and the ordered and collected
 * markers.
 */
package com.lordera.qichechaoren.guide.search.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.lordera.qichechaoren.framework.entity.SearchStore;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.guide.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchStoreView extends FrameLayout {
    ImageView storeImage;
    ImageView storeTypeIcon;
    TextView storeName;
    TextView storeAddress;
    TextView distanceText;
    SuperTextView storeScore;
    TextView commentNum;
    TagFlowLayout tagList;
    TextView statusText;
    TextView statusTime;
    RelativeLayout statusLayout;
    TextView consumedText;
    TextView typeImage;
    View divider;
    ImageView recommendIcon;
    TextView collectionText;


    public SearchStoreView(Context context) {
        super(context);
        initViews(null);
    }

    private void initViews(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.search_result_store, this);

        storeImage = (ImageView) findViewById(R.id.storeImg);
        storeTypeIcon = (ImageView) findViewById(R.id.storeTypeIcon);
        storeName = (TextView) findViewById(R.id.storeName);
        LinearLayout storeNameLayout = (LinearLayout) findViewById(R.id.storeNameLayout);
        storeAddress = (TextView) findViewById(R.id.storeAddress);
        distanceText = (TextView) findViewById(R.id.distance);
        storeScore = (SuperTextView) findViewById(R.id.storeScore);
        commentNum = (TextView) findViewById(R.id.commentNum);
        tagList = (TagFlowLayout) findViewById(R.id.storeTagList);
        View lineBottom = findViewById(R.id.line_bottom);
        statusText = (TextView) findViewById(R.id.statusText);
        statusTime = (TextView) findViewById(R.id.statusTime);
        statusLayout = (RelativeLayout) findViewById(R.id.statusLayout);
        consumedText = (TextView) findViewById(R.id.consumedStore);
        typeImage = (TextView) findViewById(R.id.iv_title_type_image);
        divider = findViewById(R.id.view_fengexian1);
        recommendIcon = (ImageView) findViewById(R.id.iv_store_recommond);
        collectionText = (TextView) findViewById(R.id.store_list_collection);

    }

    /**
     * The store is dereferenced at once, so it must not be null.
     */
    public void setData(SearchStore store) {
        if (TextUtils.isEmpty(store.getStoreTypeName())) {
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
            // when there is no type name.
            typeImage.setVisibility(INVISIBLE);
        } else {
            typeImage.setVisibility(VISIBLE);
            typeImage.setText(store.getStoreTypeName());
        }
        if (TextUtils.isEmpty(store.getStoreCooperationTag())) {
            storeTypeIcon.setVisibility(View.GONE);
        } else {
            storeTypeIcon.setVisibility(VISIBLE);
            // "直营店" and "品牌店" each get their own badge, and any other non-empty tag falls back to
            // the third drawable.
            if ("直营店".equals(store.getStoreCooperationTag())) {
                storeTypeIcon.setBackgroundResource(R.drawable.store_myself_support);
            } else if ("品牌店".equals(store.getStoreCooperationTag())) {
                storeTypeIcon.setBackgroundResource(R.drawable.store_pinpai_icon);
            } else {
                storeTypeIcon.setBackgroundResource(R.drawable.store_authentice);
            }
        }
        if (store.isRecommend()) {
            recommendIcon.setVisibility(VISIBLE);
        } else {
            recommendIcon.setVisibility(GONE);
        }
        storeName.setText(store.getStoreName());
        distanceText.setText(store.getStoreDistance());
        storeAddress.setText(store.getStoreAddress());
        ImageLoadUtil.loadImageWithFallback(getContext(), store.getImgUrl(), storeImage, R.drawable.store_bg, R.drawable.store_bg);
        // The status overlay appears only for stores that are not open for business.
        if (store.isOpenBusiness()) {
            statusLayout.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams lps;
            // The overlay is 90dp wide in both cases. It is 84dp tall when a cooperation tag
            // exists and 60dp tall otherwise, with dp converted to pixels by ScreenUtils.
            if (TextUtils.isEmpty(store.getStoreCooperationTag())) {
                lps = statusLayout.getLayoutParams();
                lps.height = ScreenUtils.dip2px(getContext(), 60.0F);
                lps.width = ScreenUtils.dip2px(getContext(), 90.0F);
            } else {
                lps = statusLayout.getLayoutParams();
                lps.height = ScreenUtils.dip2px(getContext(), 84.0F);
                lps.width = ScreenUtils.dip2px(getContext(), 90.0F);
            }
            statusLayout.setLayoutParams(lps);
            statusLayout.setVisibility(View.VISIBLE);
            statusText.setText(store.getOperatingText());
            statusTime.setText(store.getOpenBusinessTime());
        }


        // The score text is built from segments appended with add(). Clearing first keeps segments
        // from an earlier setData out of the new text.
        storeScore.clear();
        // A score of 0 shows only the grey no-comment text. Any other score shows the number
        // followed by a grey score label.
        if (store.getScore() == 0) {
            storeScore.text(getContext().getString(R.string.text_goods_nocomment)).setFontColor(getContext().getResources().getColor(R.color.text_999999)).add();
        } else {
            storeScore.text(String.valueOf(store.getScore())).add().text(getContext().getString(R.string.score)).setFontColor(getContext().getResources().getColor(R.color.text_999999)).add();
        }


        commentNum.setText(getContext().getString(R.string.already_sold_num, String.valueOf(store.getOrderNum())));

        if (store.hasTag()) {
            tagList.setVisibility(VISIBLE);
            // getTagListWithLimit is passed a limit of 3 for the chips.
            tagList.setAdapter(new TagAdapter<String>(store.getTagListWithLimit(3)) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // The tag layout is inflated with the parent so it gets layout parameters, and
                    // false keeps it unattached because the TagFlowLayout adds the returned view
                    // itself.
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.store_view_tag, parent, false).findViewById(R.id.tag);
                    // Tags longer than 6 characters are cut to their first 6; for example,
                    // "abcdefgh" shows as "abcdef".
                    if (!TextUtils.isEmpty(s) && s.length() > 6) {
                        tv.setText(s.substring(0, 6));
                    } else {
                        tv.setText(s);
                    }
                    return tv;
                }
            });
        } else {
            tagList.setVisibility(GONE);
        }
        consumedText.setVisibility(store.isOrdered() ? VISIBLE : GONE);
        // The divider follows the same isOrdered flag as the consumed marker, so the two always
        // appear or disappear together.
        divider.setVisibility(store.isOrdered() ? VISIBLE : GONE);
        collectionText.setVisibility(store.isStow()?VISIBLE:GONE);
    }
}
