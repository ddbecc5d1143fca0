/*
 * Holds two balance totals as primitive longs, so an unset total reads as 0 rather than null.
 */
package com.vallalin.saas.beans.financial;

public class BalanceSummary {

    /**
     * 门店账户总余额
     */
    private long platformBalance;

    /**
     * 员工账户总余额
     */
    private long nonPlatformBalance;

    public long getPlatformBalance() {
        return platformBalance;
    }

    /**
     * Takes any long value, including a negative one, without checking it.
     */
    public void setPlatformBalance(long platformBalance) {
        this.platformBalance = platformBalance;
    }

    public long getNonPlatformBalance() {
        return nonPlatformBalance;
    }

    public void setNonPlatformBalance(long nonPlatformBalance) {
        this.nonPlatformBalance = nonPlatformBalance;
    }
}
