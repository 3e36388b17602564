/*
 * A card view that inflates a layout with a background, title, subtitle and enter button, fills
 * them from a SearchComponent, and hides itself when given null. setOnClickListener only stores
 * the listener, and setData wires the enter button to forward to it. The listener can therefore be
 * set before or after the data.
 */
package com.lordera.qichechaoren.guide.search.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.SearchComponent;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

public class SpecialElementView extends FrameLayout {

    /**
     * 背景
     */
    View mBg;
    /**
     * 标题
     */
    TextView mTitle;
    /**
     * 副标题
     */
    TextView mSubTitle;
    /**
     * 进入按钮
     */
    TextView mEnter;
    /**
     * Read at click time, so replacing it takes effect without calling setData again.
     */
    private View.OnClickListener mOutListener;

    public SpecialElementView(Context context) {
        super(context);
        init(null);
    }

    public SpecialElementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SpecialElementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SpecialElementView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * attrs is not read; every constructor inflates the same layout into this view and caches the
     * four children.
     */
    private void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_special_element, this);
        mBg = findViewById(R.id.bg);
        mTitle = (TextView) findViewById(R.id.title);
        mSubTitle = (TextView) findViewById(R.id.subTitle);
        mEnter = (TextView) findViewById(R.id.enter);
    }

    public void setData(@Nullable SearchComponent data) {
        // Clears the previous button handler first, so a null update leaves the hidden button with
        // none.
        mEnter.setOnClickListener(null);
        if (data == null){
            setVisibility(GONE);
        } else {
            ImageLoadUtil.loadBackground(getContext(), data.getImageUrl(), mBg);
            mTitle.setText(data.getTitle());
            mSubTitle.setText(data.getSubTitle());
            mEnter.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Clicks before any listener is set are ignored.
                    if (mOutListener != null){
                        mOutListener.onClick(v);
                    }
                }
            });
            setVisibility(VISIBLE);
        }
    }

    // 外部点击监听只作用于进入按钮
    @Override
    public void setOnClickListener(OnClickListener l) {
        // The view itself gets no click handler; only the enter button forwards to this listener,
        // and only after a non-null setData.
        this.mOutListener = l;
    }
}
