/*
 * Holds the user's asset figures from a property reply, on top of the shared result code and
 * message. Every amount is kept as text exactly as the reply gives it. Unknown JSON keys are
 * ignored, so extra fields in the reply do not break parsing.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 我的资产（AppMyProperty）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountBean extends BaseBean {

    /** 总资产 */
    private String totalamt;
    /** 持有金额 */
    private String yetmoney;
    /** 可用余额 */
    private String usableamt;
    /** 冻结金额 */
    private String frozenamt;

    public String getTotalamt() {
        return totalamt;
    }

    public void setTotalamt(String totalamt) {
        this.totalamt = totalamt;
    }

    public String getYetmoney() {
        return yetmoney;
    }

    public void setYetmoney(String yetmoney) {
        this.yetmoney = yetmoney;
    }

    public String getUsableamt() {
        return usableamt;
    }

    public void setUsableamt(String usableamt) {
        this.usableamt = usableamt;
    }

    public String getFrozenamt() {
        return frozenamt;
    }

    public void setFrozenamt(String frozenamt) {
        this.frozenamt = frozenamt;
    }
}
