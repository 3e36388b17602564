/*
 * Shows a car's traffic-restriction state and a switch that turns its reminder on or off, keeping
 * the UserCar model and the switch in step. setData stores the car and, when restriction applies
 * to it, sets the switch from the model and redraws the icon and status label. A user flip of the
 * switch writes the reminder flag back to the car, redraws, then tells the outer listener; the
 * updatingSwitch flag keeps code-driven flips out of that path. Taps on the tip label go to a
 * separate listener.
 */
package com.lordera.qichechaoren.widget.composite;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.UserCar;
import com.lordera.qichechaoren.widget.IconFontTextView;

public class TrafficView extends FrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    IconFontTextView iconView;
    SwitchCompat limitSwitch;
    View limitContainer;
    TextView statusText;
    TextView tipView;

    RelativeLayout switchRow;
    View limitInfoLayout;

    private CompoundButton.OnCheckedChangeListener checkedListener;

    public void setTrafficOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedListener = listener;
    }

    public void setTipOnClickListener(OnClickListener listener) {
        this.tipClickListener = listener;
    }
    private OnClickListener tipClickListener;

    /**
     * Set by setData and read by refreshLimitView, toggleLimitReminding and user flips in
     * onCheckedChanged, so setData must be called before any of them.
     */
    private UserCar userCar;

    // set while the switch is changed from code, so onCheckedChanged ignores it
    private boolean updatingSwitch;

    public TrafficView(Context context) {
        super(context);
        init();
    }

    public TrafficView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrafficView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TrafficView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_traffic_limit, this);
        bindViews();
        this.limitSwitch.setOnCheckedChangeListener(this);

        this.tipView.setOnClickListener(this);
    }

    private void bindViews() {
        iconView = (IconFontTextView) findViewById(R.id.car_info_limit_icon);

        limitSwitch = (SwitchCompat) findViewById(R.id.car_info_limit_switch);
        limitContainer = findViewById(R.id.car_info_limit_container);
        statusText = (TextView) findViewById(R.id.car_info_limit_status);
        tipView = (TextView) findViewById(R.id.car_info_limit_info);

        switchRow = (RelativeLayout) findViewById(R.id.car_info_limit_switch_row);
        limitInfoLayout = findViewById(R.id.car_info_limit_info_layout);
    }

    public void setData(UserCar car) {
        this.userCar = car;
        updateLimitState();
    }

    private void updateLimitState() {
        // When restriction does not apply, the info layout is hidden and the switch is left as it
        // was.
        if (this.userCar.isLimitEnable()) {
            this.limitInfoLayout.setVisibility(VISIBLE);
        } else {
            this.limitInfoLayout.setVisibility(GONE);
            return;
        }

        // The flag makes the onCheckedChanged call triggered by setChecked return early, so
        // loading data neither writes back to the car nor notifies the outer listener.
        updatingSwitch = true;
        this.limitSwitch.setChecked(this.userCar.isLimitReminding());
        updatingSwitch = false;

        refreshLimitView();
    }

    public void refreshLimitView() {
        // Three states: reminding and limited shows the restrict icon in red with the car's
        // description on a red label; reminding but not limited shows the no-restrict icon with
        // the description on a grey label; not reminding shows the closed text on the grey label.
        if (this.userCar.isLimitReminding()) {
            if (this.userCar.isLimited()) {
                iconView.setText(R.string.font_icon_restrict);

                iconView.setTextColor(getResources().getColor(R.color.color_arrow_red));
                statusText.setText(this.userCar.getLimitInfoDesc());
                statusText.setBackgroundResource(R.color.color_arrow_red);
                statusText.setTextColor(getResources().getColor(android.R.color.white));
            } else {
                iconView.setText(R.string.font_icon_no_restrict);

                iconView.setTextColor(getResources().getColor(R.color.color_777777));
                statusText.setText(this.userCar.getLimitInfoDesc());
                statusText.setBackgroundResource(R.color.color_eeeeee);
                statusText.setTextColor(getResources().getColor(R.color.color_4a4a4a));
            }
        } else {
            iconView.setText(R.string.font_icon_no_restrict);
            iconView.setTextColor(getResources().getColor(R.color.color_777777));
            statusText.setText(R.string.car_info_limit_info_closed);
            statusText.setBackgroundResource(R.color.color_eeeeee);
            statusText.setTextColor(getResources().getColor(R.color.color_4a4a4a));
        }
    }

    public void toggleLimitReminding() {
        // The flip is silent: the car's flag becomes 1 or 0 to match the switch, but neither
        // refreshLimitView nor the outer listener runs, so callers call refreshLimitView
        // themselves. For example, with the switch off this turns it on and stores 1.
        updatingSwitch = true;
        this.limitSwitch.setChecked(!this.limitSwitch.isChecked());
        this.userCar.setLimitReminding(this.limitSwitch.isChecked() ? 1 : 0);
        updatingSwitch = false;
    }
    
    public void setTrafficClickable(boolean clickable) {
        this.limitSwitch.setClickable(clickable);
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        // The VdsAgent report and the log run before the guard, so code-driven flips are recorded
        // too.
        Log.d("@@@", isChecked ?"开启限行提醒" :"关闭限行提醒");
        if (updatingSwitch) {
            return;
        }
        // Model first, then display, then listener, so the listener sees the updated car and view.
        this.userCar.setLimitReminding(isChecked ? 1 : 0);
        refreshLimitView();
        if (this.checkedListener != null) {
            this.checkedListener.onCheckedChanged(buttonView, isChecked);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (this.tipClickListener != null) {
            // The listener receives the tip label itself, not this view.
            this.tipClickListener.onClick(v);
        }
    }
}
