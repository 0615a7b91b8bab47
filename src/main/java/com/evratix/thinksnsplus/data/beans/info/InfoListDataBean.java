/*
 * One news row of a paged list. getMaxId returns the row id, which can be sent as the after cursor
 * of ContentClient.getInfoList to fetch the rows that follow; CREATOR comes from the base class's
 * creator helper.
 */
package com.evratix.thinksnsplus.data.beans.info;

import com.evratix.baseproject.base.BaseListBean;

/**
 * A piece of information (news): its title, where it is from and when.
 */
public class InfoListDataBean extends BaseListBean {
    public static final Creator<InfoListDataBean> CREATOR = creator(InfoListDataBean.class);
    private long id;
    private String title;
    private String from;
    private String created_at;

    @Override
    public Long getMaxId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFrom() {
        return from;
    }

    public String getCreated_at() {
        return created_at;
    }
}
