/*
 * Holds the bid detail for a signed-in user. It gets every field of the anonymous detail by
 * inheritance, and adds the user's account status and the coupons usable on this bid. Jackson
 * fills it from the response and skips any property with no matching setter. The two nested types
 * are filled the same way from the userinfo object and the expgoldlist array. Both nested types
 * are Serializable, and their fields are all String, int or boolean, so they can be written out by
 * Java serialization.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 已登录时的标的详情（AppBidDetail，带 username）：未登录的详情加上用户状态和可用代金券
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BidDetailBean extends BidDetailNotBean {

    /**
     * Stays null when the response carries no userinfo object, so check it before reading any
     * status flag.
     */
    private UserBean userinfo;
    /** 可用代金券 */
    private List<UseCouponBean> expgoldlist;

    public UserBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserBean userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * Null when the response has no expgoldlist, and empty when it sends an empty array, so code
     * that loops over it has to handle both cases.
     */
    public List<UseCouponBean> getExpgoldlist() {
        return expgoldlist;
    }

    public void setExpgoldlist(List<UseCouponBean> expgoldlist) {
        this.expgoldlist = expgoldlist;
    }

    /**
     * 标的详情里的用户状态
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserBean implements Serializable {

        /** 可用余额 */
        private String usableamt;
        /** 0 未实名，1 已实名 */
        private int idcardchecked;
        /** 0 未绑卡，1 已绑卡 */
        private int bankchecked;
        /** 0 未设交易密码，1 已设 */
        private int paypwdset;

        /**
         * The balance is text. Parse it before comparing it with an amount, because a null or
         * empty value makes Double.parseDouble or new BigDecimal throw.
         */
        public String getUsableamt() {
            return usableamt;
        }

        public void setUsableamt(String usableamt) {
            this.usableamt = usableamt;
        }

        /**
         * A response without idcardchecked leaves this at 0, the same value as not verified, so a
         * missing flag reads as not verified. The same holds for bankchecked and paypwdset.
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

    /**
     * 可用代金券；checked、selected 为界面状态（已选中、满足起用金额）
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UseCouponBean implements Serializable {

        private int id;
        private String title;
        /** 面额 */
        private String goldAmt;
        /** 起用金额 */
        private String useAmt;
        private boolean checked;
        private boolean selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Face value and useAmt are both text and must be parsed to compare. For example, a useAmt
         * of "100" against an entered amount of 150 means the threshold is met, which is the case
         * selected is meant to record.
         */
        public String getGoldAmt() {
            return goldAmt;
        }

        public void setGoldAmt(String goldAmt) {
            this.goldAmt = goldAmt;
        }

        public String getUseAmt() {
            return useAmt;
        }

        public void setUseAmt(String useAmt) {
            this.useAmt = useAmt;
        }

        /**
         * This is UI state and is false after deserialization. Nothing here enforces a single
         * choice, so a caller that checks one coupon has to clear the flag on the others itself.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
