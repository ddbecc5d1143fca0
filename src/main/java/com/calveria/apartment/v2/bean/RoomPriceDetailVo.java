/*
 * Describes one price item of a room: rent type, charge type, bill subject, price kind, sums with
 * and without special fees, valid period, deposit subject and amount, plus record data such as ids
 * and creation time. Money and times are held as strings, so this class neither parses nor checks
 * them; it only stores and returns them.
 */
package com.calveria.apartment.v2.bean;

public class RoomPriceDetailVo {

    /**
     * Rent type as text. No code here ties it to chargeType.
     */
    private String rentType;

    //计费类型
    private int chargeType = -1;
    private String billSubjectName;

    //价格类型
    private String type;
    /**
     * Actual total, kept beside the max and min sums that leave out special fees.
     */
    private String actualPriceSum;

    //不含最大特殊费用
    private String maxSpecialPriceSum;
    //不含最小特殊费用
    private String minSpecialPriceSum;
    /**
     * Start and end of the price's period as text. No order between them is enforced.
     */
    private String startTime;
    private String endTime;
    //最大固定特殊费用
    private String maxFixedSpecial;
    //最小固定特殊费用
    private String minFixedSpecial;
    //最大特殊字段
    private String maxSpecial;
    //最小特殊字段
    private String minSpecial;
    /**
     * enable is an int flag with no named values here, and it reads 0 until set.
     */
    private int enable;
    private String createTime;
    /**
     * priceId and id are separate fields set independently, and both read 0 until set.
     */
    private int priceId;
    private int id;
    private String billSubject;
    /**
     * priceStr and priceSum are two independent strings; setting one does not update the other.
     */
    private String priceStr;
    private String priceSum;
    /**
     * ratio is a plain int, and the class applies it to no amount.
     */
    private int ratio;

    /**
     * Accessors for depositSubject, which is declared just below them.
     */
    public String getDepositSubject() {
        return depositSubject;
    }

    public void setDepositSubject(String depositSubject) {
        this.depositSubject = depositSubject;
    }

    private String depositSubject;
    /**
     * amtStr and amt are separate strings, each with its own accessors, and nothing keeps them in
     * step.
     */
    private String amtStr;
    private String amt;

    /**
     * Creator id is kept as text, unlike the int ids above.
     */
    private String createrId;

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getAmtStr() {
        return amtStr;
    }

    public void setAmtStr(String amtStr) {
        this.amtStr = amtStr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBillSubject() {
        return billSubject;
    }

    public void setBillSubject(String billSubject) {
        this.billSubject = billSubject;
    }

    public String getPriceSum() {
        return priceSum;
    }

    public void setPriceSum(String priceSum) {
        this.priceSum = priceSum;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPriceId() {
        return priceId;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns -1 until setChargeType is called, because the field starts at -1, while the other
     * int fields start at 0.
     */
    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public String getCreaterId() {
        return createrId;
    }

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMinSpecial() {
        return minSpecial;
    }

    public void setMinSpecial(String minSpecial) {
        this.minSpecial = minSpecial;
    }

    public String getMaxSpecial() {
        return maxSpecial;
    }

    public void setMaxSpecial(String maxSpecial) {
        this.maxSpecial = maxSpecial;
    }

    public String getMinFixedSpecial() {
        return minFixedSpecial;
    }

    public void setMinFixedSpecial(String minFixedSpecial) {
        this.minFixedSpecial = minFixedSpecial;
    }

    public String getMaxFixedSpecial() {
        return maxFixedSpecial;
    }

    public void setMaxFixedSpecial(String maxFixedSpecial) {
        this.maxFixedSpecial = maxFixedSpecial;
    }

    public String getMinSpecialPriceSum() {
        return minSpecialPriceSum;
    }

    public void setMinSpecialPriceSum(String minSpecialPriceSum) {
        this.minSpecialPriceSum = minSpecialPriceSum;
    }

    public String getMaxSpecialPriceSum() {
        return maxSpecialPriceSum;
    }

    public void setMaxSpecialPriceSum(String maxSpecialPriceSum) {
        this.maxSpecialPriceSum = maxSpecialPriceSum;
    }

    public String getActualPriceSum() {
        return actualPriceSum;
    }

    public void setActualPriceSum(String actualPriceSum) {
        this.actualPriceSum = actualPriceSum;
    }

    public String getBillSubjectName() {
        return billSubjectName;
    }

    public void setBillSubjectName(String billSubjectName) {
        this.billSubjectName = billSubjectName;
    }
}
