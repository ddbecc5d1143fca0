/*
 * Holds one room's energy use and its fee as BigDecimal values; the class exposes getters only and
 * never assigns either field.
 */
package com.vallalin.saas.beans.analysis.energyreport;

import java.math.BigDecimal;

/**
 * 单个房间的能耗明细
 */
public class EnergyPropertyReportRoomDetailVo {

    /**
     * 能耗
     */
    private BigDecimal energy;

    /**
     * 费用
     */
    private BigDecimal fee;

    public BigDecimal getEnergy() {
        return energy;
    }

    public BigDecimal getFee() {
        return fee;
    }
}
