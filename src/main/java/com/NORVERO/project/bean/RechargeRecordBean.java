/*
 * Holds one entry shared by the recharge and withdrawal lists, so changing a field here affects
 * both. Type, amount, date and status are all text and shown as received. The amount must be
 * parsed before any sum, and a null value fails parsing.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 充值、提现记录的一项
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RechargeRecordBean {

    private String tradetype;
    private String trademoney;
    private String tradedate;
    private String status;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
