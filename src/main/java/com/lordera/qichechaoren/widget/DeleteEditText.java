/*
 * Adds a clear icon to the right of an EditText that appears only while the field has focus and
 * holds text. Listeners for touch, text change and focus are attached at construction, and
 * updateDrawable decides between showClearIcon and hideClearIcon. Only the right compound drawable
 * is swapped; the left, top and bottom ones are kept.
 */
package com.lordera.qichechaoren.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

@SuppressLint("ClickableViewAccessibility")
public class DeleteEditText extends EditText {
    /**
     * Final, so each constructor loads it itself before initView uses it.
     */
    final Drawable clearDrawable;

    public DeleteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        clearDrawable = getResources().getDrawable(2130837754);
        initView();
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = getResources().getDrawable(2130837754);
        initView();
    }

    public DeleteEditText(Context context) {
        super(context);
        clearDrawable = getResources().getDrawable(2130837754);
        initView();
    }

    void initView() {
        // setCompoundDrawables uses the drawable's own bounds, so without setting them to the
        // intrinsic size the icon would have zero size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());
        updateDrawable();
        setOnTouchListener(new ClearTouchListener(this));
        addTextChangedListener(new ClearTextWatcher(this));
        setOnFocusChangeListener(new ClearFocusListener(this));
    }

    /**
     * Both conditions are needed. For example, a focused empty field or an unfocused field with
     * text both hide the icon.
     */
    void updateDrawable() {
        if (!getText().toString().equals("") && isFocused()) {
            showClearIcon();
        } else {
            hideClearIcon();
        }
    }

    /**
     * Each current compound drawable is passed back in place, so only index 2, the right one,
     * changes.
     */
    void showClearIcon() {
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], clearDrawable,
                getCompoundDrawables()[3]);
    }

    void hideClearIcon() {
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
    }

}
