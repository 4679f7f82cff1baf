/*
 * Maps one item of a bid list reply: ids, title and type name, rates, term, share counts, progress
 * and sale status. Unlike the list beans, it does not extend BaseBean, so it carries no result
 * code or message. The rate and the finish percent are kept as text. The share counts and the
 * added rate are primitives, which default to 0 when the reply omits them.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 标的列表的一项（AppBidList、AppHomeBid）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BidBean {

    private int productid;
    private String borrowid;
    private String borrowtitle;
    private String borrowtypename;
    /** 年化利率，数值文本 */
    private String rateofyear;
    /** 加息利率，0 表示不加息 */
    private double exprateofyear;
    /** 期限，最后一个字符为单位，如 "30天" */
    private String showdateline;
    /** 剩余份数 */
    private int surplusnum;
    /** 已售份数 */
    private int soldnum;
    /** 起投份数 */
    private int minlendnum;
    /** 完成比例，数值文本 */
    private String finishpercent;
    /** 销售状态名称，如 "销售中" */
    private String borrowstatusName;

    /**
     * productid is an int while borrowid is text, so the two ids are kept in different forms.
     */
    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public String getBorrowid() {
        return borrowid;
    }

    public void setBorrowid(String borrowid) {
        this.borrowid = borrowid;
    }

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
     * Text, so callers parse it before doing arithmetic or comparisons.
     */
    public String getRateofyear() {
        return rateofyear;
    }

    public void setRateofyear(String rateofyear) {
        this.rateofyear = rateofyear;
    }

    /**
     * A primitive, so it is 0 when the reply omits it, which its field comment reads as no added
     * rate.
     */
    public double getExprateofyear() {
        return exprateofyear;
    }

    public void setExprateofyear(double exprateofyear) {
        this.exprateofyear = exprateofyear;
    }

    /**
     * For "30天", dropping the last character leaves "30" and keeping it gives the unit.
     */
    public String getShowdateline() {
        return showdateline;
    }

    public void setShowdateline(String showdateline) {
        this.showdateline = showdateline;
    }

    /**
     * The remaining and sold share counts are separate fields, and each is 0 when it is absent.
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

    /**
     * The minimum number of shares per investment; it is 0 when the reply omits it.
     */
    public int getMinlendnum() {
        return minlendnum;
    }

    public void setMinlendnum(int minlendnum) {
        this.minlendnum = minlendnum;
    }

    /**
     * Text, so it is parsed before use as a number, for example "45.5" for a progress value.
     */
    public String getFinishpercent() {
        return finishpercent;
    }

    public void setFinishpercent(String finishpercent) {
        this.finishpercent = finishpercent;
    }

    public String getBorrowstatusName() {
        return borrowstatusName;
    }

    public void setBorrowstatusName(String borrowstatusName) {
        this.borrowstatusName = borrowstatusName;
    }
}
