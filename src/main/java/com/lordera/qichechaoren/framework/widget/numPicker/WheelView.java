package com.lordera.qichechaoren.framework.widget.numPicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text rows (one column of NumPickerLayout): the row in the middle is the selected one.
 * The listener hears every row passed while turning (selecting) and the row it stops on (endSelect).
 */
public class WheelView extends NumberPicker {

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    private final List<String> data = new ArrayList<>();
    private OnSelectListener listener;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener == null) {
                    return;
                }
                listener.selecting(newVal, getSelectedText());
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    listener.endSelect(newVal, getSelectedText());
                }
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int state) {
                boolean stopped = scrollState != SCROLL_STATE_IDLE && state == SCROLL_STATE_IDLE;
                scrollState = state;
                if (stopped && listener != null) {
                    listener.endSelect(getValue(), getSelectedText());
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /** The rows to show; null or empty leaves one empty row. */
    public void setData(ArrayList<String> rows) {
        data.clear();
        if (rows != null) {
            data.addAll(rows);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, data.size() - 1));
        setDisplayedValues(data.isEmpty() ? new String[]{""} : data.toArray(new String[0]));
    }

    /** Shows row {@code index} as the selected one (no listener call). */
    public void setDefault(int index) {
        if (index >= getMinValue() && index <= getMaxValue()) {
            setValue(index);
        }
    }

    public String getSelectedText() {
        int i = getValue();
        return i >= 0 && i < data.size() ? data.get(i) : "";
    }
}
