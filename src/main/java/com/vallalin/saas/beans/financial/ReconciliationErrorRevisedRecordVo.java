/*
 * A mutable record of one revision applied to a reconciliation error. It holds the error record
 * id, the revision type, the operator, the creation time, a revised flag and a description. The
 * only behaviour beyond plain accessors is that the description setter trims its input and
 * toString prints all seven fields.
 */
package com.vallalin.saas.beans.financial;

public class ReconciliationErrorRevisedRecordVo {
	private Integer id;
	private Integer errorRecordId;
	private Integer revisedType;
	private Integer operatorId;
	private String createTime;
	/**
	 * A boxed Boolean, so the flag has three states: true, false and null when unset. The
	 * accessors are named getIsRevised and setIsRevised, so JavaBeans introspection sees the
	 * property as "isRevised".
	 */
	private Boolean isRevised;
	private String description;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getErrorRecordId() {
		return errorRecordId;
	}
	public void setErrorRecordId(Integer errorRecordId) {
		this.errorRecordId = errorRecordId;
	}
	public Integer getRevisedType() {
		return revisedType;
	}
	public void setRevisedType(Integer revisedType) {
		this.revisedType = revisedType;
	}
	public Integer getOperatorId() {
		return operatorId;
	}
	public void setOperatorId(Integer operatorId) {
		this.operatorId = operatorId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public Boolean getIsRevised() {
		return isRevised;
	}
	public void setIsRevised(Boolean isRevised) {
		this.isRevised = isRevised;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		// Trimming happens on write, so a stored description never has leading or trailing
		// whitespace. For example, "  fee adjusted " is stored as "fee adjusted". A null input
		// stays null, and a value of only spaces becomes an empty string, not null.
		this.description = description == null ? null : description.trim();
	}
    /**
     * The printed label is "ReconciliationErrorRevisedRecord", not the class name, so log searches
     * must use that text.
     */
    @Override
    public String toString() {
        return "ReconciliationErrorRevisedRecord ["
                + "id=" + id + ", "
                + "errorRecordId=" + errorRecordId + ", "
                + "revisedType=" + revisedType + ", "
                + "operatorId=" + operatorId + ", "
                + "createTime=" + createTime + ", "
                + "isRevised=" + isRevised + ", "
                + "description=" + description + "]";
    }
    
}
