/*
 * String values for a contract: parties A and B with A's agent and phone and B's id and phone. It
 * also holds the aYear/aMonth/aDay and bYear/bMonth/bDay parts, the lease start and end split the
 * same way, and the address, devices, rent, deposit, payment cycle, term, fees, a remark and a
 * file name. Each accessor passes its value straight through, so numbers and dates arrive already
 * formatted and are never checked or combined here.
 */
package com.vallalin.saas.beans.contract;

public class ContractVariable {

    private String partA;
    private String partB;
    /**
     * Date parts are separate strings, and nothing checks that they form a real date; for example,
     * a month of "13" is accepted.
     */
    private String aYear;
    private String aMonth;
    private String aDay;
    private String bYear;
    private String bMonth;
    private String bDay;
    /**
     * Start and end parts are independent, and no ordering between them is enforced.
     */
    private String startY;
    private String startM;
    private String startD;
    private String endY;
    private String endM;
    private String endD;
    private String address;
    private String devices;
    private String rent;
    private String payTerm;
    private String deposit;
    private String rentTerm;
    private String remark;
    private String partAagent;
    private String partBid;
    private String partAphone;
    private String partBphone;
    /**
     * Fees are free text like rent and deposit, so any amount format is up to whoever sets them.
     */
    private String serviceCharge;
    private String wifiFee;
    private String propertyFee;
    // 合同文件名称
    private String ctrFileName;

    public String getPartA() {
        return partA;
    }

    public void setPartA(String partA) {
        this.partA = partA;
    }

    public String getPartB() {
        return partB;
    }

    public void setPartB(String partB) {
        this.partB = partB;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDevices() {
        return devices;
    }

    public void setDevices(String devices) {
        this.devices = devices;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getPayTerm() {
        return payTerm;
    }

    public void setPayTerm(String payTerm) {
        this.payTerm = payTerm;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getRentTerm() {
        return rentTerm;
    }

    public void setRentTerm(String rentTerm) {
        this.rentTerm = rentTerm;
    }

    public String getStartY() {
        return startY;
    }

    public void setStartY(String startY) {
        this.startY = startY;
    }

    public String getStartM() {
        return startM;
    }

    public void setStartM(String startM) {
        this.startM = startM;
    }

    public String getStartD() {
        return startD;
    }

    public void setStartD(String startD) {
        this.startD = startD;
    }

    public String getEndY() {
        return endY;
    }

    public void setEndY(String endY) {
        this.endY = endY;
    }

    public String getEndM() {
        return endM;
    }

    public void setEndM(String endM) {
        this.endM = endM;
    }

    public String getEndD() {
        return endD;
    }

    public void setEndD(String endD) {
        this.endD = endD;
    }

    /**
     * Keeps a lowercase letter after "get" (getaYear, not getAYear). Under the JavaBeans naming
     * rule, getaYear maps to the property "aYear", while getAYear would map to "AYear", which
     * changes the name that reflection-based binding sees.
     */
    public String getaYear() {
        return aYear;
    }

    public void setaYear(String aYear) {
        this.aYear = aYear;
    }

    public String getaMonth() {
        return aMonth;
    }

    public void setaMonth(String aMonth) {
        this.aMonth = aMonth;
    }

    public String getaDay() {
        return aDay;
    }

    public void setaDay(String aDay) {
        this.aDay = aDay;
    }

    /**
     * The b-prefixed date parts follow the same lowercase accessor pattern for the same reason.
     */
    public String getbYear() {
        return bYear;
    }

    public void setbYear(String bYear) {
        this.bYear = bYear;
    }

    public String getbMonth() {
        return bMonth;
    }

    public void setbMonth(String bMonth) {
        this.bMonth = bMonth;
    }

    public String getbDay() {
        return bDay;
    }

    public void setbDay(String bDay) {
        this.bDay = bDay;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * These accessors use normal capitalisation, so the JavaBeans property names come out as
     * partAagent, partBid, partAphone and partBphone.
     */
    public String getPartAagent() {
        return partAagent;
    }

    public void setPartAagent(String partAagent) {
        this.partAagent = partAagent;
    }

    public String getPartBid() {
        return partBid;
    }

    public void setPartBid(String partBid) {
        this.partBid = partBid;
    }

    public String getPartAphone() {
        return partAphone;
    }

    public void setPartAphone(String partAphone) {
        this.partAphone = partAphone;
    }

    public String getPartBphone() {
        return partBphone;
    }

    public void setPartBphone(String partBphone) {
        this.partBphone = partBphone;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getWifiFee() {
        return wifiFee;
    }

    public void setWifiFee(String wifiFee) {
        this.wifiFee = wifiFee;
    }

    public String getPropertyFee() {
        return propertyFee;
    }

    public void setPropertyFee(String propertyFee) {
        this.propertyFee = propertyFee;
    }

    /**
     * Plain name string; no path or extension handling happens here.
     */
    public String getCtrFileName() {
        return ctrFileName;
    }

    public void setCtrFileName(String ctrFileName) {
        this.ctrFileName = ctrFileName;
    }
}
