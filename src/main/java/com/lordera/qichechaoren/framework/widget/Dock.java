/*
 * Turns four tabs into a single choice that reports the chosen index. Each tab has a clickable
 * container and a radio button. A tap on either goes through onClick to setCheckItem, which
 * unchecks all four radios, passes the index to the listener and then checks the matching radio. A
 * separate set of four indicator views is shown or hidden per index through setTabsVisible. The
 * listener must be set before any tab is checked or tapped.
 */
package com.lordera.qichechaoren.framework.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;

public class Dock extends FrameLayout implements View.OnClickListener {
    /**
     * One radio per index 0 to 3. After setCheckItem(0..3) exactly one is checked; after any other
     * index none is.
     */
    private RadioButton tabRadio0;
    private RadioButton tabRadio1;
    private RadioButton tabRadio2;
    private RadioButton tabRadio3;
    /**
     * Touched only by setTabsVisible, one per index, and independent of which radio is checked.
     */
    private View tabIndicator0;
    private View tabIndicator1;
    private View tabIndicator2;
    private View tabIndicator3;

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        onItemCheckListener = listener;
    }

    /**
     * Null until setOnItemCheckListener runs. setCheckItem calls it with no null check, so a tap
     * or a setCheckItem(0..3) before it is set fails.
     */
    private OnItemCheckListener onItemCheckListener;

    public Dock(Context context) {
        super(context);
        initView(context);
    }

    public Dock(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Dock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(21)
    public Dock(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Both the container and the radio of each tab send clicks here, so a tap anywhere on a tab
     * reaches onClick. The casts need the inflated layout to hold RadioButtons under the tab_radio
     * ids.
     */
    private void initView(Context context) {
        inflate(context, 2130968865, this);
        findViewById(R.id.dock_tab0).setOnClickListener(this);
        findViewById(R.id.dock_tab1).setOnClickListener(this);
        findViewById(R.id.dock_tab2).setOnClickListener(this);
        findViewById(R.id.dock_tab3).setOnClickListener(this);
        tabRadio0 = (RadioButton) findViewById(R.id.tab_radio0);
        tabRadio1 = (RadioButton) findViewById(R.id.tab_radio1);
        tabRadio2 = (RadioButton) findViewById(R.id.tab_radio2);
        tabRadio3 = (RadioButton) findViewById(R.id.tab_radio3);
        tabRadio0.setOnClickListener(this);
        tabRadio1.setOnClickListener(this);
        tabRadio2.setOnClickListener(this);
        tabRadio3.setOnClickListener(this);

        tabIndicator0 = findViewById(R.id.tab_indicator0);
        tabIndicator1 = findViewById(R.id.tab_indicator1);
        tabIndicator2 = findViewById(R.id.tab_indicator2);
        tabIndicator3 = findViewById(R.id.tab_indicator3);
    }

    /**
     * Order is reset, then notify, then check, so no radio is checked while the listener runs. The
     * same index twice still notifies twice. Example: setCheckItem(2) clears radios 0 to 3, calls
     * onItemCheck(2), then checks tabRadio2. An index outside 0 to 3 only clears all four and
     * notifies nobody.
     */
    public void setCheckItem(int checkItem) {
        resetChecked();
        switch (checkItem) {
            case 0:
                onItemCheckListener.onItemCheck(0);
                tabRadio0.setChecked(true);
                break;
            case 1:
                onItemCheckListener.onItemCheck(1);
                tabRadio1.setChecked(true);
                break;
            case 2:
                onItemCheckListener.onItemCheck(2);
                tabRadio2.setChecked(true);
                break;
            case 3:
                onItemCheckListener.onItemCheck(3);
                tabRadio3.setChecked(true);
                break;

        }
    }

    /**
     * Indexes outside 0 to 3 are skipped, duplicates just repeat the same setting, and an empty
     * list changes nothing. GONE rather than INVISIBLE lets the hidden indicator take no space.
     * Example: setTabsVisible(false, 1, 3) hides indicators 1 and 3 and leaves 0 and 2 as they
     * were.
     */
    public void setTabsVisible(boolean isVisible, int... tabIndexs) {
        for (int index : tabIndexs) {
            switch (index) {
                case 0:
                    tabIndicator0.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                    break;
                case 1:
                    tabIndicator1.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                    break;
                case 2:
                    tabIndicator2.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                    break;
                case 3:
                    tabIndicator3.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                    break;
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The container id and the radio id of a tab lead to the same index.
        switch (v.getId()) {
            case R.id.dock_tab0:
            case R.id.tab_radio0:
                setCheckItem(0);
                break;
            case R.id.dock_tab1:
            case R.id.tab_radio1:
                setCheckItem(1);
                break;
            case R.id.dock_tab2:
            case R.id.tab_radio2:
                setCheckItem(2);
                break;
            case R.id.dock_tab3:
            case R.id.tab_radio3:
                setCheckItem(3);
                break;
        }
    }

    /**
     * A tapped radio has already checked itself before onClick runs, so clearing all four here is
     * what leaves only the newly chosen one on.
     */
    private void resetChecked() {
        tabRadio0.setChecked(false);
        tabRadio1.setChecked(false);
        tabRadio2.setChecked(false);
        tabRadio3.setChecked(false);
    }

    /** Told which tab (0 to 3) was picked. */
    public interface OnItemCheckListener {
        void onItemCheck(int position);
    }

}
