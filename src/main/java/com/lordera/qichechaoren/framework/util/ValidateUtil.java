package com.lordera.qichechaoren.framework.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what a user types into the invoice form.
 */
public final class ValidateUtil {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /** A unified social credit code or an old tax number: 15 or 18 digits and capital letters. */
    private static final Pattern COMPANY_NUMBER = Pattern.compile("^[0-9A-Z]{15}([0-9A-Z]{3})?$");

    private ValidateUtil() {
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s) || s.trim().isEmpty();
    }

    public static boolean validateEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean validate18DigitsCompanyNum(String number) {
        return number != null && COMPANY_NUMBER.matcher(number).matches();
    }
}
