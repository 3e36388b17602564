/*
 * A pull-to-refresh frame that builds its own header and footer in code, so layouts need not
 * declare them. Each constructor calls initViews, which installs both and registers each as a UI
 * handler on the frame. The header setters pass through to that PtrHeaderView.
 */
package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.footer.PtrFooterView;

public class PtrClassicFrameLayoutWithHeader extends PtrFrameLayout {

    private PtrHeaderView header;
    private PtrFooterView footer;

    public PtrClassicFrameLayoutWithHeader(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicFrameLayoutWithHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicFrameLayoutWithHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Called from every constructor, and protected, so an override takes over both header and
     * footer setup.
     */
    protected void initViews() {
        header = new PtrHeaderView(getContext());
        footer = new PtrFooterView(getContext());

        setHeaderView(header);
        addPtrUIHandler(header);
        setFooterView(footer);
        addPtrUIHandler(footer);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public PtrHeaderView getHeader() {
        return header;
    }

    /** Shows the picture at imageUrl in the header, with drawable until it has loaded (or instead of it). */
    public void setHeaderImage(Drawable drawable, String imageUrl) {
        if (header != null) {
            header.setImage(drawable, imageUrl);
        }
    }

    /**
     * Forwards the picture and text to the header built in initViews.
     */
    public void setHeaderContent(Drawable drawable, String text) {
        if (header != null) {
            header.setContent(drawable, text);
        }
    }
}
