/*
 * Maps the home banner reply: the data array becomes banner entries, each with an image address
 * and a link address, on top of the shared result fields. Unknown keys are ignored at both levels.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 首页轮播图（AppBanner）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerListBean extends BaseBean {

    /**
     * Stays null, not empty, when the reply has no data key.
     */
    private List<BannerBean> data;

    public List<BannerBean> getData() {
        return data;
    }

    public void setData(List<BannerBean> data) {
        this.data = data;
    }

    /**
     * 轮播图：图片地址和点击后打开的网址
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BannerBean {

        private String imgurl;
        private String linkurl;

        /**
         * The home carousel passes this address to the image loader for each page.
         */
        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }
    }
}
