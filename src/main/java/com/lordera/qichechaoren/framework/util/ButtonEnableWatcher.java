/*
 * Keeps a view's enabled state in step with a validity check. Attached to an input as a
 * TextWatcher, it asks the checker on every text change and enables or disables the view to match.
 */
package com.lordera.qichechaoren.framework.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class ButtonEnableWatcher implements TextWatcher {
    private final View view;
    private final ButtonEnableChecker validator;

    public ButtonEnableWatcher(View view, ButtonEnableChecker validator) {
        this.view = view;
        this.validator = validator;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With no checker, the view's enabled state is left as it is.
        if (validator != null) {
            view.setEnabled(validator.isValid());
        }
    }

    public static interface ButtonEnableChecker {
        public boolean isValid();
    }
}
