package com.evratix.thinksnsplus.data.beans.shop;

import com.evratix.baseproject.base.BaseListBean;

/**
 * Goods of the shop: its price in fen, and score, the coins it can be exchanged for (0 when it
 * cannot).
 */
public class GoodsBean extends BaseListBean {
    public static final Creator<GoodsBean> CREATOR = creator(GoodsBean.class);
    private Long id;
    private String title;
    private int price;
    private long score;
    private long user_id;
    private BrandBean brand;

    @Override
    public Long getMaxId() {
        return id;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }

    public long getScore() {
        return score;
    }

    public long getUser_id() {
        return user_id;
    }

    public BrandBean getBrand() {
        return brand;
    }
}
