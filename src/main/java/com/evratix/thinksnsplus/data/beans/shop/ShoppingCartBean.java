/*
 * One cart line used as a paged list row; getMaxId returns id as the paging cursor, and count is
 * how many of the goods the line holds.
 */
package com.evratix.thinksnsplus.data.beans.shop;

import com.evratix.baseproject.base.BaseListBean;

/**
 * A line of the shopping cart: the goods and how many of it.
 */
public class ShoppingCartBean extends BaseListBean {
    private long id;
    private String title;
    private int count;

    @Override
    public Long getMaxId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }
}
