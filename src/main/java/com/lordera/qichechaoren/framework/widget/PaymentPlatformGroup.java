package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * A vertical list of payment platform rows that works like a RadioGroup: the rows' radio buttons
 * may sit deep inside each row (PaymentPlatformView), at most one is checked, and the listener
 * hears the id of the button that became checked.
 */
public class PaymentPlatformGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(PaymentPlatformGroup group, int checkedId);
    }

    private OnCheckedChangeListener listener;
    private CompoundButton checked;

    public PaymentPlatformGroup(Context context) {
        this(context, null);
    }

    public PaymentPlatformGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        watch(child);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        checked = null;
    }

    private void watch(View view) {
        if (view instanceof CompoundButton) {
            final CompoundButton button = (CompoundButton) view;
            if (button.isChecked()) {
                select(button, false);
            }
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        select(buttonView, true);
                    } else if (buttonView == checked) {
                        // a radio button can't be unchecked by a tap; only select() unchecks
                        checked = null;
                    }
                }
            });
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watch(group.getChildAt(i));
            }
        }
    }

    private void select(CompoundButton button, boolean notify) {
        if (checked == button) {
            return;
        }
        CompoundButton previous = checked;
        checked = button;
        if (previous != null) {
            previous.setChecked(false);
        }
        if (notify && listener != null) {
            listener.onCheckedChanged(this, button.getId());
        }
    }
}
