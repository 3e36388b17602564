/*
 * An edit text that shows a clear icon on its right only while it has focus and text. init sets
 * the icon's bounds, and manageClearButton reruns on each text change and focus change to add or
 * remove the icon. A tap on the icon empties the field.
 */
package com.lordera.qichechaoren.framework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lordera.qichechaoren.framework.R;

/**
 * 一键删除输入框
 *
 */
@SuppressLint("ClickableViewAccessibility")
public class DeleteEditText extends AppCompatEditText {

    /**
     * Loaded when the field initializers run, right after the superclass constructor and before
     * init.
     */
    final Drawable clearIcon = getResources().getDrawable(R.drawable.img_x);

	public DeleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
        init();
	}
	
	public DeleteEditText(Context context, AttributeSet attrs) {
	super(context, attrs);
        init();
	}
	
	public DeleteEditText(Context context) {
	super(context);
        init();

	}

    /**
     * Indices 0 to 3 are left, top, right and bottom; the other three drawables are kept.
     */
    void addClearButton() {
        this.setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], clearIcon,
                getCompoundDrawables()[3]);
    }

    void init() {

        // setCompoundDrawables uses the drawable's own bounds, so without these the icon would
        // have zero size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                 clearIcon.getIntrinsicHeight());

        // initially clear button shouldn't be displayed
        this.manageClearButton();

        // Replaces any touch listener set before; a listener set later by a caller replaces this
        // one, and likewise for the focus listener that drives the icon.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EditText et = DeleteEditText.this;
                if (et.getCompoundDrawables()[2] == null)
                    return false;
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // Counts a lift in the rightmost icon-wide strip inside the right padding; e.g.
                // width 600, padding 20 and icon 40 clear on x above 540. Returning false leaves
                // normal touch handling in place.
                if (event.getX() > et.getWidth() - et.getPaddingRight() - clearIcon.getIntrinsicWidth()) {
                    et.setText("");
                    DeleteEditText.this.removeClearButton();
                }
                return false;
            }
        });

        this.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                DeleteEditText.this.manageClearButton();
            }

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }
        });

        this.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				DeleteEditText.this.manageClearButton();
			}
		});
    }

    void manageClearButton() {
        if (!this.getText().toString().equals("") && this.isFocused()) {
            this.addClearButton();
        } else
            this.removeClearButton();
    }

    void removeClearButton() {
        this.setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
    }
}
