/*
 * Maps a delivery-address list reply: the shared result fields plus a list of addresses read from
 * the addresslist key, each with an id, recipient, mobile number and address. Both classes ignore
 * unknown JSON keys, so added server fields do not break parsing.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 收货地址列表（AppAddressList）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddressListBean extends BaseBean {

    /**
     * Stays null, not empty, when the reply has no addresslist key.
     */
    private List<AddressBean> addresslist;

    public List<AddressBean> getAddresslist() {
        return addresslist;
    }

    public void setAddresslist(List<AddressBean> addresslist) {
        this.addresslist = addresslist;
    }

    /**
     * 收货地址
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AddressBean {

        /**
         * A primitive int, so it is 0 when the reply omits it.
         */
        private int id;
        /** 收件人 */
        private String name;
        private String mobile;
        /** 详细地址 */
        private String address;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
