/*
 * Shows a full-size placeholder over page content: a spinner, a load-failed or no-network message,
 * or a no-data message, chosen by the int passed to setErrorType. initViews inflates view_empty
 * once and keeps references to its picture, message, spinner and button, so every later setter
 * works on those same child views. States 1, 2, 3 and 5 also decide whether a tap on the layout
 * reaches the listener from setOnLayoutClickListener, and setting the view GONE stores code 4. The
 * no-data text comes from setNoDataContent, and the button is shown only after setButtonVisibility
 * has asked for VISIBLE.
 */
package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.utils.NetworkUtils;

/**
 * Placeholder layout shown over the content. Depending on the error type it shows a loading
 * indicator, a load failure / no network message or a "no data" message, with an optional button.
 * Clicking the layout forwards the click to the listener set via {@link #setOnLayoutClickListener}
 * while clicks are enabled.
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {

    public ImageView errorImage;

    private TextView errorMessageView;

    private RelativeLayout errorLayout;

    private ProgressBar progressBar;

    /**
     * Last code applied by setErrorType (1, 2, 3, 5 or 7), or 4 once the view is set GONE; it is 0
     * before any state is applied.
     */
    private int errorState;

    private TextView button;

    View.OnClickListener onLayoutClickListener;

    View.OnClickListener buttonClickListener;

    /**
     * Custom no-data text; the empty string means fall back to the common_no_data resource, and it
     * must not be set to null because showNoDataMessage calls equals on it.
     */
    private String noDataContent = "";

    /**
     * Taps on the layout are forwarded only while this is true; the loading state sets it false
     * and it stays false until state 1, 3 or 5 is applied, since states 4 and 7 leave it alone.
     */
    boolean layoutClickEnabled = true;

    private final Context context;

    /**
     * Requested button visibility; states 1, 3, 5 and 7 re-apply it only when it is VISIBLE, so a
     * GONE or INVISIBLE request does not by itself hide a button already showing.
     */
    private int buttonVisibility = View.GONE;

    public EmptyLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();

    }

    private void initViews() {

        int layout = R.layout.view_empty;
        // Inflated with a null parent and then added with addView, so the layout_ attributes on
        // the XML root are not applied and the child gets default LinearLayout params.
        View view = View.inflate(context, layout, null);
        errorImage = (ImageView) view.findViewById(R.id.error_pic);
        errorMessageView = (TextView) view.findViewById(R.id.tip);
        errorLayout = (RelativeLayout) view.findViewById(R.id.error_layout);
        progressBar = (ProgressBar) view.findViewById(R.id.loading);
        button = (TextView) view.findViewById(R.id.button);
        // Opaque white, so the content underneath does not show through the placeholder.
        setBackgroundColor(0xFFFFFFFF);
        // The whole layout is its own click listener; onClick filters taps through
        // layoutClickEnabled.
        setOnClickListener(this);
        errorImage.setOnClickListener(new ImageRetryListener(this));
        button.setOnClickListener(new ButtonClickListener(this));
        addView(view);
        // Called from the constructor once the children exist, so an override sees the inflated
        // views but runs before any subclass field initialisers.
        onInflated(context);

    }

    public void onInflated(Context context) {
    }

    public int getErrorState() {
        return errorState;

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to the analytics agent first, so it also sees taps that the check below
        // drops.
        VdsAgent.onClick(this, v);
        if (layoutClickEnabled && onLayoutClickListener != null) {
            onLayoutClickListener.onClick(v);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onWindowAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void onWindowAttached() {
    }

    public void setDayNight(boolean flag) {
        // TODO 夜间模式接口

    }

    /**
     * 显示给定的错误信息
     *
     * @param error 需要显示的错误信息
     */
    public void setErrorMessage(String error) {
        errorMessageView.setText(error);
    }

    /**
     * 根据给定的ID显示出错后的图片
     *
     * @param ResID 需要显示的图片ID
     */
    public void setErrorImag(int ResID) {
        try {
            errorImage.setImageResource(ResID);
        } catch (Exception e) {
            // 资源无效时忽略
        }

    }

    /**
     * 清除显示出错后的图片背景
     */
    public void clearErrorImage() {
        // Clears the background, which is where setErrorType puts its pictures; an image set with
        // setErrorImag is the foreground source and is left as it is.
        errorImage.setBackgroundResource(0);
    }

    /**
     * 根据给定值显示出错后的界面
     */
    public void setErrorType(int what) {
        // Made visible for every code first, including unlisted ones such as 6, which only show
        // the view and keep the previous state; code 4 then hides it again.
        setVisibility(View.VISIBLE);
        switch (what) {
            case 1:
                errorState = what;
                // A non-zero network type gets the load-failed, tap-to-reload text and zero gets
                // the no-network text, with the same picture either way.
                if (NetworkUtils.getNetworkType(context) != 0) {
                    errorMessageView.setText("内容加载失败\r\n点击重新加载");
                    errorImage.setBackgroundResource(R.mipmap.ic_empty_load);
                } else {
                    errorMessageView.setText("没有可用的网络");
                    errorImage.setBackgroundResource(R.mipmap.ic_empty_load);
                }
                errorImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                layoutClickEnabled = true;
                if (buttonVisibility == View.VISIBLE) {
                    button.setVisibility(buttonVisibility);
                }
                break;
            case 2:
                errorState = what;
                progressBar.setVisibility(View.VISIBLE);
                errorImage.setVisibility(View.GONE);
                errorMessageView.setText("正在加载");
                // Taps are ignored while loading, and the button is hidden whatever
                // setButtonVisibility asked for.
                layoutClickEnabled = false;
                button.setVisibility(View.GONE);
                break;
            case 3:
                errorState = what;
                errorImage.setBackgroundResource(R.mipmap.ic_empty_load);
                errorImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                showNoDataMessage();
                layoutClickEnabled = true;
                if (buttonVisibility == View.VISIBLE) {
                    button.setVisibility(buttonVisibility);
                }
                break;
            case 4:
                // Goes through the overridden setVisibility, which is where errorState becomes 4;
                // this case does not set it itself.
                setVisibility(View.GONE);
                break;
            case 5:
                errorState = what;
                layoutClickEnabled = true;
                errorImage.setBackgroundResource(R.mipmap.ic_empty_load);
                errorImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // Same display as state 3; only the stored code differs.
                showNoDataMessage();

                if (buttonVisibility == View.VISIBLE) {
                    button.setVisibility(buttonVisibility);
                }
                break;
            case 7:
                errorState = what;
                errorImage.setBackgroundResource(R.mipmap.ic_no_net);
                errorImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // The no-data text is written and then replaced by loading_fail, so
                // setNoDataContent has no visible effect here; layoutClickEnabled keeps whatever
                // the previous state left.
                showNoDataMessage();
                errorMessageView.setText(getContext().getResources().getString(R.string.loading_fail));
                if (buttonVisibility == View.VISIBLE) {
                    button.setVisibility(buttonVisibility);
                }
                break;
        }
    }

    /**
     * 为EmptyLayout 设置content信息
     */
    public void setNoDataContent(String content) {
        noDataContent = content;
    }

    /**
     * 为EmptyLayout 设置button信息
     */
    public void setButtonText(String btnMsg) {
        button.setText(btnMsg);
    }

    /**
     * 给不同的错误类型添加点击事件
     */
    public void setOnLayoutClickListener(View.OnClickListener onClickListener) {
        onLayoutClickListener = onClickListener;
    }

    public void setButtonClickListener(View.OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public void showNoDataMessage() {
        // An empty custom text falls back to the resource, e.g. after setNoDataContent("") the
        // common_no_data string is shown.
        if (!noDataContent.equals("")) {
            errorMessageView.setText(noDataContent);
        } else {
            errorMessageView.setText(R.string.common_no_data);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Only GONE resets the code; INVISIBLE keeps the last state's code.
        if (visibility == View.GONE) {
            errorState = 4;
        }
        super.setVisibility(visibility);

    }

    public void setButtonVisibility(int visibility) {
        buttonVisibility = visibility;
        // While taps are disabled by the loading state the button is not shown now, and the stored
        // value lets the next state 1, 3, 5 or 7 show it; this call does not hide a shown button.
        if (layoutClickEnabled) {
            if (visibility == View.VISIBLE) {
                button.setVisibility(visibility);
            }
        }
    }

}
