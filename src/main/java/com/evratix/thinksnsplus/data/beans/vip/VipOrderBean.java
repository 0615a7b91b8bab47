/*
 * The reply after a VIP order is created. pay_info is only passed on; this class neither reads nor
 * checks it.
 */
package com.evratix.thinksnsplus.data.beans.vip;

import java.io.Serializable;

/**
 * An order for a VIP card: its id and what the pay SDK is handed to pay it.
 */
public class VipOrderBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private long id;
    private String pay_info;

    public long getId() {
        return id;
    }

    public String getPay_info() {
        return pay_info;
    }
}
