/*
 * Custom keyboard view whose only change is that touching an edit text hides the view held in that
 * edit text's tag, when the tag is a View.
 */
package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VipCardCustomKeyboardView extends CustomKeyboardView {

    public VipCardCustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 隐藏保存在 tag 中的关联视图
    @Override
    protected void onEditTextTouched(View v) {
        if (v.getTag() instanceof View) {
            ((View) v.getTag()).setVisibility((View.GONE));
        }
    }

}
