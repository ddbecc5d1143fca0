/*
 * Holds a staff member's profile as plain getters and setters. Many fields are typed Object, so a
 * caller must check the runtime type before using the value as a number or text. The int fields
 * (staffId, registerId, customerId, onDuty) default to 0, so an unset value cannot be told apart
 * from a real 0.
 */
package com.calveria.apartment.v2.bean;

public class StaffBean {

    /**
     * Primitive ints here, while the other id fields such as roleId and orgId below are Object.
     */
    private int staffId;
    /**
     * Object-typed fields accept any value through their setters with no conversion, and callers
     * must cast what the getters return.
     */
    private Object roleId;
    private Object dutyTypeId;
    private Object orgId;
    private int registerId;
    private Object managerId;
    private Object staffCode;
    private String staffName;
    private String mobile;
    private int customerId;
    private Object headPicId;
    private Object customerNo;
    /**
     * Duty state is kept as a plain int, and this class gives no meaning to particular values.
     */
    private int onDuty;
    /**
     * The picture URL is typed Object, not String, so it must be cast or converted before use as a
     * link.
     */
    private Object headPicUrl;
    private String roleName;
    private Object centerId;
    private Object centerName;
    private Object orgName;

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public Object getRoleId() {
        return roleId;
    }

    public void setRoleId(Object roleId) {
        this.roleId = roleId;
    }

    public Object getDutyTypeId() {
        return dutyTypeId;
    }

    public void setDutyTypeId(Object dutyTypeId) {
        this.dutyTypeId = dutyTypeId;
    }

    public Object getOrgId() {
        return orgId;
    }

    public void setOrgId(Object orgId) {
        this.orgId = orgId;
    }

    public int getRegisterId() {
        return registerId;
    }

    public void setRegisterId(int registerId) {
        this.registerId = registerId;
    }

    public Object getManagerId() {
        return managerId;
    }

    public void setManagerId(Object managerId) {
        this.managerId = managerId;
    }

    public Object getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(Object staffCode) {
        this.staffCode = staffCode;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public Object getHeadPicId() {
        return headPicId;
    }

    public void setHeadPicId(Object headPicId) {
        this.headPicId = headPicId;
    }

    public Object getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(Object customerNo) {
        this.customerNo = customerNo;
    }

    public int getOnDuty() {
        return onDuty;
    }

    public void setOnDuty(int onDuty) {
        this.onDuty = onDuty;
    }

    public Object getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(Object headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Object getCenterId() {
        return centerId;
    }

    public void setCenterId(Object centerId) {
        this.centerId = centerId;
    }

    public Object getCenterName() {
        return centerName;
    }

    public void setCenterName(Object centerName) {
        this.centerName = centerName;
    }

    public Object getOrgName() {
        return orgName;
    }

    public void setOrgName(Object orgName) {
        this.orgName = orgName;
    }
}
