/*
 * Holds one value for a named type, ordered by the type string and then by the value, both
 * ascending with nulls first, so sorting groups entries alphabetically by type.
 */
package com.vallalin.saas.beans.analysis.energyreport;

import java.math.BigDecimal;

public class EnergyTypeValueVo implements  Comparable<EnergyTypeValueVo> {
    public EnergyTypeValueVo() {
    }

    private String type;
    private BigDecimal value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    @Override
    public int compareTo(EnergyTypeValueVo o) {
        if (o != null) {
            // Type names compare lexicographically and case-sensitively, so "Water" sorts before
            // "electric" because uppercase letters come first.
            if (type == null) {
                if (o.getType() != null) {
                    return -1;
                }
            } else {
                if (o.getType() == null) {
                    return 1;
                } else if (!type.equals(o.getType())) {
                    return type.compareTo(o.getType());
                }
            }
            // Values compare only when types tie; 2.0 and 2.00 still return 0, and a null argument
            // gives 1.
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
