/*
 * Bundles a reported item into one Serializable value whose fields are all final and set once by
 * the constructor, so it cannot change after it is built. It can be handed on whole, with its
 * owner and ReportType kept beside the id.
 */
package com.evratix.thinksnsplus.data.beans.report;

import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.report.ReportType;

import java.io.Serializable;

/**
 * What is reported: its owner, id, title, picture and description, and its type.
 */
public class ReportResourceBean implements Serializable {
    private final UserInfoBean user;
    private final String id;
    private final String title;
    private final String img;
    private final String des;
    private final ReportType type;

    /**
     * No argument is checked; nulls are stored as given.
     */
    public ReportResourceBean(UserInfoBean user, String id, String title, String img, String des, ReportType type) {
        this.user = user;
        this.id = id;
        this.title = title;
        this.img = img;
        this.des = des;
        this.type = type;
    }
}
