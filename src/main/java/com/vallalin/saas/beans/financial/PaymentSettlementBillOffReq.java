/*
 * Carries a request to write off one settlement bill: the settlement ID plus a free-text
 * description, both possibly null.
 */
package com.vallalin.saas.beans.financial;

public class PaymentSettlementBillOffReq {

    private Integer settlementId;

    private String description;

    public Integer getSettlementId() {
        return settlementId;
    }

    public String getDescription() {
        return description;
    }

    public void setSettlementId(Integer settlementId) {
        this.settlementId = settlementId;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
