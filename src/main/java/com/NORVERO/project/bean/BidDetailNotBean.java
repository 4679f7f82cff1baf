/*
 * Holds the bid detail shown to anonymous users and is the base that the signed-in detail extends,
 * so a field added here also appears there. Jackson binds each response property to the setter of
 * the same name and ignores the rest. Most amounts and rates arrive as text and must be parsed
 * before arithmetic. Share counts and the boost rate are numeric and fall back to 0 when the
 * response leaves them out.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 未登录时的标的详情（AppBidDetail，不带 username）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BidDetailNotBean extends BaseBean {

    private String borrowtitle;
    private String borrowtypename;
    /** 年化利率，数值文本 */
    private String rateofyear;
    /** 加息利率，0 表示不加息 */
    private double exprateofyear;
    /** 融资金额 */
    private String borrowmoney;
    /** 每份金额 */
    private String unitmoney;
    /** 剩余份数 */
    private int surplusnum;
    /** 已售份数 */
    private int soldnum;
    /** 起购份数 */
    private int minlendnum;
    /** 期限，最后一个字符为单位，如 "30天" */
    private String showdateline;
    /** 完成比例，数值文本 */
    private String finishpercent;
    /** 活动页网址 */
    private String activitydesc;
    /** 合同模板网址 */
    private String contract;
    /** 项目介绍（html） */
    private String borrowdesc;

    public String getBorrowtitle() {
        return borrowtitle;
    }

    public void setBorrowtitle(String borrowtitle) {
        this.borrowtitle = borrowtitle;
    }

    public String getBorrowtypename() {
        return borrowtypename;
    }

    public void setBorrowtypename(String borrowtypename) {
        this.borrowtypename = borrowtypename;
    }

    /**
     * Numeric text such as "8.5". A null or empty value makes Double.parseDouble throw, so guard
     * before parsing.
     */
    public String getRateofyear() {
        return rateofyear;
    }

    public void setRateofyear(String rateofyear) {
        this.rateofyear = rateofyear;
    }

    /**
     * Being a double, 0 here covers both an explicit zero boost and a missing property. To test
     * for a boost, use exprateofyear > 0.
     */
    public double getExprateofyear() {
        return exprateofyear;
    }

    public void setExprateofyear(double exprateofyear) {
        this.exprateofyear = exprateofyear;
    }

    public String getBorrowmoney() {
        return borrowmoney;
    }

    public void setBorrowmoney(String borrowmoney) {
        this.borrowmoney = borrowmoney;
    }

    public String getUnitmoney() {
        return unitmoney;
    }

    public void setUnitmoney(String unitmoney) {
        this.unitmoney = unitmoney;
    }

    /**
     * Counts are whole shares of unitmoney, so buying 3 shares at a unitmoney of "100" commits
     * 300. Each count reads 0 when the response omits it.
     */
    public int getSurplusnum() {
        return surplusnum;
    }

    public void setSurplusnum(int surplusnum) {
        this.surplusnum = surplusnum;
    }

    public int getSoldnum() {
        return soldnum;
    }

    public void setSoldnum(int soldnum) {
        this.soldnum = soldnum;
    }

    public int getMinlendnum() {
        return minlendnum;
    }

    public void setMinlendnum(int minlendnum) {
        this.minlendnum = minlendnum;
    }

    /**
     * In the documented form, the number is everything before the last character and the unit is
     * that character, so "30天" gives "30" and "天". An empty string has no last character, so check
     * the length before calling substring(length() - 1).
     */
    public String getShowdateline() {
        return showdateline;
    }

    public void setShowdateline(String showdateline) {
        this.showdateline = showdateline;
    }

    public String getFinishpercent() {
        return finishpercent;
    }

    public void setFinishpercent(String finishpercent) {
        this.finishpercent = finishpercent;
    }

    public String getActivitydesc() {
        return activitydesc;
    }

    public void setActivitydesc(String activitydesc) {
        this.activitydesc = activitydesc;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    /**
     * HTML text, like the web addresses in activitydesc and contract. All are held as received,
     * with no checks here.
     */
    public String getBorrowdesc() {
        return borrowdesc;
    }

    public void setBorrowdesc(String borrowdesc) {
        this.borrowdesc = borrowdesc;
    }
}
