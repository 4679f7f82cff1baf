/*
 * Binds the detail of one credit holding: title, rate, remaining days, amount lent, lend time and
 * end date. Rate and money are text to parse before arithmetic. leftDays is an int that reads 0
 * when the response omits it, the same as a holding with no days left.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 债权详情（AppCreditDetail）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreditDetailBean extends BaseBean {

    private String borrowTitle;
    private String rateOfYear;
    private int leftDays;
    private String lendMoney;
    private String lendTime;
    private String endDate;

    public String getBorrowTitle() {
        return borrowTitle;
    }

    public void setBorrowTitle(String borrowTitle) {
        this.borrowTitle = borrowTitle;
    }

    /**
     * These names are camel case, unlike most responses here, so the JSON keys must use the same
     * casing for Jackson to bind them.
     */
    public String getRateOfYear() {
        return rateOfYear;
    }

    public void setRateOfYear(String rateOfYear) {
        this.rateOfYear = rateOfYear;
    }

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

    public String getLendTime() {
        return lendTime;
    }

    public void setLendTime(String lendTime) {
        this.lendTime = lendTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
