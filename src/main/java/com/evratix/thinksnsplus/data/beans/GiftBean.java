/*
 * A gift's name, coin price and icon as read from the server. Being Serializable, it can be put
 * into an Intent or a Bundle.
 */
package com.evratix.thinksnsplus.data.beans;

import com.evratix.baseproject.base.Avatar;

import java.io.Serializable;

/**
 * A gift that can be given as a reward: its name, its price in coins and its icon.
 */
public class GiftBean implements Serializable {
    /**
     * A fixed id, so serialized copies stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String name;
    private long price;
    private Avatar icon;

    public String getName() {
        return name;
    }

    public long getPrice() {
        return price;
    }

    public Avatar getIcon() {
        return icon;
    }
}
