/*
 * Turns prices the server gives in fen into yuan text, and decides and words the buy-limit notice
 * for a goods item. Both price methods end in convertPriceDisplay, and the limit tip reads the
 * goods' limit fields and the count already bought.
 */
package com.evratix.thinksnsplus.utils;

import android.content.Context;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.modules.shop.goods.send.SendGoodsFragment;

import java.util.Locale;

/**
 * Prices of goods, which the server gives in fen.
 */
public class ShopUtils {

    public static String convertPriceToStr(Context context, int priceFen) {
        return context.getString(R.string.price_format, convertPriceDisplay(context, priceFen));
    }

    /**
     * Narrows the long to int and formats it through the int overload.
     */
    public static String convertPriceToStr(Context context, long priceFen) {
        return convertPriceToStr(context, (int) priceFen);
    }

    /**
     * Divides by 100.0 and keeps two decimals, with Locale.US so the separator is always a dot:
     * 1234 gives "12.34" and 5 gives "0.05".
     */
    public static String convertPriceDisplay(Context context, int priceFen) {
        return String.format(Locale.US, "%.2f", priceFen / 100.0);
    }

    /**
     * True only when a limit is set and it is reached or no bought count is known. With limit 3, 3
     * bought gives true and 2 bought gives false; limit 0 always gives false.
     */
    public static boolean checkGoodsConditionShow(GoodsBean goods) {
        Integer bought = goods.getBought_qty();
        return goods.getBuy_limit_qty() > 0 && (bought == null || bought >= goods.getBuy_limit_qty());
    }

    /**
     * A missing bought count shows as 0.
     */
    public static String getBuyGoodsConditionWithDoneTip(Context context, GoodsBean goods) {
        Integer bought = goods.getBought_qty();
        return context.getString(R.string.buy_limit_done_format, SendGoodsFragment.getBuyLimitTip(context,
                goods.getOrder_min_qty(), goods.getBuy_limit_days(), goods.getBuy_limit_qty(), ""), bought == null ? 0 : bought);
    }
}
