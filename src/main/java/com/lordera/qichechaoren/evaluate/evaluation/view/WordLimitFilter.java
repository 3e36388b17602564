/*
 * Input filter that caps text at one character less than the given length. It trims or rejects
 * insertions and shows one reused toast whenever input is cut.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.lordera.qichechaoren.evaluate.R;

public class WordLimitFilter implements InputFilter {
    private int maxLength;
    private Toast tipToast;

    public WordLimitFilter(Context context, int length) {
        maxLength = length - 1;
        tipToast = Toast.makeText(context, R.string.evaluate_less_200, Toast.LENGTH_SHORT);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Example with length 200: with 195 chars kept and 10 typed, the room is 4, so the toast
        // shows and only the first 4 typed chars are kept.
        int surplusLength = maxLength - (dest.length() - (dend - dstart));
        if (surplusLength < end - start) {
            tipToast.show();
        }
        if (surplusLength <= 0) {
            return "";
        } else if (surplusLength >= end - start) {
            return null;
        } else {
            return source.subSequence(start, start + surplusLength);
        }
    }
}
