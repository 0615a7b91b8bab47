/*
 * One VIP card as found under VipConfigBean.config. setting lists the durations and prices the
 * card is sold at, and the boolean getters use get rather than is.
 */
package com.evratix.thinksnsplus.data.beans.vip;

import java.io.Serializable;
import java.util.List;

/**
 * A VIP card ("low" or "middle"): its name, the durations it is sold for and what it grants.
 */
public class VipCardBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String level;
    private String name;
    private boolean enable;
    private boolean createPrivateTopic;
    /**
     * Null when no setting was sent, so check it before iterating.
     */
    private List<VipCostBean> setting;

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public boolean getEnable() {
        return enable;
    }

    public boolean getCreatePrivateTopic() {
        return createPrivateTopic;
    }

    public List<VipCostBean> getSetting() {
        return setting;
    }
}
