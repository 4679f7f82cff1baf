/*
 * Binds the credit lists from four endpoints into one shape, so a change to CreditorBean affects
 * all of them. Each entry is Serializable so it can travel in an Intent to the detail screen.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 债权列表（AppCreditingAllList、AppCreditList、AppCreditingList、AppCreditedList）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreditorListBean extends BaseBean {

    /**
     * The key here is list, not data as in several other list types. The field is null when the
     * response has no such property.
     */
    private List<CreditorBean> list;

    public List<CreditorBean> getList() {
        return list;
    }

    public void setList(List<CreditorBean> list) {
        this.list = list;
    }

    /**
     * 债权；放进 Intent 传给债权详情
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CreditorBean implements Serializable {

        /**
         * Ints read 0 when the property is absent, so a missing lendId shows up as 0 rather than
         * causing an error.
         */
        private int lendId;
        private int lendType;
        private String borrowTitle;
        /** 年化利率，数值文本 */
        private String rateOfYear;
        /** 剩余天数 */
        private int leftDays;
        /** 出借金额 */
        private String lendMoney;

        public int getLendId() {
            return lendId;
        }

        public void setLendId(int lendId) {
            this.lendId = lendId;
        }

        public int getLendType() {
            return lendType;
        }

        public void setLendType(int lendType) {
            this.lendType = lendType;
        }

        public String getBorrowTitle() {
            return borrowTitle;
        }

        public void setBorrowTitle(String borrowTitle) {
            this.borrowTitle = borrowTitle;
        }

        /**
         * Every field of this class is a String or an int, which keeps Java serialization working
         * when the entry is put in an Intent. A field of a non-serializable type would make that
         * step fail.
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
    }
}
