/*
 * Static helpers that convert dp to pixels, trim decimal strings, shorten counts of 10000 and more
 * to a "w" form, and attach links to a TextView.
 */
package com.evratix.common.utils;

import android.content.Context;
import android.widget.TextView;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

import java.math.BigDecimal;
import java.util.List;

/**
 * Units and number formats.
 */
public class ConvertUtils {

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getPrettyNumber(String number) {
        // "1.50" gives "1.5" and "100.0" gives "100". Text that is not a number throws
        // NumberFormatException.
        return new BigDecimal(number).stripTrailingZeros().toPlainString();
    }

    public static String numberConvert(long number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        // 12345 / 10000 truncated to one decimal is 1.2, giving "1.2w". 20000 gives 2.0, trimmed
        // to "2w". Negative numbers always take the branch above.
        return getPrettyNumber(new BigDecimal(number).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN).toPlainString()) + "w";
    }

    public static String numberConvert(int number) {
        return numberConvert((long) number);
    }

    public static void stringLinkConvert(TextView textView, List<Link> links, boolean underlined) {
        for (Link link : links) {
            // Mutates the given links, so the underline flag stays on them for any later use.
            link.setUnderlined(underlined);
        }
        LinkBuilder.on(textView).addLinks(links).build();
    }
}
