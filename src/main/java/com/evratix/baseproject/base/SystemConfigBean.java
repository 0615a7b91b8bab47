/*
 * Gson fills this tree from the server's settings JSON. SerializedName maps snake_case keys to
 * camelCase fields, while the nested beans use the JSON names as their field names. TSFragment
 * reads one instance from AppConfigDataHandler in onCreate, so every screen works from the same
 * settings. Fields missing from the JSON stay null, false or 0.
 */
package com.evratix.baseproject.base;

import com.evratix.thinksnsplus.data.beans.GiftBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The server's start-up settings (its "bootstrappers"): the VIP switch, the name of the coins,
 * the invite section, the mall, the coin recharge and withdrawal rules and the reward gifts.
 */
public class SystemConfigBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * False when the key is missing, since Gson leaves primitives at their default value.
     */
    @SerializedName("vip_switch")
    private boolean vipSwitch;
    @SerializedName("gold_name")
    private String goldName;
    private InviteConfigBean invite;
    private MallConfigBean mall;
    /**
     * Read from the JSON key currency; the class name differs from the key.
     */
    private IntegrationConfigBean currency;
    private List<GiftBean> gifts;

    public boolean isVipSwitch() {
        return vipSwitch;
    }

    public String getGoldName() {
        return goldName;
    }

    public InviteConfigBean getInvite() {
        return invite;
    }

    public MallConfigBean getMall() {
        return mall;
    }

    public IntegrationConfigBean getCurrency() {
        return currency;
    }

    public List<GiftBean> getGifts() {
        return gifts;
    }

    public static class InviteConfigBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Boxed, so an absent value reads as null rather than 0, and unboxing it without a check
         * throws NullPointerException.
         */
        private Integer invitee_score;
        private String app_download_url;

        public Integer getInvitee_score() {
            return invitee_score;
        }

        public String getApp_download_url() {
            return app_download_url;
        }
    }

    public static class MallConfigBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Filled from a nested object holding the icon's address and storage name.
         */
        private Avatar all_categories_icon;

        public Avatar getAll_categories_icon() {
            return all_categories_icon;
        }
    }

    public static class IntegrationConfigBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Kept as an int, so a missing key reads as 0.
         */
        @SerializedName("recharge_ratio")
        private int rechargeRatio;
        @SerializedName("recharge_options")
        private List<Long> rechargeOptions;
        private String rule;

        public int getRechargeRatio() {
            return rechargeRatio;
        }

        public String getRule() {
            return rule;
        }
    }
}
