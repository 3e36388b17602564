/*
 * A TextWatcher that sets the given view's enabled state from the condition's answer on every text
 * change. With a null condition it changes nothing, and the before and after callbacks do nothing.
 */
package cn.lanbedex.vcbutton;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 绑定条件，文本变化时根据条件设置view是否可用
 */

public class EnableWatcher implements TextWatcher {
    private final EnableCondition condition;
    private final View view;

    /**
     * 文本变化时检查condition方法，以确定view是否可用
     *
     * @param view      被设置可用状态的view
     * @param condition 检查条件的方法
     */
    public EnableWatcher(View view, EnableCondition condition) {
        this.view = view;
        this.condition = condition;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // This runs while the text changes, before afterTextChanged, so the enabled state already
        // reflects the new text.
        if (condition != null)
            view.setEnabled(condition.canEnable());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * 设置是否可用的条件
     */
    public interface EnableCondition {
        boolean canEnable();
    }
}
