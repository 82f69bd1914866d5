/*
 * Validates phone and password text with precompiled regular expressions; null input is always
 * invalid.
 */
package com.cyverel.mixboom.utils;

import java.util.regex.Pattern;

/**
 * Checks of what the user types on the account screens.
 */
public class FormatUtil {

    /**
     * matches() tests the whole string: "12345678901" passes, while a 10-digit string or one
     * starting with 2 fails.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /**
     * Only ASCII letters and digits are allowed, with no symbols: "abc12" fails because it has 5
     * characters.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    private FormatUtil() {
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /**
     * 6 to 16 letters or digits.
     */
    public static boolean isPwdValid(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }
}
