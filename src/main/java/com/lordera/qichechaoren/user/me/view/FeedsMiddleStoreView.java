/*
 * Fills a store feed card with an image, one or two titles, a subtitle and three price texts. The
 * main title's width is computed so that a second title fits beside it. init finds the views in
 * the inflated layout before setData fills them. setData calls setLayoutParam to size the title
 * before setting texts, and queryStrByIndex supplies "" for missing price entries. Taps on the
 * card layout go to a FeedsClickListener with this view's name.
 */
package com.lordera.qichechaoren.user.me.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.utils.ImageLoader;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.me.entity.FeedsMiddleElementItem;
import com.lordera.qichechaoren.user.me.entity.FeedsMiddleTitle;

import java.util.List;

public class FeedsMiddleStoreView extends LinearLayout{
    private ImageView mUserFeedsImageurlMiddle;
    private TextView mUserFeedsTitleMiddle;
    private TextView mUserFeedsHasBuy;
    private TextView mUserFeedsSubtitleMiddle;
    private TextView mUserFeedsDiscountPrice;
    private TextView mUserFeedsNormalPrice;
    private TextView mUserFeedsSavePrice;
    private LinearLayout mUserLayout;

    public FeedsMiddleStoreView(final Context context, final FeedsMiddleElementItem feedsMiddleElementItem, final String jumpParam, final FeedsClickListener listener) {
        super(context);
        init();
        setData(feedsMiddleElementItem,jumpParam,listener);
    }

    public FeedsMiddleStoreView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedsMiddleStoreView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View middleView = LayoutInflater.from(getContext()).inflate(R.layout.user_feeds_3_line_with_store_middle,this);
        mUserFeedsImageurlMiddle = (ImageView) middleView.findViewById(R.id.user_feeds_imageurl_middle);
        mUserFeedsTitleMiddle = (TextView) middleView.findViewById(R.id.user_feeds_title_middle);
        mUserFeedsHasBuy = (TextView) middleView.findViewById(R.id.user_feeds_has_buy);
        mUserFeedsSubtitleMiddle = (TextView) middleView.findViewById(R.id.user_feeds_subtitle_middle);
        mUserFeedsDiscountPrice = (TextView) middleView.findViewById(R.id.user_feeds_discount_price);
        mUserFeedsNormalPrice = (TextView) middleView.findViewById(R.id.user_feeds_normal_price);
        mUserFeedsSavePrice = (TextView) middleView.findViewById(R.id.user_feeds_save_price);
        mUserLayout = (LinearLayout) middleView.findViewById(R.id.user_layout);
    }

    public void setData(FeedsMiddleElementItem feedsMiddleElementItem,final String jumpParam,final FeedsClickListener listener){
        if (feedsMiddleElementItem == null) {
            return;
        }
        ImageLoader.loadImage(getContext(), feedsMiddleElementItem.getImageUrl(), mUserFeedsImageurlMiddle);
        List<FeedsMiddleTitle> titles = feedsMiddleElementItem.getTitle();
        // A list of 0 or more than 2 entries passes through setLayoutParam unchanged, and the
        // title views keep their earlier text and visibility.
        if (titles != null) {
            setLayoutParam(titles);
            if (titles.size() == 1) {
                mUserFeedsTitleMiddle.setText(titles.get(0).getName());
                mUserFeedsTitleMiddle.setMaxLines(titles.get(0).getLimitLine());
                mUserFeedsHasBuy.setVisibility(GONE);
            } else if (titles.size() == 2) {

                mUserFeedsTitleMiddle.setText(titles.get(0).getName());
                mUserFeedsTitleMiddle.setMaxLines(titles.get(0).getLimitLine());
                mUserFeedsHasBuy.setText(titles.get(1).getName());
                mUserFeedsHasBuy.setMaxLines(titles.get(1).getLimitLine());
                mUserFeedsHasBuy.setVisibility(VISIBLE);
            }
        }

        mUserFeedsSubtitleMiddle.setText(feedsMiddleElementItem.getSubTitle());
        String[] thirdTitles = feedsMiddleElementItem.getThirdTitle();
        if (thirdTitles != null) {
            // The first entry is turned into HTML by PriceFormatter and then rendered with
            // Html.fromHtml.
            String discountPrice = PriceFormatter.toPriceHtml(queryStrByIndex(thirdTitles, 0));

            mUserFeedsDiscountPrice.setText(Html.fromHtml(discountPrice));
            mUserFeedsNormalPrice.setText(queryStrByIndex(thirdTitles, 1));

            // Paint.setFlags replaces all flags with just the strike-through flag, so
            // anti-aliasing has to be turned back on afterwards.
            mUserFeedsNormalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mUserFeedsNormalPrice.getPaint().setAntiAlias(true);//抗锯齿

            // Missing entries come back as "". For example, an array of length 2 leaves the
            // saved-price text empty.
            mUserFeedsSavePrice.setText(queryStrByIndex(thirdTitles, 2));
        }

        mUserLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.nebulaSend(v);
                    listener.feedJump(jumpParam,"FeedsMiddleStoreView");
                }
            }
        });
    }

    /**
     * The image width is read from the layout params the XML assigned, so it must be a fixed pixel
     * value. Example with one title: screen 1080, image 240 and 36 dp = 108 px at density 3 give a
     * title width of 732. With two titles, a second-title width of 150 and 46 dp = 138 px give a
     * cap of 1080 - 240 - 150 - 138 = 552. A title measuring 900 is clipped to 552, while one
     * measuring 400 keeps 400, so the second title sits right after it.
     */
    private void setLayoutParam(List<FeedsMiddleTitle> titles) {
        int fixImageW = mUserFeedsImageurlMiddle.getLayoutParams().width;
        int screenW = ScreenUtils.getScreenWidth(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = ScreenUtils.dp2px(getContext(), 8);
        if (titles.size() == 1) {
            layoutParams.width = screenW - fixImageW - ScreenUtils.dp2px(getContext(), 36);
            mUserFeedsTitleMiddle.setLayoutParams(layoutParams);
        } else if (titles.size() == 2) {
            // the second title is measured with at most its first 6 characters
            float hasBuyTextLen;
            if (titles.get(1).getName().length() > 6) {
                hasBuyTextLen = mUserFeedsHasBuy.getPaint().measureText(titles.get(1).getName().substring(0,6));
            } else {
                hasBuyTextLen = mUserFeedsHasBuy.getPaint().measureText(titles.get(1).getName());
            }

            // The cast truncates the measured width down to whole pixels.
            int textMaxLen = (int) mUserFeedsTitleMiddle.getPaint().measureText(titles.get(0).getName());
            int maxTextLen = (int) (screenW - fixImageW - hasBuyTextLen - ScreenUtils.dp2px(getContext(), 46));
            if (textMaxLen < maxTextLen) {
                layoutParams.width = textMaxLen;
            } else {
                layoutParams.width = maxTextLen;
            }
            mUserFeedsTitleMiddle.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns "" when the index is past the array's end, so short arrays leave the later price
     * fields blank. The caller checks the array for null first.
     */
    private String queryStrByIndex(String[] thirdTitles, int index) {
        if (thirdTitles.length > index) {
            return thirdTitles[index];
        }
        return "";
    }
}
