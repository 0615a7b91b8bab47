/*
 * A plain pair of image address and storage name, either of which may be null; it is Serializable
 * so it can travel inside SystemConfigBean, which holds one as the mall's category icon.
 */
package com.evratix.baseproject.base;

import java.io.Serializable;

/**
 * An uploaded image as the server describes it: where to fetch it and which storage serves it.
 */
public class Avatar implements Serializable {
    private static final long serialVersionUID = 1L;
    private String url;
    private String vendor;

    public Avatar() {
    }

    public Avatar(String url, String vendor) {
        this.url = url;
        this.vendor = vendor;
    }

    public String getUrl() {
        return url;
    }

    public String getVendor() {
        return vendor;
    }
}
