/*
 * Fills a text-only feed card with the first title entry, limited to that entry's line count, and
 * a subtitle. A click handler on the card layout forwards taps to a FeedsClickListener. init looks
 * up the views inside the inflated layout, so it runs before setData in every constructor.
 */
package com.lordera.qichechaoren.user.me.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.me.entity.FeedsMiddleElementItem;
import com.lordera.qichechaoren.user.me.entity.FeedsMiddleTitle;

import java.util.List;

public class FeedsMiddleNoPicView extends LinearLayout{
    private TextView mUserFeedsTitle;
    private TextView mUserFeedsSubtitleMiddle;
    private LinearLayout mUserFeedsLayout;

    public FeedsMiddleNoPicView(Context context,final FeedsMiddleElementItem feedsMiddleElementItem,final String jumpParam,final FeedsClickListener listener) {
        super(context);
        init();
        setData(feedsMiddleElementItem,jumpParam,listener);
    }

    public FeedsMiddleNoPicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedsMiddleNoPicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View middleView = LayoutInflater.from(getContext()).inflate(R.layout.user_feeds_2_line_no_pic_middle,this);
        mUserFeedsTitle = (TextView) middleView.findViewById(R.id.user_feeds_title);
        mUserFeedsSubtitleMiddle = (TextView) middleView.findViewById(R.id.user_feeds_subtitle_middle);
        mUserFeedsLayout = (LinearLayout) middleView.findViewById(R.id.user_feeds_layout);
    }

    /**
     * Only titles.get(0) is used, and any further entries are ignored. The title view is hidden
     * when the list is null, empty, or starts with a null entry. A null item returns early, so no
     * click handler is installed.
     */
    public void setData(FeedsMiddleElementItem feedsMiddleElementItem,final String jumpParam,final FeedsClickListener listener){
        if (feedsMiddleElementItem == null) {
            return;
        }
        List<FeedsMiddleTitle> titles = feedsMiddleElementItem.getTitle();
        if (titles != null && titles.size() > 0) {
            FeedsMiddleTitle firstTitle = titles.get(0);
            if (firstTitle != null) {
                mUserFeedsTitle.setText(firstTitle.getName());
                mUserFeedsTitle.setMaxLines(firstTitle.getLimitLine());
                mUserFeedsTitle.setVisibility(VISIBLE);
            } else {
                mUserFeedsTitle.setVisibility(GONE);
            }
        } else {
            mUserFeedsTitle.setVisibility(GONE);
        }
        // The subtitle is set whether or not the other fields are present.
        mUserFeedsSubtitleMiddle.setText(feedsMiddleElementItem.getSubTitle());
        // Reports the tap through nebulaSend and then feedJump, tagging it with this view's name.
        // Nothing happens when the listener is null.
        mUserFeedsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.nebulaSend(v);
                    listener.feedJump(jumpParam,"FeedsMiddleNoPicView");
                }
            }
        });
    }
}
