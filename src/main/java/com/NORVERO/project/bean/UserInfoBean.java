/*
 * Jackson target for the account response: contact and identity fields, balances and earnings as
 * strings, and three 0/1 status flags, with unknown JSON fields ignored. The flags use the same
 * 0/1 meaning as the ints kept by UserSession, so they can be copied over unchanged.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 账户信息（AppMyAccount）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfoBean extends BaseBean {

    /**
     * Identity and card numbers are kept exactly as the server formats them, with no masking here;
     * AppUtils.maskString can hide their middle digits for display.
     */
    private String mobile;
    private String realname;
    private String idcard;
    private String bankcard;
    /** 可用余额 */
    private String usableamt;
    /** 昨日收益 */
    private String yesterdayinterest;
    /** 累计收益 */
    private String totalinterest;
    /** 0 未实名，1 已实名 */
    private int idcardchecked;
    /** 0 未绑卡，1 已绑卡 */
    private int bankchecked;
    /** 0 未设交易密码，1 已设 */
    private int paypwdset;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    /**
     * Returned exactly as received; AppUtils.formatMoney turns it into two decimals, e.g. "1000"
     * into "1000.00".
     */
    public String getUsableamt() {
        return usableamt;
    }

    public void setUsableamt(String usableamt) {
        this.usableamt = usableamt;
    }

    public String getYesterdayinterest() {
        return yesterdayinterest;
    }

    public void setYesterdayinterest(String yesterdayinterest) {
        this.yesterdayinterest = yesterdayinterest;
    }

    public String getTotalinterest() {
        return totalinterest;
    }

    public void setTotalinterest(String totalinterest) {
        this.totalinterest = totalinterest;
    }

    /**
     * An int field missing from the JSON keeps Java's default 0, so an absent flag reads as not
     * verified.
     */
    public int getIdcardchecked() {
        return idcardchecked;
    }

    public void setIdcardchecked(int idcardchecked) {
        this.idcardchecked = idcardchecked;
    }

    public int getBankchecked() {
        return bankchecked;
    }

    public void setBankchecked(int bankchecked) {
        this.bankchecked = bankchecked;
    }

    public int getPaypwdset() {
        return paypwdset;
    }

    public void setPaypwdset(int paypwdset) {
        this.paypwdset = paypwdset;
    }
}
