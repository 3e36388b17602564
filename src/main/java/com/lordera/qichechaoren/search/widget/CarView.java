/*
 * Shows the car attached to a tire footprint as a brand line, plus either its tire model or an add
 * prompt, and falls back to an empty-car prompt when no brand is known. The constructor inflates
 * the layout and binds the fields; setData then chooses which views are visible and which click
 * listener each one holds. A CarCallback can be stored through setOnCallback.
 */
package com.lordera.qichechaoren.search.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.galtedor.supertextview.SuperTextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.TireFootprint;
import com.lordera.qichechaoren.bean.UserCar;

public class CarView extends FrameLayout {
    @Bind(R.id.car_type_tip)
    TextView mCarTypeTip;
    @Bind(R.id.car_type)
    SuperTextView mCarType;
    @Bind(R.id.center_line)
    View mCenterLine;
    @Bind(R.id.tire_spec_tip)
    TextView mTireSpecTip;
    @Bind(R.id.tire_spec)
    SuperTextView mTireSpec;
    @Bind(R.id.car_layout)
    RelativeLayout mCarLayout;
    @Bind(R.id.empty)
    TextView mEmpty;
    @Bind(R.id.car_type_layout)
    LinearLayout mCarTypeLayout;
    @Bind(R.id.tire_spec_layout)
    LinearLayout mTireSpecLayout;
    @Bind(R.id.tire_spec_empty)
    SuperTextView mTireSpecEmpty;
    /**
     * Null until setOnCallback is called.
     */
    CarCallback callback;

    public CarView(Context context) {
        super(context);
        initView(null);
    }

    /**
     * attrs is not read. Inflating with this view as root attaches the layout's views directly
     * under this FrameLayout, and binding has to follow the inflate so that the ids can be found.
     */
    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).
                inflate(R.layout.item_search_car, this);
        ButterKnife.bind(this);
    }

    /**
     * footprint must not be null. A null car or an empty brand both lead to showEmptyCar;
     * otherwise the brand is shown and the tire model picks between the spec row and the add
     * prompt. Whichever of that pair is hidden loses its click listener, so only the visible one
     * responds.
     */
    public void setData(final TireFootprint footprint) {
        UserCar userCar = footprint.getCar();
        if (userCar == null) {
            showEmptyCar();
        } else {
            String carType = userCar.getBrandString();
            if (TextUtils.isEmpty(carType)) {
                showEmptyCar();
            } else {
                mEmpty.setVisibility(GONE);
                mEmpty.setOnClickListener(null);
                mCarLayout.setVisibility(VISIBLE);
                mCarType.setText(carType);
                String tireSpec = footprint.getTireModel();
                if (!TextUtils.isEmpty(tireSpec)) {
                    mTireSpecLayout.setVisibility(VISIBLE);
                    mTireSpec.setText(tireSpec);
                    mTireSpecLayout.setOnClickListener(new TireSpecClickListener(this, footprint));
                    mTireSpecEmpty.setVisibility(GONE);
                    mTireSpecEmpty.setOnClickListener(null);
                } else {
                    mTireSpecEmpty.setVisibility(VISIBLE);
                    mTireSpecEmpty.setOnClickListener(new TireSpecAddListener(this, footprint));
                    mTireSpecLayout.setVisibility(GONE);
                    mTireSpecLayout.setOnClickListener(null);
                }
            }
        }
    }

    /**
     * Only the empty prompt and the car layout are switched here; the tire spec views keep their
     * last state.
     */
    public void showEmptyCar() {
        mEmpty.setVisibility(VISIBLE);
        mEmpty.setOnClickListener(new EmptyCarClickListener(this));
        mCarLayout.setVisibility(GONE);
    }

    public void setOnCallback(CarCallback callback) {
        this.callback = callback;
    }
}
