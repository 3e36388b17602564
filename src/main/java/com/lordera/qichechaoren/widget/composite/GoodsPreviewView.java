/*
 * Shows a goods preview made of an image loaded from a URL, a text line and an icon-font label,
 * all inflated from one layout into this frame. Every constructor funnels into init, which looks
 * up the child views and, outside the layout editor, makes the inner container forward its clicks.
 * Those clicks reach the listener given to setOnPreviewListener with this whole view as the
 * source, so callers never see the inner container.
 */
package com.lordera.qichechaoren.widget.composite;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.utils.ImageLoader;

public class GoodsPreviewView extends FrameLayout implements View.OnClickListener {

    ImageView icon;

    TextView text;

    TextView fontText;
    View container;

    private View.OnClickListener previewListener;

    public void setOnPreviewListener(OnClickListener listener) {
        this.previewListener = listener;
    }

    public GoodsPreviewView(Context context) {
        super(context);
        init();
    }

    public GoodsPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GoodsPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsPreviewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_goods_preview, this);

        icon = (ImageView) findViewById(R.id.goods_preview_icon);
        text = (TextView) findViewById(R.id.goods_preview_text);
        fontText = (TextView) findViewById(R.id.goods_preview_font_text);
        // Each instance loads its own Typeface from the bundled asset font and applies it to the
        // font label only.
        fontText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iconfont/iconfont.ttf"));

        container = findViewById(R.id.goods_preview_layout);
        // In the layout editor no click wiring is done, so the preview renders without runtime
        // listeners.
        if(!isInEditMode()) {
            container.setOnClickListener(this);
        }
    }

    public void setPreviewIcon(String url) {
        ImageLoader.display(getContext(), url, icon);
    }

    public void setPreviewText(CharSequence text) {
        this.text.setText(null);
        this.text.setText(text);
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // With no preview listener set, the click is only reported to VdsAgent and otherwise
        // dropped.
        if (this.previewListener != null) {
            this.previewListener.onClick(this);
        }
    }
}
