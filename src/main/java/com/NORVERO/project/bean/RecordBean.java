/*
 * Holds one investment record, bound from the record list and put into an Intent for the detail
 * screen, which is why it is Serializable. Amounts and dates arrive as text and are shown as
 * received, and leftDays is the only numeric field. All fields are String or int, and a
 * non-serializable field would break the Intent step.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 投资记录；放进 Intent 传给投资详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordBean implements Serializable {

    private String borrowTitle;
    private String statusName;
    /** 剩余天数 */
    private int leftDays;
    /** 认购金额 */
    private String lendMoney;
    /** 累计收益 */
    private String totalIncome;
    /** 昨日收益 */
    private String yesterDayIncome;
    /** 购买时间 */
    private String lendDate;
    /** 合同网址 */
    private String contract;

    public String getBorrowTitle() {
        return borrowTitle;
    }

    public void setBorrowTitle(String borrowTitle) {
        this.borrowTitle = borrowTitle;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Reads 0 both when the record has no days left and when the response omits the property.
     */
    public int getLeftDays() {
        return leftDays;
    }

    public void setLeftDays(int leftDays) {
        this.leftDays = leftDays;
    }

    public String getLendMoney() {
        return lendMoney;
    }

    public void setLendMoney(String lendMoney) {
        this.lendMoney = lendMoney;
    }

    /**
     * Income values are text. Parse them before comparing or summing: "12.30" and "0.45" add to
     * 12.75 only after conversion.
     */
    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getYesterDayIncome() {
        return yesterDayIncome;
    }

    public void setYesterDayIncome(String yesterDayIncome) {
        this.yesterDayIncome = yesterDayIncome;
    }

    public String getLendDate() {
        return lendDate;
    }

    public void setLendDate(String lendDate) {
        this.lendDate = lendDate;
    }

    /**
     * A web address held as received, and nothing here checks its form.
     */
    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }
}
