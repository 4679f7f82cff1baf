/*
 * Binds the product detail response in two parts. detail holds the product itself, and tradelist
 * holds its exchanges using the entry type of the exchange history list. Points and stock are ints
 * and read 0 when absent, while price and description stay as text.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 商品详情（AppShopDetail）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductBean extends BaseBean {

    private ProductDetailBean detail;
    /** 兑换记录 */
    private List<ExchangeRecordListBean.ExchangeRecordBean> tradelist;

    /**
     * Null when the response has no detail object, so check it before reading any product field.
     */
    public ProductDetailBean getDetail() {
        return detail;
    }

    public void setDetail(ProductDetailBean detail) {
        this.detail = detail;
    }

    public List<ExchangeRecordListBean.ExchangeRecordBean> getTradelist() {
        return tradelist;
    }

    public void setTradelist(List<ExchangeRecordListBean.ExchangeRecordBean> tradelist) {
        this.tradelist = tradelist;
    }

    /**
     * 商品
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ProductDetailBean {

        private String imageurl;
        private String title;
        /** 所需积分 */
        private int integral;
        /** 价格 */
        private String price;
        /** 库存 */
        private int leftcount;
        /** 商品介绍，HTML */
        private String shopdesc;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Stock of 0 means nothing is left. A missing property also reads 0, so an absent
         * leftcount looks the same as sold out.
         */
        public int getLeftcount() {
            return leftcount;
        }

        public void setLeftcount(int leftcount) {
            this.leftcount = leftcount;
        }

        /**
         * HTML, to be rendered rather than shown as text.
         */
        public String getShopdesc() {
            return shopdesc;
        }

        public void setShopdesc(String shopdesc) {
            this.shopdesc = shopdesc;
        }
    }
}
