/*
 * The reply of CommonClient.getVipConfig. The nested ConfigBean matches the JSON object that holds
 * the low and middle cards.
 */
package com.evratix.thinksnsplus.data.beans.vip;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's VIP settings: whether VIP is sold, the two cards, and the exchange rule text.
 */
public class VipConfigBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The JSON key is vip_switch, and SerializedName maps it to the camel-case field. Renaming the
     * field keeps parsing working; changing the annotation breaks it.
     */
    @SerializedName("vip_switch")
    private boolean vipSwitch;
    private ConfigBean config;
    private String exchange;

    public boolean isVipSwitch() {
        return vipSwitch;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public String getExchange() {
        return exchange;
    }

    public static class ConfigBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Either card is null when it is missing from the reply.
         */
        private VipCardBean low;
        private VipCardBean middle;

        public VipCardBean getLow() {
            return low;
        }

        public VipCardBean getMiddle() {
            return middle;
        }
    }
}
