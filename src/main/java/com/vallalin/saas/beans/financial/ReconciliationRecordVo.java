/*
 * A mutable record of one reconciliation run. It holds the run id, the creation and bill dates,
 * the channel, an error flag, a file name and the revision flag and time. The file name setter
 * trims its input. Equality and hashing depend on id alone, so two instances with the same id
 * count as one in a HashSet or as a HashMap key, even when every other field differs.
 */
package com.vallalin.saas.beans.financial;

public class ReconciliationRecordVo {
	private Integer id;
	private String createTime;
	private String billDate;
	private Integer channel;
	private Boolean isError;
	private String fileName;
	private Boolean isRevised;
	private String revisedTime;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public Integer getChannel() {
		return channel;
	}
	public void setChannel(Integer channel) {
		this.channel = channel;
	}
	public Boolean getIsError() {
		return isError;
	}
	public void setIsError(Boolean isError) {
		this.isError = isError;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		// Trimming on write means " recon.csv " is stored as "recon.csv", while a null input stays
		// null.
		this.fileName = fileName == null ? null : fileName.trim();
	}

	public Boolean getIsRevised() {
		return isRevised;
	}
	public void setIsRevised(Boolean isRevised) {
		this.isRevised = isRevised;
	}
	public String getRevisedTime() {
		return revisedTime;
	}
	public void setRevisedTime(String revisedTime) {
		this.revisedTime = revisedTime;
	}

	/**
	 * The hash uses only id, which keeps it consistent with equals. For id 7 the result is 31 * 1
	 * + 7 = 38, and for a null id it is 31 * 1 + 0 = 31. Changing id while the object sits in a
	 * hash-based collection leaves it stored under its old hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}
	/**
	 * Equality requires the exact same runtime class, so an instance of a subclass never equals an
	 * instance of this class. Two instances with null ids are equal, and so are two with equal
	 * ids. Other fields do not take part in the comparison.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ReconciliationRecordVo other = (ReconciliationRecordVo) obj;
		if (id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!id.equals(other.id)) {
			return false;
		}
		return true;
	}
	/**
	 * The label printed is "ReconciliationRecord". billDate is not among the printed fields.
	 */
	@Override
	public String toString() {
		return "ReconciliationRecord ["
				+ "id=" + id + ", "
				+ "createTime=" + createTime + ", "
				+ "channel=" + channel + ", "
				+ "isError=" + isError + ", "
				+ "fileName=" + fileName + ", "
				+ "isRevised=" + isRevised + ", "
				+ "revisedTime=" + revisedTime + "]";
	}
	public String getBillDate() {
		return billDate;
	}
	public void setBillDate(String billDate) {
		this.billDate = billDate;
	}
}
