/*
 * Builds one header row of a feed card: it inflates a fixed layout into itself, keeps its image
 * and four text views, then fills them from one item. The item constructor inflates and binds in
 * one go, while the XML constructors only inflate, so setData must be called before such a row
 * shows any data. Each text view is shown only when its source string is non-empty and set to GONE
 * otherwise, so a view that is bound again does not keep an old visibility.
 */
package com.lordera.qichechaoren.user.me.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.utils.ImageLoader;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.me.entity.FeedsTopElementItem;

public class FeedsTopView extends LinearLayout {
    private ImageView mUserFeedsImageurl;
    private TextView mUserFeedsPlatform;
    private TextView mUserFeedsNumber;
    private TextView mUserFeedsTitle;
    private TextView mUserFeedsSubtitle;

    public FeedsTopView(Context context, FeedsTopElementItem feedsTopElementItem) {
        super(context);
        init();
        setData(feedsTopElementItem);
    }

    public FeedsTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedsTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this as the root attaches the layout's children directly to this LinearLayout,
        // so the lookups below search those children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.user_feeds_with_icon_top, this);
        mUserFeedsImageurl = (ImageView) view.findViewById(R.id.user_feeds_imageurl);
        mUserFeedsTitle = (TextView) view.findViewById(R.id.user_feeds_title);
        mUserFeedsNumber = (TextView) view.findViewById(R.id.user_feeds_number);
        mUserFeedsPlatform = (TextView) view.findViewById(R.id.user_feeds_platform);
        mUserFeedsSubtitle = (TextView) view.findViewById(R.id.user_feeds_subtitle);
    }

    public void setData(FeedsTopElementItem feedsTopElementItem) {
        // A null item changes nothing: the views keep whatever they showed before.
        if (feedsTopElementItem == null) return;
        // The image is loaded before any text checks, whether or not the other fields are empty.
        ImageLoader.loadImage(getContext(), feedsTopElementItem.getImageUrl(), mUserFeedsImageurl);
        // The title joins name and activity name with no separator, so "A" and "B" show as "AB".
        // An activity name with an empty name never shows, because the whole title is hidden.
        if (!TextUtils.isEmpty(feedsTopElementItem.getName())) {
            if (!TextUtils.isEmpty(feedsTopElementItem.getActivityName())) {
                mUserFeedsTitle.setText(feedsTopElementItem.getName() + feedsTopElementItem.getActivityName());
            } else {
                mUserFeedsTitle.setText(feedsTopElementItem.getName());
            }
            mUserFeedsTitle.setVisibility(VISIBLE);
        } else {
            mUserFeedsTitle.setVisibility(GONE);
        }


        // Car name fills the view kept as the number field, and plate number fills the platform
        // field below. A hidden view keeps its old text, since setText is skipped.
        if (!TextUtils.isEmpty(feedsTopElementItem.getCarName())) {
            mUserFeedsNumber.setText(feedsTopElementItem.getCarName());
            mUserFeedsNumber.setVisibility(VISIBLE);
        } else {
            mUserFeedsNumber.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(feedsTopElementItem.getPlateNumber())) {
            mUserFeedsPlatform.setText(feedsTopElementItem.getPlateNumber());
            mUserFeedsPlatform.setVisibility(VISIBLE);
        } else {
            mUserFeedsPlatform.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(feedsTopElementItem.getSubTitle())) {
            mUserFeedsSubtitle.setText(feedsTopElementItem.getSubTitle());
            mUserFeedsSubtitle.setVisibility(VISIBLE);
        } else {
            mUserFeedsSubtitle.setVisibility(GONE);
        }
    }
}
