/*
 * Maps a bank list reply: the data array becomes bank entries, each with a code and a name, on top
 * of the shared result fields. Unknown keys are ignored at both levels.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 银行列表（AppGetBankList）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BankListBean extends BaseBean {

    /**
     * Stays null, not empty, when the reply has no data key.
     */
    private List<BanksBean> data;

    public List<BanksBean> getData() {
        return data;
    }

    public void setData(List<BanksBean> data) {
        this.data = data;
    }

    /**
     * 银行
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BanksBean {

        private String bankcode;
        private String bankname;

        public String getBankcode() {
            return bankcode;
        }

        public void setBankcode(String bankcode) {
            this.bankcode = bankcode;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }
    }
}
