/*
 * Extends RoomVo with one repair record: its date, an equipment name, a repair type with a
 * separately set description string, and a remark.
 */
package com.vallalin.saas.beans.analysis;

import java.sql.Date;

public class RepairRecordVo extends RoomVo {

    // 客诉时间
    private Date repairDate;

    // 问题
    private String equName;

    // 维修类型
    private String repairType;

    /**
     * Set independently of repairType. Nothing here derives one from the other, so the two can
     * disagree if only one is updated.
     */
    private String repairTypeDesc;

    // 备注
    private String remark;

    public String getRepairType() {
        return repairType;
    }

    public void setRepairType(String repairType) {
        this.repairType = repairType;
    }

    public String getRepairTypeDesc() {
        return repairTypeDesc;
    }

    public void setRepairTypeDesc(String repairTypeDesc) {
        this.repairTypeDesc = repairTypeDesc;
    }

    /**
     * The date is a java.sql.Date, which carries a calendar day suited to SQL DATE columns.
     */
    public Date getRepairDate() {
        return repairDate;
    }

    public void setRepairDate(Date repairDate) {
        this.repairDate = repairDate;
    }

    public String getEquName() {
        return equName;
    }

    public void setEquName(String equName) {
        this.equName = equName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
