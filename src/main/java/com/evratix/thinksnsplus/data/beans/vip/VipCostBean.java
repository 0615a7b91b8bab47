/*
 * One price option of a card, with its duration named by COST_MONTH, COST_SEASON or COST_YEAR.
 * choosed is transient, so Java serialization skips it and Gson ignores it by default. The pick is
 * therefore local state that comes back false.
 */
package com.evratix.thinksnsplus.data.beans.vip;

import java.io.Serializable;

/**
 * One duration a VIP card is sold for, with its price; choosed marks the one the user picked.
 */
public class VipCostBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final String COST_MONTH = "month";
    public static final String COST_SEASON = "season";
    public static final String COST_YEAR = "year";

    private String duration;
    /**
     * A float, so a price such as 29.9 is held with float rounding.
     */
    private float price;
    private boolean enable;
    private transient boolean choosed;

    public String getDuration() {
        return duration;
    }

    public float getPrice() {
        return price;
    }

    public boolean getEnable() {
        return enable;
    }

    public boolean getChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
