/*
 * Reformats a card-number field as the user types: onTextChanged strips spaces, reinserts one
 * after every four digits, writes the result back with setText and restores the caret. That
 * setText call fires onTextChanged again, which stops because the rebuilt string equals lastText.
 */
package com.lordera.qichechaoren.framework.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.galtedor.cardedittextview.text.LengthFilterReader;

/**
 * 银行卡号格式化
 */
public class CardNumberWatcher implements TextWatcher {
    private final EditText editText;
    private String lastText;
    private String previousText = "";

    public CardNumberWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        String orignalString = text.toString();
        orignalString = orignalString.replace(" ", "");
        String output = "";

        for (int i = 0; i < orignalString.length(); ++i) {
            output += orignalString.subSequence(i, i + 1);
            // Spaces follow digit indices 3, 7, 11 and so on, so "1234567890" becomes "1234 5678
            // 90", but none is added once the output reaches the field's maximum length.
            if (shouldInsertSpace(i)
                    && output.length() < LengthFilterReader.getMaxLength(editText)) {

                output += " ";
            }
        }
        boolean shouldIncreaseSelection = false;
        // A caret at a multiple of five or at the end sits just past a group, so it moves one
        // further to clear the new space, unless the text got shorter.
        if (editText.getSelectionStart() % 5 == 0 || editText.getSelectionStart() == editText.length()) {
            if (previousText.length() <= output.length()) {
                shouldIncreaseSelection = true;
            }
        }
        previousText = output;

        if (lastText == null || !output.equals(lastText)) {
            int selection = Math.min(editText.getSelectionStart(),
                    editText.getSelectionEnd());
            if (shouldIncreaseSelection) {
                selection++;
            }
            lastText = output;
            editText.setText(output);
            // Clamps the caret to the new text so setSelection gets a valid index.
            if (selection > lastText.length()) {
                selection = lastText.length();
            }
            if (editText.getText().toString().length() <= output.length()) {
                try {
                    editText.setSelection(selection < 0 ? 0 : selection);
                } catch (Exception e) {
                    LogUtils.logException("CardWatcher-->", e);
                }
            }
        }
    }

    private boolean shouldInsertSpace(int i) {
        return i >= 3 && ((i == 3) || (i - 3) % 4 == 0);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
