/*
 * Both parsers trim and then parse, mapping null, blank or malformed text to 0; " 12.5 " gives
 * 12.5, and a returned 0 looks the same as a real zero.
 */
package com.cyverel.mixboom.sdk.utils;

/**
 * Number parsing for user-typed amounts: text that is empty or not a number gives 0.
 */
public class Utils {

    public static double str2Double(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    public static long str2Long(String s) {
        try {
            // Long.parseLong rejects decimals and out-of-range values, so "1.5" and
            // "9999999999999999999" both give 0.
            return Long.parseLong(s.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }
}
