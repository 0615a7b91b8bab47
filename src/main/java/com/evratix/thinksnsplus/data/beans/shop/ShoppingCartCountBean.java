/*
 * Wraps the single count field of a cart-count reply; it is 0 when not sent.
 */
package com.evratix.thinksnsplus.data.beans.shop;

public class ShoppingCartCountBean {
    private int count;

    public int getCount() {
        return count;
    }
}
