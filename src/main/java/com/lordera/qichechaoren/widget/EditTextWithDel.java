/*
 * An EditText that shows a clear icon on the right whenever its trimmed text is non-empty, and
 * empties itself on a tap near that icon. DelTextWatcher calls updateClearIcon after every edit,
 * and onTouchEvent checks each finger lift against a strip at the right edge before passing the
 * event on.
 */
package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class EditTextWithDel extends EditText {
    private Drawable clearIcon;
    private Context context;

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initialize();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initialize();
    }

    public EditTextWithDel(Context context) {
        super(context);
        this.context = context;
        initialize();
    }

    private void initialize() {
        clearIcon = context.getResources().getDrawable(2130837754);
        this.addTextChangedListener(new DelTextWatcher(this));
        updateClearIcon();
    }

    /**
     * Sets all four compound drawables, so any left, top or bottom drawable is dropped.
     * Whitespace-only text counts as empty and hides the icon.
     */
    final void updateClearIcon() {
        if (getText().toString().trim().length() < 1) {
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon,
                    null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The hit strip runs from 20 px left of the icon area to the plain right padding.
                // Example: width 600, total right padding 70 and plain right padding 16 give x
                // from 510 to 584. With the icon hidden, both paddings match and the strip is the
                // 20 px just inside the padding.
                boolean isCleared = (event.getX() > (getWidth()
                        - getTotalPaddingRight() - 20))
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (isCleared) {
                    setText("");
                }
                break;
            default:
                break;
        }
        // The event still goes to the EditText, so focus and cursor handling go on after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /** Shows or hides the clear icon as the text changes. */
    static class DelTextWatcher implements android.text.TextWatcher {
        private final EditTextWithDel editText;

        DelTextWatcher(EditTextWithDel editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            // Also runs after the setText("") from a tap in the hit strip, so clearing the field
            // removes the icon too.
            editText.updateClearIcon();
        }
    }
}
