/*
 * Binds the points history, mapping ingotlist to entries that pair a status label and a creation
 * time with an amount. All three entry fields are text, so nothing is parsed or checked while
 * binding.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 积分明细（AppMyIngotGold）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoldListBean extends BaseBean {

    private List<GoldBean> ingotlist;

    public List<GoldBean> getIngotlist() {
        return ingotlist;
    }

    public void setIngotlist(List<GoldBean> ingotlist) {
        this.ingotlist = ingotlist;
    }

    /**
     * 积分明细的一项
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class GoldBean {

        private String statusname;
        private String createtime;
        /** 积分，数值文本 */
        private String leftamt;

        public String getStatusname() {
            return statusname;
        }

        public void setStatusname(String statusname) {
            this.statusname = statusname;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        /**
         * The amount is text, so parse it before adding. Joining "10" and "5" yields "105" rather
         * than 15.
         */
        public String getLeftamt() {
            return leftamt;
        }

        public void setLeftamt(String leftamt) {
            this.leftamt = leftamt;
        }
    }
}
