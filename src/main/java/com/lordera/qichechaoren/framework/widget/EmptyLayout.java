/*
 * Shows one of several placeholder states over a content area: a loading spinner, a network-error
 * or no-data image with a message, or nothing. Callers switch states with setErrorType, which
 * records the state in errorState, toggles the image, progress bar and optional button, and sets
 * clickEnabled. All three click paths (the layout, its image and its button) check clickEnabled,
 * so taps are ignored while loading. The button visibility a caller wants is kept in
 * buttonVisibility and reapplied when a non-loading state is entered. onViewInit and onViewAttach
 * are empty hooks run at the end of construction and on window attach.
 */
package com.lordera.qichechaoren.framework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.util.DeviceUtils;

public class EmptyLayout extends LinearLayout implements View.OnClickListener {
    /**
     * State codes passed to setErrorType and returned by getErrorState.
     */
    public static final int HIDE_LAYOUT = 4;
    public static final int LOADING = 2;
    public static final int NETWORK_ERROR = 1;
    public static final int NOT_SERVE_STORE_NODATA = 7;
    public static final int NODATA = 3;
    public static final int NODATA_NO_ORDER = 5;//无订单的情况
    /**
     * Set false by LOADING and back to true by the error and no-data states.
     */
    private boolean clickEnabled = true;
    public ImageView errorImage;
    private TextView errorButton;
    private TextView errorMessageView;
    private final Context context;
    private View.OnClickListener buttonClickListener;
    private View.OnClickListener layoutClickListener;
    private String noDataContent;
    private int errorState;
    /**
     * The button visibility last asked for by setButtonVisibility; it starts as GONE, so the
     * button appears only after a caller requests VISIBLE.
     */
    private int buttonVisibility = View.GONE;

    public int getErrorState() {
        return errorState;
    }

    private ProgressBar progressBar;

