/*
 * Binds the reply to a recharge code request, keeping only the order id as text; it is null when
 * the reply has none.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 充值验证码结果（AppSendRechargeCode）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RechargeCodeBean extends BaseBean {

    /** 订单号 */
    private String ordid;

    public String getOrdid() {
        return ordid;
    }

    public void setOrdid(String ordid) {
        this.ordid = ordid;
    }
}
