/*
 * Binds the exchange history list. Each entry has a title, status text, trade time, quantity and
 * points per unit. The product detail reuses this entry type for its trade list, so changing it
 * changes both responses.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 兑换记录
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExchangeRecordListBean extends BaseBean {

    private List<ExchangeRecordBean> exchangelist;

    public List<ExchangeRecordBean> getExchangelist() {
        return exchangelist;
    }

    public void setExchangelist(List<ExchangeRecordBean> exchangelist) {
        this.exchangelist = exchangelist;
    }

    /**
     * 兑换记录的一项
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ExchangeRecordBean {

        private String title;
        private String status;
        private String tradetime;
        /** 兑换数量 */
        private int buycount;
        /** 单价积分 */
        private int integral;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTradetime() {
            return tradetime;
        }

        public void setTradetime(String tradetime) {
            this.tradetime = tradetime;
        }

        /**
         * Both counts are ints and read 0 when missing. Total points for a record would be
         * buycount × integral, so 3 × 500 gives 1500, and a very large product exceeds the int
         * range unless widened to long first.
         */
        public int getBuycount() {
            return buycount;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }
    }
}
