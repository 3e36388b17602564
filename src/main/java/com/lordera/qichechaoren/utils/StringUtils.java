package com.lordera.qichechaoren.utils;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import java.util.regex.Pattern;

/** Text checks of the old screens (the same rules the newer line's formatter applies). */
public final class StringUtils {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern PASSWORD = Pattern.compile("^[0-9a-zA-Z]{6,20}$");

    private StringUtils() {
    }

    /** Null, "" and the text "null" count as empty. */
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    /** 11 digits starting with 1. */
    public static boolean isMobile(String text) {
        return !isEmpty(text) && MOBILE.matcher(text).matches();
    }

    /** A code as the server sends it: 6 digits. */
    public static boolean isAuthCode(String text) {
        return !isEmpty(text) && text.matches("\\d{6}");
    }

    /** 6 to 20 ASCII letters or digits. */
    public static boolean isValidPassword(String text) {
        return !isEmpty(text) && PASSWORD.matcher(text).matches();
    }

    /**
     * Shows the field's text in clear when it was hidden and hides it when it was shown, keeping
     * the cursor at the end; returns the new "visible" state.
     */
    public static boolean toggleVisibility(EditText field, boolean visible) {
        boolean nowVisible = !visible;
        field.setTransformationMethod(nowVisible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        field.setSelection(field.getText().length());
        return nowVisible;
    }

    /** A price in yuan as the old rows show it (two decimals). */
    public static String formatPrice(double price) {
        return com.lordera.qichechaoren.framework.util.PriceFormatter.formatPrice(price);
    }
}
