/*
 * Holds the coin balance as a boxed Long, so it stays null until it is set. setSum lets a caller
 * replace the balance in place.
 */
package com.evratix.thinksnsplus.data.beans.integration;

import java.io.Serializable;

/**
 * A user's coin account: the balance in coins.
 */
public class IntegrationBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long sum;

    public IntegrationBean() {
    }

    public IntegrationBean(Long sum) {
        this.sum = sum;
    }

    public Long getSum() {
        return sum;
    }

    public void setSum(Long sum) {
        this.sum = sum;
    }
}
