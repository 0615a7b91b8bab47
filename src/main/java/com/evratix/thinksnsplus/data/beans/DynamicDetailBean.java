package com.evratix.thinksnsplus.data.beans;

import com.evratix.baseproject.base.BaseListBean;

/**
 * A dynamic (a post); an answer to a question is one too.
 */
public class DynamicDetailBean extends BaseListBean {
    public static final Creator<DynamicDetailBean> CREATOR = creator(DynamicDetailBean.class);
    private Long id;
    private String feed_content;

    @Override
    public Long getMaxId() {
        return id;
    }

    public Long getId() {
        return id;
    }

    public String getFeed_content() {
        return feed_content;
    }
}
