/*
 * Formats a phone-number field as 3-4-4 groups while the user types, e.g. "12345678901" becomes
 * "123 4567 8901". onTextChanged rebuilds the spaced string, moves the caret past a new space and
 * writes the text back. The write re-enters onTextChanged, which stops since the result equals
 * lastText. Deletions are left as typed and not reflowed.
 */
package com.lordera.qichechaoren.framework.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.galtedor.cardedittextview.text.LengthFilterReader;

/**
 * 手机号按 3-4-4 分组格式化
 */
public class PhoneNumberWatcher implements TextWatcher {
    private final EditText editText;
    private String previousText = "";
    private String lastText;

    public PhoneNumberWatcher(EditText editText) {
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

        for (int i = 0; i < orignalString.length(); ) {
            output += orignalString.subSequence(i, i + 1);

            i++;
            // i already counts the digits copied, so spaces land after the third and seventh; none
            // is added once the field's maximum length is reached.
            if ((i == 3 || i == 7) && output.length() < LengthFilterReader.getMaxLength(editText)) {

                output += " ";
            }
        }
        boolean shouldIncreaseSelection = false;
        // Caret positions 4 and 9 are just past the two spaces, so typing there or at the end
        // moves the caret one further.
        if (editText.getSelectionStart() == 4 || editText.getSelectionStart() == 9 || editText.getSelectionStart() == editText.length()) {
            if (previousText.length() <= output.length()) {
                shouldIncreaseSelection = true;
            }
        }
        // On a shorter result only previousText is updated before returning, so the user's
        // deletion stands without rewriting the field.
        if (previousText != null && previousText.length() > output.length()) {
            previousText = output;
            return;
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
            if (selection > lastText.length()) {
                selection = lastText.length();
            }
            if (editText.getText().toString().length() <= output.length()) {
                try {
                    editText.setSelection(selection < 0 ? 0 : selection);
                } catch (Exception e) {
                    LogUtils.errorMessage("PhoneWatcher-->", e.getMessage());
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


}
