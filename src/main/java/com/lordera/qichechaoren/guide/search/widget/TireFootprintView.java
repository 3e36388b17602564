/*
 * Shows the user's car and tire size from a TireFootprint, or an empty prompt when no car brand is
 * known, and reports taps to a TireFootprintListener. setData picks one of three states: empty,
 * car with tire size, or car without tire size. In each state it attaches listeners only to the
 * views it shows and clears them from the tire and empty views it hides. Every listener reads the
 * callback field at tap time, so setOnCallback may come before or after setData.
 */
package com.lordera.qichechaoren.guide.search.widget;

import android.content.Context;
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

public class TireFootprintView extends FrameLayout {

    TextView emptyText;
    SuperTextView carBrandText;
    LinearLayout tireSpecLayout;
    SuperTextView tireSpecText;
    SuperTextView tireSpecEmptyText;
    RelativeLayout carLayout;
    private TireFootprintListener callback;

    public TireFootprintView(Context context) {
        super(context);
        initViews(null);
    }

    /**
     * getCar is called on tireFootprint directly, so it must not be null. A null car, or a brand
     * string that is null or empty, falls through to showEmpty.
     */
    public void setData(final TireFootprint tireFootprint) {
        final UserCar userCar = tireFootprint.getCar();
        if (userCar == null) {
            showEmpty();
        } else {
            String carBrand = userCar.getBrandString();
            if (TextUtils.isEmpty(carBrand)) {
                showEmpty();
                return;
            }
            // Hiding emptyText and removing its listener undoes an earlier showEmpty, so the same
            // view can be rebound from empty to filled.
            emptyText.setVisibility(View.GONE);
            emptyText.setOnClickListener(null);
            carLayout.setVisibility(View.VISIBLE);
            carBrandText.setText(carBrand);
            String tireSize = tireFootprint.getTireModel();
            // Exactly one of tireSpecLayout and tireSpecEmptyText is visible and clickable. Both
            // report onItemClick with the whole footprint, so the callback cannot tell from its
            // argument which one was tapped.
            if (!TextUtils.isEmpty(tireSize)) {
                tireSpecLayout.setVisibility(View.VISIBLE);
                tireSpecText.setText(tireSize);
                tireSpecLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onItemClick(tireFootprint);
                        }
                    }
                });
                tireSpecEmptyText.setVisibility(View.GONE);
                tireSpecEmptyText.setOnClickListener(null);
            } else {
                tireSpecEmptyText.setVisibility(View.VISIBLE);
                tireSpecEmptyText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onItemClick(tireFootprint);
                        }
                    }
                });
                tireSpecLayout.setVisibility(View.GONE);
                tireSpecLayout.setOnClickListener(null);
            }
        }
    }

    public void setOnCallback(TireFootprintListener callback) {
        this.callback = callback;
    }

    /**
     * Caches the views used by setData and showEmpty. The constructor calls it, so those fields
     * are set before any bind.
     */
    private void initViews(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_default_car_tire, this);

        TextView carBrandTipText = (TextView) findViewById(R.id.carTypeTip);
        carBrandText = (SuperTextView) findViewById(R.id.carType);
        View centerLine = findViewById(R.id.center_line);

        TextView tireSpecLabelText = (TextView) findViewById(R.id.tireSpecTip);
        tireSpecText = (SuperTextView) findViewById(R.id.tireSpec);
        carLayout = (RelativeLayout) findViewById(R.id.carLayout);
        emptyText = (TextView) findViewById(R.id.empty);
        LinearLayout carTypeLayout = (LinearLayout) findViewById(R.id.carTypeLayout);
        tireSpecLayout = (LinearLayout) findViewById(R.id.tireSpecLayout);
        tireSpecEmptyText = (SuperTextView) findViewById(R.id.tireSpecEmpty);
    }

    /**
     * Public so callers can force the empty state. It wires the prompt's tap to onEmptyClick and
     * hides carLayout, but leaves carBrandText and the tire views untouched.
     */
    public void showEmpty() {
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onEmptyClick();
                }
            }
        });
        carLayout.setVisibility(View.GONE);
    }

    /**
     * onEmptyClick fires from the empty prompt, and onItemClick fires from either tire view.
     */
    public interface TireFootprintListener {
        void onEmptyClick();

        void onItemClick(TireFootprint tireFootprint);
    }
}
