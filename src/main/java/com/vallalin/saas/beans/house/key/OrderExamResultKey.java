/*
 * Holds the values for an exam-result lookup, extending CommonKey. Every field defaults to null
 * until its setter is called.
 */
package com.vallalin.saas.beans.house.key;

import com.vallalin.saas.beans.query.CommonKey;

public class OrderExamResultKey extends CommonKey {

    private Integer centerId;

    private String subject;

    private String payType;

    /**
     * Boxed Boolean. Unboxing it to boolean while it is still null throws NullPointerException.
     */
    private Boolean payed;

    public Integer getCenterId() {
        return centerId;
    }

    public void setCenterId(Integer centerId) {
        this.centerId = centerId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public Boolean getPayed() {
        return payed;
    }

    public void setPayed(Boolean payed) {
        this.payed = payed;
    }
}
