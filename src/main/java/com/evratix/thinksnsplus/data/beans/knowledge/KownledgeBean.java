/*
 * One row of the list that ContentClient.getKnowledgeList returns; getMaxId gives its id as the
 * paging cursor.
 */
package com.evratix.thinksnsplus.data.beans.knowledge;

import com.evratix.baseproject.base.BaseListBean;

/**
 * A paid piece of knowledge: its title and price in fen.
 */
public class KownledgeBean extends BaseListBean {
    public static final Creator<KownledgeBean> CREATOR = creator(KownledgeBean.class);
    private long id;
    private String title;
    /**
     * In fen, so 1999 is 19.99 yuan.
     */
    private int price;

    @Override
    public Long getMaxId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }
}
