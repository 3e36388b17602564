/*
 * Shows a goods preview row made of an image loaded from a URL, a text line and an icon-font
 * glyph, and turns a tap on the inner preview layout into a single callback. Every constructor
 * runs initView, which inflates the layout into this FrameLayout and binds the child views; the
 * setters then only change those bound children. The listener registered with setOnPreviewListener
 * receives this composite view as the click source, not the inner layout that was tapped.
 */
package com.lordera.qichechaoren.framework.widget.composite;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

public class GoodsPreviewView extends FrameLayout implements View.OnClickListener {

    TextView previewText;
    TextView moreGoodsIcon;
    ImageView previewIcon;

    View previewLayout;

    private View.OnClickListener previewClickListener;

    public GoodsPreviewView(Context context) {
        super(context);
        initView();
    }

    public GoodsPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GoodsPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public GoodsPreviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_goods_preview, this);

        previewIcon = (ImageView) findViewById(R.id.iv_goodsPreviewIcon);
        previewText = (TextView) findViewById(R.id.tv_goodsPreviewText);
        moreGoodsIcon = (TextView) findViewById(R.id.tv_moreGoods);
        // moreGoodsIcon draws its text with the bundled icon font, so the characters set on it in
        // the layout appear as glyphs rather than letters; the font is loaded from assets each
        // time a view is constructed.
        moreGoodsIcon.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iconfont/iconfont.ttf"));
        previewLayout = findViewById(R.id.layout_goodsPreview);
        // Skipped in the layout editor, so the preview renders there without any click handling
        // attached.
        if(!isInEditMode()) {
            previewLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored. The listener gets this view rather than the
        // tapped inner layout, so a caller sharing one listener across several previews can tell
        // which one was tapped.
        if(previewClickListener != null) {
            previewClickListener.onClick(this);
        }
    }

    public void setOnPreviewListener(View.OnClickListener listener) {
        previewClickListener = listener;
    }

    public void setPreviewIcon(String url) {
        ImageLoadUtil.loadImage(getContext(), url, previewIcon);
    }

    public void setPreviewText(CharSequence text) {
        previewText.setText(null);
        previewText.setText(text);
    }
}
