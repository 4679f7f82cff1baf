/*
 * Binds the sub-branch response, whose data array becomes a list of BranchBankBean; the list is
 * null if the response has no data property.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 支行列表（AppSubbranch）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BranchBankListBean extends BaseBean {

    private List<BranchBankBean> data;

    public List<BranchBankBean> getData() {
        return data;
    }

    public void setData(List<BranchBankBean> data) {
        this.data = data;
    }
}
