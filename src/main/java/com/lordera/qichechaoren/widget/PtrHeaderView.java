package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.handler.PtrHeaderHandler;
import com.evvatro.ptr.indicator.PtrIndicator;

/**
 * Pull-down header with a picture above a line of text. The caller can set the picture and a
 * fixed text (setContent); without a fixed text the line follows the pull state.
 */
public class PtrHeaderView extends LinearLayout implements PtrHeaderHandler {
    private final ImageView imageView;
    private final TextView textView;
    private String fixedText;

    public PtrHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showState("下拉刷新");
    }

    public void setContent(Drawable drawable, String text) {
        imageView.setImageDrawable(drawable);
        fixedText = text;
        showState("下拉刷新");
    }

    public void setImage(Drawable placeholder, String imageUrl) {
        imageView.setImageDrawable(placeholder);
        if (imageUrl != null && !imageUrl.isEmpty()) {
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(imageUrl);
            if (placeholder != null) {
                request.placeholder(placeholder);
            }
            request.into(imageView);
        }
    }

    public TextView getTextView() {
        return textView;
    }

    private void showState(String stateText) {
        textView.setText(fixedText != null && fixedText.length() > 0 ? fixedText : stateText);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        showState("下拉刷新");
    }

    @Override
    public void onUIPrepare(PtrFrameLayout frame) {
        showState("下拉刷新");
    }

    @Override
    public void onUIBegin(PtrFrameLayout frame) {
        showState("正在刷新...");
    }

    @Override
    public void onUIComplete(PtrFrameLayout frame) {
        showState("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE && indicator.isPulledDown()) {
            showState(indicator.isOverOffsetToRefresh() ? "释放刷新" : "下拉刷新");
        }
    }
}
