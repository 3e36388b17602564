/*
 * Shows one weather-based wash advert and reports two taps to an optional callback. setData stores
 * the bean, substituting an empty one for null, and updateViews copies its image, reason or
 * weather text, wash index and extra description into the bound views. onClick sends a tap on the
 * hide button to onHideClick and a tap on the description to onMoreDescClick with the current
 * bean.
 */
package com.lordera.qichechaoren.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.CarWashingAdvertBean;
import com.lordera.qichechaoren.utils.ImageLoader;

public class CarWashingAdvertView extends FrameLayout implements View.OnClickListener {
    ImageView weatherImage;
    TextView reasonText;
    TextView washIndexText;
    TextView moreDescText;
    View detailButton;
    LinearLayout container;


    /**
     * Null until setData runs. updateViews reads it without a check, so calling updateViews first
     * fails.
     */
    private CarWashingAdvertBean advertData;

    private AdvertCallback callback;

    public void setCallback(AdvertCallback callback) {
        this.callback = callback;
    }

    public CarWashingAdvertView(Context context) {
        super(context);
        initView();
    }

    public CarWashingAdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CarWashingAdvertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public CarWashingAdvertView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(2130968970, this);
        bindViews();
        detailButton.setOnClickListener(this);
        moreDescText.setOnClickListener(this);
    }

    /**
     * The casts need the inflated layout to hold these view types. detailButton is bound to the
     * hideButton id, which is what onClick matches.
     */
    void bindViews() {
        weatherImage = (ImageView) findViewById(R.id.weatherImage);
        reasonText = (TextView) findViewById(R.id.weatherText);
        washIndexText = (TextView) findViewById(R.id.washIndexText);
        moreDescText = (TextView) findViewById(R.id.moreDescText);
        detailButton = findViewById(R.id.hideButton);
        container = (LinearLayout) findViewById(R.id.container);
    }

    /**
     * The reason text falls back to the weather string when the reason is empty. The extra
     * description is only written when it is non-empty, so an empty value leaves the text from an
     * earlier setData in place.
     */
    public void updateViews() {
        ImageLoader.loadImage(getContext(), advertData.getWeatherImg(), weatherImage);
        if (!TextUtils.isEmpty(advertData.getReason())) {
            reasonText.setText(advertData.getReason());
        } else {
            reasonText.setText(advertData.getWeatherString());
        }
        washIndexText.setText(advertData.getWashIndex());
        if (!TextUtils.isEmpty(advertData.getMoreDesc())) {
            moreDescText.setText(advertData.getMoreDesc());
        }
    }


    /**
     * A null bean is swapped for an empty one, so updateViews and onMoreDescClick never see null.
     */
    public void setData(CarWashingAdvertBean advertData1) {
        this.advertData = advertData1;
        if (this.advertData == null) {
            this.advertData = new CarWashingAdvertBean();
        }
        updateViews();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Both taps do nothing when no callback is set. onMoreDescClick gets the stored bean,
        // which may be the empty substitute.
        switch (v.getId()) {
            case R.id.hideButton:
                if (callback != null) {
                    callback.onHideClick();
                }
                break;
            case R.id.moreDescText:
                if (callback != null) {
                    callback.onMoreDescClick(advertData);
                }
                break;
            default:
                break;
        }
    }
}
