/*
 * Holds query filters for reconciliation records: exact values such as channel, error and revised
 * flags, file name and bill date, plus minimum and maximum bounds for creation time and bill date,
 * with paging passed through to CommonKey. Identity is by id alone, so equals and hashCode treat
 * two keys with the same id as the same entry whatever their other filters.
 */
package com.vallalin.saas.beans.financial.key;

import com.vallalin.saas.beans.query.CommonKey;

public class ReconciliationRecordKeyVo extends CommonKey {

    private Integer id;

    private String createTime;

    private Integer channel;

    private Boolean isError;

    private String fileName;

    private Boolean isRevised;

    private String revisedTime;

    private String billDate;

    /**
     * These bounds are raw strings; nothing here parses them or checks their order.
     */
    private String minCreateTime;
    private String maxCreateTime;

    private String minBillDate;
    private String maxBillDate;

	public ReconciliationRecordKeyVo(){}
    
    public ReconciliationRecordKeyVo(Integer pageNo,Integer pageSize) {
		super(pageNo, pageSize);
	}

    public String getMinCreateTime() {
		return minCreateTime;
	}

	public String getMaxCreateTime() {
		return maxCreateTime;
	}

	public String getMinBillDate() {
		return minBillDate;
	}

	public String getMaxBillDate() {
		return maxBillDate;
	}

	public void setMinCreateTime(String minCreateTime) {
		this.minCreateTime = minCreateTime;
	}

	public void setMaxCreateTime(String maxCreateTime) {
		this.maxCreateTime = maxCreateTime;
	}

	public void setMinBillDate(String minBillDate) {
		this.minBillDate = minBillDate;
	}

	public void setMaxBillDate(String maxBillDate) {
		this.maxBillDate = maxBillDate;
	}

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
        // Only the file name is trimmed; the time and date strings are stored as passed.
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

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only id feeds the hash. A null id gives 31 * 1 + 0 = 31, and id 5 gives 31 + 5 = 36,
		// which matches equals because it also compares id alone.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ReconciliationRecordKeyVo other = (ReconciliationRecordKeyVo) obj;
		// Any two keys whose ids are both null compare equal, so in a HashSet they collapse into
		// one entry.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// The label reads ReconciliationRecord, and the text leaves out billDate, the range bounds
		// and the paging values.
		return "ReconciliationRecord [id=" + id + ", createTime=" + createTime + ", channel=" + channel + ", isError="
				+ isError + ", fileName=" + fileName + ", isRevised=" + isRevised + ", revisedTime=" + revisedTime
				+ "]";
	}

	public String getBillDate() {
		return billDate;
	}

	public void setBillDate(String billDate) {
		this.billDate = billDate;
	}

}
