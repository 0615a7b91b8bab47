package com.evratix.thinksnsplus.utils;

import android.content.Context;

import com.evratix.thinksnsplus.R;

import java.util.Locale;

/**
 * Prices of goods, which the server gives in fen.
 */
public class ShopUtils {

    /** @return the price in yuan with two decimals and the yuan sign: 3900 gives "¥39.00" */
    public static String convertPriceToStr(Context context, int priceFen) {
        return context.getString(R.string.price_format, String.format(Locale.US, "%.2f", priceFen / 100.0));
    }
}
