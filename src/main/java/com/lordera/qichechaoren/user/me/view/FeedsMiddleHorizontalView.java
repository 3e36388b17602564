/*
 * Builds a feed card that shows a title, a horizontal row of image tiles with captions (one per
 * list entry) and a column of icon-and-text rows underneath, taken from a FeedsMiddleElementItem.
 * Every constructor calls init first, because setData writes into the views that init looks up;
 * the data constructor then calls setData right away. In the bottom rows, text split by "##" is
 * partly colored through Html.fromHtml. Clicks on the outer layout and on the tile row both go to
 * the same FeedsClickListener with the jump parameter and this view's name.
 */
package com.lordera.qichechaoren.user.me.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.utils.ImageLoader;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.me.entity.FeedsMiddleElementItem;

public class FeedsMiddleHorizontalView extends LinearLayout{
    private TextView mUserFeedsTitle;
    private LinearLayout mUserFeedsLayout;
    private LinearLayout mUserFeedsBottom;
    /**
     * These fields point only at the views of the tile or bottom row inflated last, since each
     * loop pass overwrites them.
     */
    private LinearLayout mUserFeedsScrollLayout;
    private TextView mUserFeedsLeftDesc;
    private ImageView mUserFeedsLeftImage;
    private XCRoundRectImageView mUserFeedsTopImage;
    private TextView mUserFeedsBottomDesc;
    private LinearLayout mUserFeedsOutLayout;

    public FeedsMiddleHorizontalView(Context context, FeedsMiddleElementItem feedsMiddleElementItem, String jumpParam, FeedsClickListener listener) {
        super(context);
        init();
        setData(feedsMiddleElementItem,jumpParam,listener);
    }

    public FeedsMiddleHorizontalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedsMiddleHorizontalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout as children of this LinearLayout, so
        // the returned view is this and the lookups below search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.user_feeds_with_horizontalview_middle,this);
        mUserFeedsTitle = (TextView) view.findViewById(R.id.user_feeds_title);
        mUserFeedsLayout = (LinearLayout) view.findViewById(R.id.user_feeds_layout);
        mUserFeedsBottom = (LinearLayout) view.findViewById(R.id.user_feeds_bottom);
        mUserFeedsOutLayout = (LinearLayout) view.findViewById(R.id.user_feeds_ll_layout);
    }

    /**
     * New tiles and bottom rows are appended to what the layouts already hold, so a second call
     * adds a second set. A null item returns before anything is touched, and no click listeners
     * are set in that case.
     */
    public void setData(FeedsMiddleElementItem feedsMiddleElementItem, final String jumpParam, final FeedsClickListener listener) {
        if (feedsMiddleElementItem == null) {
            return;
        }
        mUserFeedsTitle.setText(feedsMiddleElementItem.getTips());
        if (feedsMiddleElementItem.getList() != null && feedsMiddleElementItem.getList().size() > 0) {
            mUserFeedsLayout.setVisibility(VISIBLE);
            int feedsMiddleTipsSize = feedsMiddleElementItem.getList().size();
            for (int i = 0; i < feedsMiddleTipsSize; i++) {
                // Inflating with a null parent drops the root layout params from the XML, which is
                // why the tile size is set explicitly through getViewLayoutParams a few lines
                // down.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.user_feeds_middle_list, null);
                mUserFeedsScrollLayout = (LinearLayout) view.findViewById(R.id.user_feeds_scrollview);
                mUserFeedsTopImage = (XCRoundRectImageView) view.findViewById(R.id.user_feeds_top_image);
                mUserFeedsBottomDesc = (TextView) view.findViewById(R.id.user_feeds_bottom_desc);
                mUserFeedsBottomDesc.setText(feedsMiddleElementItem.getList().get(i).getName());
                mUserFeedsScrollLayout.setLayoutParams(getViewLayoutParams());
                if (feedsMiddleElementItem.isCircle()) {
                    // Using half of the image's layout width as the corner radius draws it as a
                    // circle. This depends on the XML giving the image a fixed pixel width.
                    mUserFeedsTopImage.setRound(mUserFeedsTopImage.getLayoutParams().width / 2);
                }else {
                    mUserFeedsTopImage.setRound(0);
                }
                ImageLoader.loadImage(getContext(),feedsMiddleElementItem.getList().get(i).getImgUrl(),mUserFeedsTopImage);
                mUserFeedsLayout.addView(view);
            }
        } else {
            mUserFeedsLayout.setVisibility(GONE);
        }
        if (feedsMiddleElementItem.getBottom() != null && feedsMiddleElementItem.getBottom().size() > 0) {
            mUserFeedsBottom.setVisibility(VISIBLE);
            int bottomSize = feedsMiddleElementItem.getBottom().size();
            for (int j = 0; j < bottomSize; j++) {
                View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.user_feeds_bottom_desc, null);
                mUserFeedsLeftDesc = (TextView) bottomView.findViewById(R.id.user_feeds_left_desc);
                mUserFeedsLeftImage = (ImageView) bottomView.findViewById(R.id.user_feeds_left_image);
                String text = feedsMiddleElementItem.getBottom().get(j).getText();
                if (!TextUtils.isEmpty(text) && text.contains("##")) {
                    // odd segments between "##" markers are highlighted in red
                    String[] textArray = text.split("##");
                    // Example: "Save ##20## now" splits into ["Save ", "20", " now"], so only "20"
                    // gets the red font tag. Java's split drops trailing empty pieces, so "##x##"
                    // gives ["", "x"] and x is red.
                    StringBuffer textBuff = new StringBuffer();
                    if (textArray != null) {
                        for (int k = 0; k < textArray.length; k++) {
                            if (k % 2 != 0) {
                                textBuff.append("<font color='#F42F34'>" + textArray[k] + "</font>");
                            } else {
                                textBuff.append(textArray[k]);
                            }
                        }
                        mUserFeedsLeftDesc.setText(Html.fromHtml(textBuff.toString()));
                    }
                } else {
                    mUserFeedsLeftDesc.setText(text);
                }

                ImageLoader.loadImage(getContext(),feedsMiddleElementItem.getBottom().get(j).getImgUrl(),mUserFeedsLeftImage);
                mUserFeedsBottom.addView(bottomView);
            }
        } else {
            mUserFeedsBottom.setVisibility(GONE);
        }

        // Click handling reports the clicked view through nebulaSend before feedJump. A null
        // listener makes the tap do nothing.
        mUserFeedsOutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.nebulaSend(v);
                    listener.feedJump(jumpParam,"FeedsMiddleHorizontalView");
                }
            }
        });

        // setOnClickListener makes the tile row clickable, so it consumes its own taps and needs
        // the same handler as the outer layout.
        mUserFeedsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.nebulaSend(v);
                    listener.feedJump(jumpParam,"FeedsMiddleHorizontalView");
                }
            }
        });
    }

    /**
     * Each tile is a square a quarter of the screen wide. On a 1080 px wide screen that is 270 by
     * 270 px, with a 10 dp left margin (30 px at density 3).
     */
    private LayoutParams getViewLayoutParams() {
        int minSize = ScreenUtils.getScreenWidth(getContext()) / 4;
        LayoutParams lp = new LayoutParams(minSize,minSize);
        lp.leftMargin = ScreenUtils.dp2px(getContext(),10);
        return lp;
    }
}