    public EmptyLayout(Context context) {
        super(context);
        noDataContent = "";
        this.context = context;
        initViews();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        noDataContent = "";
        this.context = context;
        initViews();
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        View localView = View.inflate(context, R.layout.view_error_layout, null);
        errorImage = (ImageView) localView.findViewById(R.id.img_error_layout);
        errorMessageView = (TextView) localView.findViewById(R.id.tv_error_layout);
        RelativeLayout pageerrLayout = (RelativeLayout) localView.findViewById(R.id.pageerrLayout);
        progressBar = (ProgressBar) localView.findViewById(R.id.animProgress);
        errorButton = (TextView) localView.findViewById(R.id.tv_error_button);
        setBackgroundColor(0xffffffff);
        setOnClickListener(this);
        errorImage.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (clickEnabled && layoutClickListener != null) {
                    layoutClickListener.onClick(v);
                }
            }
        });
        // The button prefers its own listener and falls back to the layout listener, whereas the
        // image only uses the layout listener.
        errorButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (clickEnabled) {
                    if (buttonClickListener != null) {
                        buttonClickListener.onClick(v);
                    } else if (layoutClickListener != null) {
                        layoutClickListener.onClick(v);
                    }
                }
            }
        });
        this.addView(localView);
        // Subclass hook called from the constructor, after the child views exist.
        onViewInit(context);
    }

    public void onViewInit(Context context) {

    }

    public void onViewAttach() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onViewAttach();
    }

    public void onClick(View v) {
        if (clickEnabled && layoutClickListener != null) {
            layoutClickListener.onClick(v);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        this.buttonClickListener = listener;
    }

    public void setButtonText(String msg) {
        errorButton.setText(msg);
    }

    public void setButtonVisibility(int visibility) {
        buttonVisibility = visibility;
        // While loading, a request to show the button is only stored; it takes effect when
        // setErrorType next enters an error or no-data state. Hiding is applied at once.
        if (clickEnabled || visibility != View.VISIBLE) {
            errorButton.setVisibility(visibility);
        }
    }

    public void setDayNight(boolean flag) {

    }

    @SuppressWarnings("ResourceType")
    public void setErrorImag(int resid) {
        // Any exception from loading the resource is swallowed and the previous image stays. This
        // sets the image source, whereas setErrorType sets the image's background, so both can
        // show at once.
        try {
            errorImage.setImageResource(resid);
        } catch (Exception e) {
            return;
        }
    }

    public void setErrorMessage(String ms) {
        errorMessageView.setText(ms);
    }

    public void setErrorType(int type) {
        // Every type first makes the layout visible; an unknown type stops there and keeps the
        // previous errorState.
        setVisibility(View.VISIBLE);
        switch (type) {
            case NETWORK_ERROR:
                errorState = NETWORK_ERROR;
                // A getNetworkType result of 0 selects the no-network message, any other value the
                // load-failed, tap-to-reload message; both use the same image.
                if (DeviceUtils.getNetworkType(context) == 0) {
                    errorMessageView.setText("没有可用的网络");
                    errorImage.setBackgroundResource(R.drawable.bg_no_order);
                } else {
                    errorMessageView.setText("内容加载失败\r\n点击重新加载");
                    errorImage.setBackgroundResource(R.drawable.bg_no_order);
                }
                errorImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                clickEnabled = true;
                // This branch can only show the button: if buttonVisibility is not VISIBLE, the
                // button keeps the state it had, e.g. GONE after LOADING.
                if (buttonVisibility == View.VISIBLE) {
                    errorButton.setVisibility(buttonVisibility);
                }
                return;
            case LOADING:
                errorState = LOADING;
                progressBar.setVisibility(View.VISIBLE);
                errorImage.setVisibility(View.GONE);
                errorMessageView.setText("正在加载");
                clickEnabled = false;
                errorButton.setVisibility(View.GONE);
                return;
            case NODATA:
                errorState = NODATA;
                errorImage.setBackgroundResource(R.drawable.bg_no_order);
                errorImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                updateNoDataText();
                clickEnabled = true;
                if (buttonVisibility == View.VISIBLE) {
                    errorButton.setVisibility(buttonVisibility);
                }
                return;
            case NODATA_NO_ORDER:
                errorState = NODATA_NO_ORDER;
                errorImage.setBackgroundResource(R.drawable.bg_no_order);
                errorImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                updateNoDataText();
                clickEnabled = true;
                if (buttonVisibility == View.VISIBLE) {
                    errorButton.setVisibility(buttonVisibility);
                }
                return;
            case HIDE_LAYOUT:
                // setVisibility records HIDE_LAYOUT as the state, so no assignment is needed here.
                setVisibility(View.GONE);
                return;
            case NOT_SERVE_STORE_NODATA:
                errorState = NOT_SERVE_STORE_NODATA;
                errorImage.setBackgroundResource(R.drawable.ic_not_serve_store);
                errorImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                updateNoDataText();
                // This overwrites the text set by updateNoDataText.
                errorMessageView.setText(getContext().getResources().getString(R.string.text_list_nodate_store));
                clickEnabled = true;
                if (buttonVisibility == View.VISIBLE) {
                    errorButton.setVisibility(buttonVisibility);
                }
                return;
            default:
                break;
        }

    }

    public void setNoDataContent(String noDataContent) {
        this.noDataContent = noDataContent;
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        this.layoutClickListener = listener;
    }

    public void setVisibility(int visibility) {
        // Any call with GONE, including from outside, marks the state as HIDE_LAYOUT; INVISIBLE
        // and VISIBLE leave errorState as it was.
        if (visibility == View.GONE) {
            errorState = HIDE_LAYOUT;
        }
        super.setVisibility(visibility);
    }

    public void updateNoDataText() {
        // An empty noDataContent, the initial value, falls back to the R.string.no_data resource.
        if (!noDataContent.equals("")) {
            errorMessageView.setText(noDataContent);
        } else {
            errorMessageView.setText(R.string.no_data);
        }
    }
}
