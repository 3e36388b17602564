/*
 * Shows a single image loaded from the item's image URL through ImageLoader. Tapping the image
 * reports the tap to a FeedsClickListener. init inflates the layout and finds the image view
 * before setData uses it.
 */
package com.lordera.qichechaoren.user.me.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lordera.qichechaoren.framework.utils.ImageLoader;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.me.entity.FeedsMiddleElementItem;

public class FeedsMiddleOnePicView extends LinearLayout{
    private ImageView mUserFeedsImageurl;

    public FeedsMiddleOnePicView(Context context, FeedsMiddleElementItem feedsMiddleElementItem, final String jumpParam, final FeedsClickListener listener) {
        super(context);
        init();
        setData(feedsMiddleElementItem,jumpParam,listener);
    }

    public FeedsMiddleOnePicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedsMiddleOnePicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.user_feeds_with_one_pic_middle,this);
        mUserFeedsImageurl = (ImageView) view.findViewById(R.id.user_feeds_imageurl);
    }

    /**
     * A null item returns early, so no image is loaded and no click handler is set. A later call
     * replaces the earlier click handler.
     */
    public void setData(FeedsMiddleElementItem feedsMiddleElementItem,final String jumpParam,final FeedsClickListener listener) {
        if (feedsMiddleElementItem == null) {
            return;
        }
        ImageLoader.loadImage(getContext(),feedsMiddleElementItem.getImageUrl(),mUserFeedsImageurl);
        // The handler sits on the image itself rather than on the root layout, so only taps on the
        // image count.
        mUserFeedsImageurl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.nebulaSend(v);
                    listener.feedJump(jumpParam,"FeedsMiddleOnePicView");
                }
            }
        });
    }
}
