/*
 * Binds the card details used for a recharge: bank name, card number, holder name, identity
 * number, order id and a bound-card id. All six fields are text and are bound as received, with no
 * checks here.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 充值用的银行卡信息（AppGetRechargeInfo）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RechargeInfoBean extends BaseBean {

    private String bankname;
    /** 银行卡号 */
    private String bankid;
    private String realname;
    private String idcard;
    /** 订单号 */
    private String ordid;
    private String bindcardid;

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    /**
     * Kept as text, so a long run of digits keeps every digit, which an int could not hold.
     */
    public String getBankid() {
        return bankid;
    }

    public void setBankid(String bankid) {
        this.bankid = bankid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getOrdid() {
        return ordid;
    }

    public void setOrdid(String ordid) {
        this.ordid = ordid;
    }

    public String getBindcardid() {
        return bindcardid;
    }

    public void setBindcardid(String bindcardid) {
        this.bindcardid = bindcardid;
    }
}
