package com.lordera.qichechaoren.framework.widget.numPicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of NumPickerLayout: a scrolling column of texts with one selected row.
 * setData replaces the rows, setDefault selects a row, and the listener hears each new selection.
 */
public class WheelView extends NumberPicker {

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    private final List<String> items = new ArrayList<>();
    private OnSelectListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWrapSelectorWheel(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null && newVal < items.size()) {
                    listener.selecting(newVal, items.get(newVal));
                    listener.endSelect(newVal, items.get(newVal));
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /** A null list empties the wheel. */
    public void setData(List<String> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        if (!items.isEmpty()) {
            setDisplayedValues(items.toArray(new String[0]));
        }
    }

    /** Selects row index (ignored when out of range) and reports it like a user's pick. */
    public void setDefault(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        setValue(index);
        if (listener != null) {
            listener.endSelect(index, items.get(index));
        }
    }

    public int getSelected() {
        return items.isEmpty() ? -1 : getValue();
    }

    /** The selected row's text, or "" when the wheel is empty. */
    public String getSelectedText() {
        return items.isEmpty() ? "" : items.get(getValue());
    }
}
