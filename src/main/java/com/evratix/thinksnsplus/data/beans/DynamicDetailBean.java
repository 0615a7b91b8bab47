/*
 * One post as parsed from the server's JSON. Its id is the paging cursor, and the JSON key
 * "question" fills qaBean. The comment count and the adoption flag can be changed on the local
 * copy.
 */
package com.evratix.thinksnsplus.data.beans;

import com.evratix.baseproject.base.BaseListBean;
import com.evratix.thinksnsplus.data.beans.qa.QABean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A dynamic (a post): its author, text and comment count; an answer to a question carries the
 * question, and whether it is the adopted answer.
 */
public class DynamicDetailBean extends BaseListBean {
    public static final Creator<DynamicDetailBean> CREATOR = creator(DynamicDetailBean.class);
    /**
     * A Long, so it is null when the JSON has no id, and getMaxId then returns null as well.
     */
    private Long id;
    private long user_id;
    private long source_id;
    private String feed_content;
    private int feed_comment_count;
    private String created_at;
    private boolean adoption;
    /**
     * Maps the JSON key "question" onto qaBean; without this, Gson would look for a key named
     * qaBean.
     */
    @SerializedName("question")
    private QABean qaBean;
    private UserInfoBean user;
    /**
     * Gson leaves this null when the key is absent, so it may be null as well as empty.
     */
    private List<String> images;

    @Override
    public Long getMaxId() {
        return id;
    }

    public long getSource_id() {
        return source_id;
    }

    public Long getId() {
        return id;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getFeed_content() {
        return feed_content;
    }

    public int getFeed_comment_count() {
        return feed_comment_count;
    }

    /**
     * Changes only this object; nothing here sends the new count to the server.
     */
    public void setFeed_comment_count(int feed_comment_count) {
        this.feed_comment_count = feed_comment_count;
    }

    public List<String> getImages() {
        return images;
    }

    public String getCreated_at() {
        return created_at;
    }

    public boolean getAdoption() {
        return adoption;
    }

    public void setAdoption(boolean adoption) {
        this.adoption = adoption;
    }

    public QABean getQaBean() {
        return qaBean;
    }

    public UserInfoBean getUser() {
        return user;
    }
}
