/*
 * Binds either the recharge or the withdrawal record list into the same shape; data is null when
 * the response has no data array.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 充值记录（AppRechargeList）、提现记录（AppWithdrawList）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RechargeRecordListBean extends BaseBean {

    private List<RechargeRecordBean> data;

    public List<RechargeRecordBean> getData() {
        return data;
    }

    public void setData(List<RechargeRecordBean> data) {
        this.data = data;
    }
}
