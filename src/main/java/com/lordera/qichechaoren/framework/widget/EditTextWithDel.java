/*
 * Adds a clear button to a text field: a delete icon shows on the right while the trimmed text is
 * non-empty, and lifting a finger over that icon's area empties the field. A text watcher
 * registered in initView calls updateDeleteIcon after each edit, so the setText("") from the touch
 * handler also hides the icon.
 */
package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.lordera.qichechaoren.framework.R;

public class EditTextWithDel extends EditText {
    private Context context;
    //删除按钮的引用
    private Drawable deleteDrawable;

    public EditTextWithDel(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * 有内容时显示删除按钮，无内容时隐藏
     */
    @SuppressWarnings("deprecation")
    private void updateDeleteIcon() {
        // Text of only spaces counts as empty after trim, so "  " hides the icon. Both branches
        // set all four compound drawables, so any left, top or bottom drawable from the layout is
        // dropped.
        if (getText().toString().trim().length() < 1) {
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    deleteDrawable, null);
        }

    }

    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 在右侧删除按钮区域抬起手指时清空内容
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The zone runs from 20 pixels left of the icon's area to the inner edge of the right
            // padding; e.g. width 400, right padding 10 and a 40-pixel icon with no drawable
            // padding give totalPaddingRight 50, so x between 330 and 390 clears.
            if (((event.getX() > (getWidth() - getTotalPaddingRight() - 20)) && (event
                    .getX() < (getWidth() - getPaddingRight())))
                    ) {
                this.setText("");
            }
        }
        // The event still reaches EditText, so focus and cursor handling run after the clear.
        return super.onTouchEvent(event);
    }

    //初始化，给删除按钮资源的初始化，以及对按钮设置不可见和可见
    @SuppressWarnings("deprecation")
    private void initView() {
        deleteDrawable = context.getResources().getDrawable(R.drawable.delete_gray);
        addTextChangedListener(new TextWatcher() {
            //内容改变的时候执行的方法
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateDeleteIcon();
            }
            //内容改变前执行的方法
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                updateDeleteIcon();
            }
            //内容改变之后执行的方法
            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteIcon();
            }
        });
        // Covers text already set from the constructor's attributes, since the watcher only reacts
        // to later changes.
        updateDeleteIcon();
    }

}
