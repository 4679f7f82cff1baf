/*
 * Jackson target for a trade history response: a list of entries, each holding its type, amount,
 * date and the balance after the trade, all kept as the raw strings the server sent. Unknown JSON
 * fields are skipped at both levels.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 交易明细（AppTradeList）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TradeDetailListBean extends BaseBean {

    /**
     * Stays null when the response has no data field, so check it before iterating.
     */
    private List<TradeDetailBean> data;

    public List<TradeDetailBean> getData() {
        return data;
    }

    public void setData(List<TradeDetailBean> data) {
        this.data = data;
    }

    /**
     * 交易明细的一项
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TradeDetailBean {

        /**
         * All four values are strings, so any number formatting or arithmetic is left to whoever
         * reads the bean.
         */
        private String tradetype;
        private String trademoney;
        private String tradedate;
        /** 交易后余额 */
        private String leftmoney;

        public String getTradetype() {
            return tradetype;
        }

        public void setTradetype(String tradetype) {
            this.tradetype = tradetype;
        }

        public String getTrademoney() {
            return trademoney;
        }

        public void setTrademoney(String trademoney) {
            this.trademoney = trademoney;
        }

        public String getTradedate() {
            return tradedate;
        }

        public void setTradedate(String tradedate) {
            this.tradedate = tradedate;
        }

        public String getLeftmoney() {
            return leftmoney;
        }

        public void setLeftmoney(String leftmoney) {
            this.leftmoney = leftmoney;
        }
    }
}
