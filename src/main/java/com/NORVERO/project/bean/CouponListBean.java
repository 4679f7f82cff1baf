/*
 * Binds the user's reward list, where explist becomes CouponBean entries that carry title, face
 * value and end date, all as text. Unlike the coupons in the bid detail, these have no id or UI
 * flags and are not Serializable.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 我的奖励列表（AppMyExpGold）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CouponListBean extends BaseBean {

    private List<CouponBean> explist;

    public List<CouponBean> getExplist() {
        return explist;
    }

    public void setExplist(List<CouponBean> explist) {
        this.explist = explist;
    }

    /**
     * 奖励券
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CouponBean {

        private String title;
        /** 面额 */
        private String goldAmt;
        /** 有效期至 */
        private String enddate;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Face value is text, so parse it before summing. "5" and "10" add to 15 only after
         * conversion, while joining the strings gives "510".
         */
        public String getGoldAmt() {
            return goldAmt;
        }

        public void setGoldAmt(String goldAmt) {
            this.goldAmt = goldAmt;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }
    }
}
