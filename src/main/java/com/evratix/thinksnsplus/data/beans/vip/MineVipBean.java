/*
 * Holds the VIP level and end time as plain strings. MineVipBeanConvert keeps the whole object in
 * one database column as JSON text, so the field names are what gets written there.
 */
package com.evratix.thinksnsplus.data.beans.vip;

import java.io.Serializable;

/**
 * The VIP membership a user holds: its level ("low" or "middle") and when it ends.
 */
public class MineVipBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String level;
    private String end_time;

    public MineVipBean() {
    }

    public MineVipBean(String level, String end_time) {
        this.level = level;
        this.end_time = end_time;
    }

    public String getLevel() {
        return level;
    }

    public String getEnd_time() {
        return end_time;
    }
}
