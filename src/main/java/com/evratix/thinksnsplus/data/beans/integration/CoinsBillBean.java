/*
 * One coin bill row as listed by IntegrationClient.getBills. getMaxId exposes the id so that the
 * next page can be asked for after it.
 */
package com.evratix.thinksnsplus.data.beans.integration;

import com.evratix.baseproject.base.BaseListBean;

/**
 * One record of a user's coin bill: coins in (type 1) or out (type -1).
 */
public class CoinsBillBean extends BaseListBean {
    private long id;
    private String title;
    private long amount;
    /**
     * Holds 1 or -1 as the class comment gives; nothing here checks the value.
     */
    private int type;
    private String created_at;

    @Override
    public Long getMaxId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }

    public String getCreated_at() {
        return created_at;
    }
}
