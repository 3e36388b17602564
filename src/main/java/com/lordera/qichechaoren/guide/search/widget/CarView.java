/*
 * Shows the car and tire specification from a TireFootprint, or an empty prompt when there is no
 * usable car. setData either delegates to showEmpty, or hides the prompt and fills the car layout.
 * In the second case it shows exactly one of two tire areas: the filled spec when a tire model is
 * present, the empty-spec view otherwise. Each shown clickable area gets a listener and each
 * hidden one has its listener cleared. Taps go to the Callback read at tap time: onClickEmpty for
 * the prompt, and onClickTireSpec with the footprint for either tire area.
 */
package com.lordera.qichechaoren.guide.search.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.TireFootprint;
import com.lordera.qichechaoren.framework.entity.UserCar;

/**
 * 轮胎车型View
 */

public class CarView extends FrameLayout {

    TextView mCarTypeTip;
    SuperTextView mCarType;
    View mCenterLine;
    TextView mTireSpecTip;
    SuperTextView mTireSpec;
    TextView mEmpty;
    RelativeLayout mCarLayout;
    LinearLayout mCarTypeLayout;
    SuperTextView mTireSpecEmpty;
    LinearLayout mTireSpecLayout;

    public CarView(@NonNull Context context) {
        super(context);
        init(null);
    }

    public CarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CarView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(21)
    public CarView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * attrs is not read. The layout is inflated into this view, and each child view is looked up
     * once and kept in a field.
     */
    private void init(@Nullable AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.layout_default_car_tire, this);
        mCarTypeTip = (TextView) findViewById(R.id.carTypeTip);
        mCarType = (SuperTextView) findViewById(R.id.carType);
        mCenterLine = findViewById(R.id.center_line);
        mTireSpecTip = (TextView) findViewById(R.id.tireSpecTip);
        mTireSpec = (SuperTextView) findViewById(R.id.tireSpec);
        mCarLayout = (RelativeLayout) findViewById(R.id.carLayout);
        mEmpty = (TextView) findViewById(R.id.empty);
        mCarTypeLayout = (LinearLayout) findViewById(R.id.carTypeLayout);
        mTireSpecLayout = (LinearLayout) findViewById(R.id.tireSpecLayout);
        mTireSpecEmpty = (SuperTextView) findViewById(R.id.tireSpecEmpty);
    }

    /**
     * footprint itself must be non-null; only its car and tire model may be missing.
     */
    public void setData(@NonNull final TireFootprint footprint) {
        UserCar carModel = footprint.getCar();
        if (carModel == null) {
            showEmpty();
        } else {
            String carType = carModel.getBrandString();
            // A car whose brand string is null or empty is treated the same as a missing car.
            if (TextUtils.isEmpty(carType)) {
                showEmpty();
                return;
            }
            // Clearing the prompt's listener stops a hidden prompt from still firing onClickEmpty
            // once car data is shown.
            mEmpty.setVisibility(View.GONE);
            mEmpty.setOnClickListener(null);

            mCarLayout.setVisibility(VISIBLE);
            mCarType.setText(carType);

            String mTire = footprint.getTireModel();
            // A non-empty tire model shows the spec layout; a null or empty one shows the
            // empty-spec view instead. Both tap paths pass the same footprint to onClickTireSpec.
            if (!TextUtils.isEmpty(mTire)) {
                mTireSpecLayout.setVisibility(VISIBLE);
                mTireSpec.setText(mTire);
                mTireSpecLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallback != null) {
                            mCallback.onClickTireSpec(footprint);
                        }
                    }
                });
                mTireSpecEmpty.setVisibility(GONE);
                mTireSpecEmpty.setOnClickListener(null);
            } else {
                mTireSpecEmpty.setVisibility(VISIBLE);
                mTireSpecEmpty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallback != null) {
                            mCallback.onClickTireSpec(footprint);
                        }
                    }
                });
                mTireSpecLayout.setVisibility(GONE);
                mTireSpecLayout.setOnClickListener(null);
            }
        }
    }

    /**
     * Only toggles the prompt and the car layout. The tire views keep whatever state the last
     * setData gave them.
     */
    public void showEmpty() {
        mEmpty.setVisibility(VISIBLE);
        mEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onClickEmpty();
                }
            }
        });
        mCarLayout.setVisibility(GONE);

    }

    public interface Callback {
        /**
         * 选择车型
         */
        void onClickEmpty();

        /**
         * 选择轮胎规格
         */
        void onClickTireSpec(TireFootprint footprint);
    }

    private Callback mCallback;

    public void setOnCallback(Callback callback) {
        this.mCallback = callback;
    }
}
