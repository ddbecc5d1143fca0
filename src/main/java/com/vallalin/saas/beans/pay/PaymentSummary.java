/*
 * Holds payment totals: income and expense counts and amounts, overall and for today. Counts and
 * the overall amounts return null when unset, while the two today amount getters return 0.00 in
 * place of null.
 */
package com.vallalin.saas.beans.pay;

public class PaymentSummary {
    private Integer incomeCount;//总收入笔数
    private Integer outputCount;//总支出笔数
    /**
     * Boxed Double, so getIncomeMoney() returns null until set; no default is substituted.
     */
    private Double incomeMoney;//总收入金额
    private Double outputMoney;//总支出金额


    private Integer todayIncomeCount;//今天的总收入笔数
    private Integer todayOutputCount;//今日总支出笔数
    private Double todayIncomeMoney;//今天的总收入金额
    private Double todayOutputMoney;//今日总支出金额

    public Integer getIncomeCount() {
        return incomeCount;
    }

    public void setIncomeCount(Integer incomeCount) {
        this.incomeCount = incomeCount;
    }

    public Integer getOutputCount() {
        return outputCount;
    }

    public void setOutputCount(Integer outputCount) {
        this.outputCount = outputCount;
    }

    public Double getIncomeMoney() {
        return incomeMoney;
    }

    public void setIncomeMoney(Double incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

    public Double getOutputMoney() {
        return outputMoney;
    }

    public void setOutputMoney(Double outputMoney) {
        this.outputMoney = outputMoney;
    }

    public Integer getTodayIncomeCount() {
        return todayIncomeCount;
    }

    public void setTodayIncomeCount(Integer todayIncomeCount) {
        this.todayIncomeCount = todayIncomeCount;
    }

    public Integer getTodayOutputCount() {
        return todayOutputCount;
    }

    public void setTodayOutputCount(Integer todayOutputCount) {
        this.todayOutputCount = todayOutputCount;
    }

    public Double getTodayIncomeMoney() {
        // Example: on a new summary this returns 0.0 while getIncomeMoney() returns null. The
        // field itself stays null, and only the getter substitutes the zero.
        return todayIncomeMoney == null ? 0.00 : todayIncomeMoney;
    }

    public void setTodayIncomeMoney(Double todayIncomeMoney) {
        this.todayIncomeMoney = todayIncomeMoney;
    }

    public Double getTodayOutputMoney() {
        // Same zero substitution for today's expense amount.
        return todayOutputMoney == null ? 0.00 : todayOutputMoney;
    }

    public void setTodayOutputMoney(Double todayOutputMoney) {
        this.todayOutputMoney = todayOutputMoney;
    }
}
