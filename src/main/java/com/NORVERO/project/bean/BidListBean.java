/*
 * Binds a page of bids from the list and home endpoints: total is its own number and data holds
 * the entries, with nothing here tying total to data.size().
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 标的列表（AppBidList、AppHomeBid）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BidListBean extends BaseBean {

    private int total;
    private List<BidBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<BidBean> getData() {
        return data;
    }

    public void setData(List<BidBean> data) {
        this.data = data;
    }
}
