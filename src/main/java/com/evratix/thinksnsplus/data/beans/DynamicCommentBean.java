/*
 * A comment as parsed from the server; its id doubles as the list's paging cursor.
 */
package com.evratix.thinksnsplus.data.beans;

import com.evratix.baseproject.base.BaseListBean;

/**
 * A comment on a dynamic.
 */
public class DynamicCommentBean extends BaseListBean {
    private long id;
    private long user_id;
    private String body;

    /**
     * Boxes the primitive id, so the result is never null.
     */
    @Override
    public Long getMaxId() {
        return id;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getBody() {
        return body;
    }
}
