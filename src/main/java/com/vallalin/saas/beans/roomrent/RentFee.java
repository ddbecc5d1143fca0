/*
 * Describes a single fee line: a subject code, its display name, an amount as a Long, a remark, a
 * discount text, and two flags. Equality and the hash code depend only on subject, so two fees
 * with the same subject but different amounts count as equal. This is what lets
 * BillCloseVo.addBasicFee and list or set lookups treat the subject as the key.
 */
package com.vallalin.saas.beans.roomrent;

public class RentFee {

    private String subject;

    private String subjectName;

    private Long fee;

    private String remark;

    private String disFee;

    /**
     * Both boolean flags are primitives, so they start false and can never be null.
     */
    private boolean genBill;

    private boolean checkoutResourceBill; // 是否收资源检查单账单

    public RentFee() {}

    /**
     * Sets only subject and fee. The name, remark and discount text stay null, and both flags stay
     * false.
     */
    public RentFee(String subject, Long fee) {
        this.subject = subject;
        this.fee = fee;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public Long getFee() {
        return fee;
    }

    public void setFee(Long fee) {
        this.fee = fee;
    }

    public String getDisFee() {
        return disFee;
    }

    public void setDisFee(String disFee) {
        this.disFee = disFee;
    }

    /**
     * Returns subject's hash, or 0 when subject is null. This matches equals, so equal fees always
     * land in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return subject == null ? 0 : subject.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Because the classes are compared exactly, an instance of a subclass never equals a plain
        // RentFee, even when the subjects match.
        if (getClass() != obj.getClass()) {
            return false;
        }
        RentFee other = (RentFee) obj;
        if (subject == null) {
            if (other.subject != null) {
                return false;
            }
        } else if (!subject.equals(other.subject)) {
            return false;
        }
        return true;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isGenBill() {
        return genBill;
    }

    public void setGenBill(boolean genBill) {
        this.genBill = genBill;
    }

    public boolean isCheckoutResourceBill() {
        return checkoutResourceBill;
    }

    public void setCheckoutResourceBill(boolean checkoutResourceBill) {
        this.checkoutResourceBill = checkoutResourceBill;
    }
}
