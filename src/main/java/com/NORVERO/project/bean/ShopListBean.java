/*
 * Binds the points shop page: shoplist holds the products and total holds the user's available
 * points. Jackson binds by property name, so declaring total after the list methods does not
 * affect reading.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 积分商城商品
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopListBean extends BaseBean {

    private List<ShopBean> shoplist;

    public List<ShopBean> getShoplist() {
        return shoplist;
    }

    public void setShoplist(List<ShopBean> shoplist) {
        this.shoplist = shoplist;
    }

    /** 用户可用积分 */
    private int total;

    /**
     * With a total of 800, a product needing 500 points is affordable and one needing 1000 is not.
     * A missing total reads 0, which makes every priced product look unaffordable.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * 商品
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ShopBean {

        private int shopid;
        private String imageurl;
        private String title;
        /** 所需积分 */
        private int integral;
        /** 库存 */
        private int leftcount;

        /**
         * A missing shopid reads 0, so a 0 here cannot be told apart from a missing id.
         */
        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        /**
         * A value of 0 means no stock, and an absent value also reads 0.
         */
        public int getLeftcount() {
            return leftcount;
        }

        public void setLeftcount(int leftcount) {
            this.leftcount = leftcount;
        }
    }
}
