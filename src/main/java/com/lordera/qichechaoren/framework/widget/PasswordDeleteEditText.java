package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A password field: the hidden-text input, a button that clears it and one that shows or hides
 * the text. Watchers and the hint go to the inner input.
 */
public class PasswordDeleteEditText extends LinearLayout {
    private final EditText editText;
    private final TextView clearButton;
    private final TextView showButton;
    private boolean shown;

    public PasswordDeleteEditText(Context context) {
        this(context, null);
    }

    public PasswordDeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        clearButton = new TextView(context);
        clearButton.setText("×");
        clearButton.setPadding(16, 0, 16, 0);
        clearButton.setVisibility(GONE);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        addView(clearButton);
        showButton = new TextView(context);
        showButton.setText("显示");
        showButton.setPadding(16, 0, 16, 0);
        showButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shown = !shown;
                editText.setInputType(InputType.TYPE_CLASS_TEXT
                        | (shown ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
                editText.setSelection(editText.getText().length());
                showButton.setText(shown ? "隐藏" : "显示");
            }
        });
        addView(showButton);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setHint(int resId) {
        editText.setHint(resId);
    }

    public void addWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }
}
