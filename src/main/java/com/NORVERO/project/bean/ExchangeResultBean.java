/*
 * Binds the result of a points exchange, keeping only the order id as text; it is null when the
 * response omits it.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 兑换结果（AppShopping）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExchangeResultBean extends BaseBean {

    private String orderid;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
