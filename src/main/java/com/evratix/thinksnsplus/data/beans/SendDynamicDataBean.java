package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * What a new dynamic belongs to: a question it answers, or goods it is about.
 */
public class SendDynamicDataBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int QA_ANSWER_DYNAMIC = 1;
    public static final int GOODS_DYNAMIC = 2;
    private int dynamicBelong;
    private long sourceId;

    public SendDynamicDataBean(int dynamicBelong, long sourceId) {
        this.dynamicBelong = dynamicBelong;
        this.sourceId = sourceId;
    }

    public int getDynamicBelong() {
        return dynamicBelong;
    }

    public long getSourceId() {
        return sourceId;
    }
}
