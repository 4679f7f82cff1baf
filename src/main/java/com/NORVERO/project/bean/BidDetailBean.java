package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 已登录时的标的详情（AppBidDetail，带 username），含用户状态和可用代金券
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BidDetailBean extends BaseBean {

    private String borrowtitle;
    private String borrowtypename;
    /** 年化利率，数值文本 */
    private String rateofyear;
    /** 加息利率，0 表示不加息 */
    private double exprateofyear;
    /** 融资金额 */
    private String borrowmoney;
    /** 每份金额 */
    private String unitmoney;
    /** 剩余份数 */
    private int surplusnum;
    /** 已售份数 */
    private int soldnum;
    /** 起购份数 */
    private int minlendnum;
    /** 期限，最后一个字符为单位，如 "30天" */
    private String showdateline;
    /** 完成比例，数值文本 */
    private String finishpercent;
    /** 活动页网址 */
    private String activitydesc;
    /** 合同模板网址 */
    private String contract;
    /** 项目介绍（html） */
    private String borrowdesc;
    private UserBean userinfo;
    /** 可用代金券 */
    private List<UseCouponBean> expgoldlist;

    public String getBorrowtitle() {
        return borrowtitle;
    }

    public void setBorrowtitle(String borrowtitle) {
        this.borrowtitle = borrowtitle;
    }

    public String getBorrowtypename() {
        return borrowtypename;
    }

    public void setBorrowtypename(String borrowtypename) {
        this.borrowtypename = borrowtypename;
    }

    public String getRateofyear() {
        return rateofyear;
    }

    public void setRateofyear(String rateofyear) {
        this.rateofyear = rateofyear;
    }

    public double getExprateofyear() {
        return exprateofyear;
    }

    public void setExprateofyear(double exprateofyear) {
        this.exprateofyear = exprateofyear;
    }

    public String getBorrowmoney() {
        return borrowmoney;
    }

    public void setBorrowmoney(String borrowmoney) {
        this.borrowmoney = borrowmoney;
    }

    public String getUnitmoney() {
        return unitmoney;
    }

    public void setUnitmoney(String unitmoney) {
        this.unitmoney = unitmoney;
    }

    public int getSurplusnum() {
        return surplusnum;
    }

    public void setSurplusnum(int surplusnum) {
        this.surplusnum = surplusnum;
    }

    public int getSoldnum() {
        return soldnum;
    }

    public void setSoldnum(int soldnum) {
        this.soldnum = soldnum;
    }

    public int getMinlendnum() {
        return minlendnum;
    }

    public void setMinlendnum(int minlendnum) {
        this.minlendnum = minlendnum;
    }

    public String getShowdateline() {
        return showdateline;
    }

    public void setShowdateline(String showdateline) {
        this.showdateline = showdateline;
    }

    public String getFinishpercent() {
        return finishpercent;
    }

    public void setFinishpercent(String finishpercent) {
        this.finishpercent = finishpercent;
    }

    public String getActivitydesc() {
        return activitydesc;
    }

    public void setActivitydesc(String activitydesc) {
        this.activitydesc = activitydesc;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getBorrowdesc() {
        return borrowdesc;
    }

    public void setBorrowdesc(String borrowdesc) {
        this.borrowdesc = borrowdesc;
    }

    public UserBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserBean userinfo) {
        this.userinfo = userinfo;
    }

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

        public String getUsableamt() {
            return usableamt;
        }

        public void setUsableamt(String usableamt) {
            this.usableamt = usableamt;
        }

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
