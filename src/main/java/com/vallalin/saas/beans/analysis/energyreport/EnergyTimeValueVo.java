/*
 * Holds one value at one time label, ordered by the time string and then by the value, both
 * ascending with nulls first; sorting a list of these gives a time series when the labels share
 * one fixed-width format.
 */
package com.vallalin.saas.beans.analysis.energyreport;

import java.math.BigDecimal;

public class EnergyTimeValueVo implements  Comparable<EnergyTimeValueVo> {
    public EnergyTimeValueVo() {
    }

    private String time;
    private BigDecimal value;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    @Override
    public int compareTo(EnergyTimeValueVo o) {
        if (o != null) {
            if (time == null) {
                if (o.getTime() != null) {
                    return -1;
                }
            } else {
                if (o.getTime() == null) {
                    return 1;
                } else if (!time.equals(o.getTime())) {
                    return time.compareTo(o.getTime());
                }
            }
            // Reached only when times tie; 2.0 and 2.00 fail equals, but compareTo then returns 0,
            // so they count as equal. A null argument to compareTo gives 1.
            if (value == null) {
                if (o.getValue() != null) {
                    return -1;
                }
            } else {
                if (o.getValue() == null) {
                    return 1;
                } else if (!value.equals(o.getValue())) {
                    return value.compareTo(o.getValue());
                }
            }
            return 0;
        } else {
            return 1;
        }
    }
}
