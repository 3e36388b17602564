/*
 * Shows a car's traffic-restriction reminder row with an icon, a description and a switch, and
 * hides the whole row when the bound UserCar does not have limits enabled. setData stores the
 * UserCar, and bindData sets the switch and calls syncLimitData, which picks the icon text,
 * colours and description from the car's reminding and limited flags. A user toggle reaches
 * onCheckedChanged, which writes the new state back into the same UserCar, redraws, then forwards
 * to the outer listener. Taps on the detail text go to the tip listener and are reported to click
 * tracking.
 */
package com.lordera.qichechaoren.framework.widget.composite;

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
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvatro.nebulaapi.action.ActionCollect;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TrafficView extends FrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    // join point describing onClick, reported to the click-tracking aspect
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        // Built once per class; every onClick reuses this StaticPart to make a per-call join
        // point.
        Factory factory = new Factory("TrafficView.java", TrafficView.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lordera.qichechaoren.framework.widget.composite.TrafficView",
                        "android.view.View", "v", "", "void"), 162);
    }

    IconFontTextView mIcon;

    SwitchCompat mSwTrafficRestrictionRemind;

    View mLayoutTrafficRemind;

    TextView mDesc;

    TextView mDetail;

    View mLayoutTraffic;

    /**
     * Set around programmatic setChecked calls; while true, onCheckedChanged neither writes to
     * mUserCar nor calls mListener, so only user toggles are forwarded.
     */
    private boolean ignoreChange;

    /**
     * Starts null, so setData must run before syncLimitData, restoreSwitchState or any switch
     * toggle, since each of them reads it.
     */
    private UserCar mUserCar;
    /**
     * Receives a change only after the UserCar and the display have already been updated.
     */
    private CompoundButton.OnCheckedChangeListener mListener;
    private View.OnClickListener mTipListener;

    public void setTrafficOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener l) {
        this.mListener = l;
    }

    public void setTipOnClickListener(View.OnClickListener l) {
        this.mTipListener = l;
    }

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
        // Inflating into this view attaches the layout as children that findView then looks up,
        // and the listeners below need those references, so this order is required.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_traffic, this);
        findView();

        mSwTrafficRestrictionRemind.setOnCheckedChangeListener(this);
        mDetail.setOnClickListener(this);
    }

    private void findView() {
        mIcon = (IconFontTextView) findViewById(R.id.icon);
        mSwTrafficRestrictionRemind = (SwitchCompat) findViewById(R.id.sw_trafficRestrictionRemind);
        mLayoutTrafficRemind = findViewById(R.id.layout_trafficRemind);
        mDesc = (TextView) findViewById(R.id.desc);
        mDetail = (TextView) findViewById(R.id.detail);
        mLayoutTraffic = findViewById(R.id.layout_traffic);
    }

    public void setData(UserCar userCar) {
        mUserCar = userCar;
        bindData();
    }

    private void bindData() {
        if (mUserCar.isLimitEnable()) {
            mLayoutTraffic.setVisibility(View.VISIBLE);
            // setChecked calls onCheckedChanged synchronously when the state changes, so the flag
            // must be set before and cleared after; otherwise loading data would look like a user
            // toggle and reach mListener.
            ignoreChange = true;
            mSwTrafficRestrictionRemind.setChecked(mUserCar.isLimitReminding());
            ignoreChange = false;
            // Needed explicitly because the guarded change above skipped the sync in
            // onCheckedChanged.
            syncLimitData();
        } else {
            mLayoutTraffic.setVisibility(View.GONE);
        }

    }

    /**
     * Three display states: reminding and limited gives a red icon and a red-filled description
     * from getLimitInfoDesc; reminding but not limited gives a green icon with grey description
     * text; not reminding shows not_open whatever isLimited says.
     */
    public void syncLimitData() {
        if (mUserCar.isLimitReminding()) {
            if (mUserCar.isLimited()) {
                mIcon.setText(R.string.xianxingkaiqi);
                mIcon.setTextColor(getResources().getColor(R.color.main_red));
                mDesc.setText(mUserCar.getLimitInfoDesc());
                mDesc.setBackgroundResource(R.color.main_red);
                mDesc.setTextColor(getResources().getColor(android.R.color.white));
            } else {
                mIcon.setText(R.string.xianxing);
                mIcon.setTextColor(getResources().getColor(R.color.green));
                mDesc.setText(mUserCar.getLimitInfoDesc());
                mDesc.setBackgroundResource(R.color.trans);
                mDesc.setTextColor(getResources().getColor(R.color.text_999999));
            }

        } else {
            mIcon.setText(R.string.xianxing);
            mIcon.setTextColor(getResources().getColor(R.color.green));
            mDesc.setText(R.string.not_open);
            mDesc.setBackgroundResource(R.color.trans);
            mDesc.setTextColor(getResources().getColor(R.color.text_999999));
        }
    }

    public void restoreSwitchState() {
        // Flips the switch to the opposite of its current state with the flag set, so the flip
        // skips mListener; the UserCar and the display are updated here to match the switch.
        ignoreChange = true;
        mSwTrafficRestrictionRemind.setChecked(!mSwTrafficRestrictionRemind.isChecked());
        mUserCar.setLimitReminding(mSwTrafficRestrictionRemind.isChecked() ? 1 : 0);
        ignoreChange = false;
        syncLimitData();
    }

    public void setTrafficClickable(boolean clickable) {
        // With this off, taps no longer toggle the switch, but setData and restoreSwitchState can
        // still change it from code.
        mSwTrafficRestrictionRemind.setClickable(clickable);
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reported before the ignoreChange check, so programmatic changes are reported too.
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        Log.d("@@@", isChecked ? "开启限行提醒" : "关闭限行提醒");
        if (!ignoreChange) {
            // 1 for on and 0 for off, the same encoding restoreSwitchState uses.
            mUserCar.setLimitReminding(isChecked ? 1 : 0);
            syncLimitData();

            if (mListener != null) {
                mListener.onCheckedChanged(buttonView, isChecked);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        try {
            VdsAgent.onClick(this, v);
            // Made before the listener runs so the finally block can report the click even if
            // mTipListener throws.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                if (mTipListener != null) {
                    mTipListener.onClick(v);
                }
            } finally {
                ActionCollect.aspectOf().onActionClick(point);
            }
        } catch (Throwable t) {
            // The throwable is rethrown unchanged; the RuntimeException return type only lets this
            // be written as a throw statement.
            throw TrafficView.<RuntimeException>sneakyThrow(t);
        }
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime and checked
        // exceptions pass through without being declared.
        throw (T) thrown;
    }
}
