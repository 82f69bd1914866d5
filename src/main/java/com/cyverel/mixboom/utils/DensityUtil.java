/*
 * Converts dp to whole pixels for the current screen density.
 */
package com.cyverel.mixboom.utils;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5.
        return (int) (dp * density + 0.5f);
    }
}
