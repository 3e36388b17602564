/*
 * A pull-to-refresh header that shows a CustomProgressBar by default. removeAndAddView can replace
 * it with a remotely loaded image or a drawable background. The header answers the PtrFrameLayout
 * callbacks by changing its own visibility: reset, prepare and begin show it, and completion hides
 * it only for one frame status.
 */
package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrUIHeaderHandler;
import com.evvatro.ptr.indicator.PtrIndicator;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.lordera.qichechaoren.framework.utils.BitmapHelper;

import java.text.SimpleDateFormat;

public class PtrClassicCustomerHeader extends FrameLayout implements PtrUIHeaderHandler {

    private final static String KEY_SharedPreferences = "cube_ptr_classic_last_update";

    private static SimpleDateFormat sDataFormat;
    private View mRotateView;
    private View mProgressBar;
    private TextView mTitleTextView;
    private TextView mLastUpdateTextView;

    private String mLastUpdateTimeKey;
    private long mLastUpdateTime = -1;
    private boolean mShouldShowLastUpdate;

    private RotateAnimation mFlipAnimation;
    private RotateAnimation mReverseFlipAnimation;
    private int mRotateAniTime = 150;
    private Drawable mView;
    private String url;

    static {
        sDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public PtrClassicCustomerHeader(Context context) {
        super(context);
        initViews(null);
    }

    public PtrClassicCustomerHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public PtrClassicCustomerHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs);
    }

    /**
     * The progress bar that is currently the default child. removeAndAddView removes it and
     * creates it again only in its fallback branch.
     */
    CustomProgressBar customProgressBar;

    /**
     * In the layout editor the method returns early, so the preview shows an empty header with no
     * progress bar.
     */
    protected void initViews(AttributeSet attrs) {
        setVisibility(View.VISIBLE);
        if (isInEditMode()) {
            return;
        }
        customProgressBar = new CustomProgressBar(getContext(), null);
        addView(customProgressBar);
    }


    /**
     * Removes the progress bar and then chooses one of three cases. With a non-empty URL and a
     * non-null drawable, it loads the URL as a bitmap into a new container, and the drawable
     * itself is not drawn. With only a drawable, that drawable becomes a centered container's
     * background. With neither, a fresh progress bar is added.
     */
    public void removeAndAddView(Drawable view,String url){
        removeView(customProgressBar);
        if(!TextUtils.isEmpty(url)&&view!=null){
            // The container is added right away but stays empty until the bitmap arrives, and it
            // remains empty if loading fails.
            final LinearLayout container = new LinearLayout(getContext());
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if(bitmap==null)return;
                    ImageView iv = new ImageView(getContext());
                    // Scales the downloaded bitmap through BitmapHelper.scale with the arguments
                    // 750 and 208 before showing it at full width.
                    iv.setImageBitmap(BitmapHelper.scale(getContext(),bitmap,750,208));
                    container.setGravity(Gravity.CENTER);
                    container.addView(iv,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            Picasso.get().load(url).into(target);
            // keeps a strong reference so the target is not collected before loading finishes
            container.setTag(target);
            addView(container);
        }else if(view!=null){
            LinearLayout container = new LinearLayout(getContext());
            container.setBackgroundDrawable(view);
            container.setGravity(Gravity.CENTER);
            addView(container);
        }else{
            customProgressBar = new CustomProgressBar(getContext(), null);
            addView(customProgressBar);
        }

    }

    /**
     * Only records the drawable and URL in fields. The header's children change only through
     * removeAndAddView.
     */
    public void setCustomView(Drawable view,String url){
        this.mView=view;
        this.url=url;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onUIPrepare(PtrFrameLayout frame) {
        setVisibility(VISIBLE);
    }

    /**
     * Pull distance and touch state do not change this header's appearance.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
    }

    @Override
    public void onUIBegin(PtrFrameLayout frame) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onUIComplete(PtrFrameLayout frame) {
        // The header is hidden only when the frame's status equals 5. Any other status leaves it
        // visible, and the next reset, prepare or begin call shows it again.
        if (frame.getStatus() == 5)
            setVisibility(GONE);
    }

}
