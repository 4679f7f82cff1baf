/*
 * Holds one sub-branch name as an element of the sub-branch list, so unlike the response types it
 * has no base class; unknown properties are skipped.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 支行
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BranchBankBean {

    /** 支行名称 */
    private String subbranch;

    public String getSubbranch() {
        return subbranch;
    }

    public void setSubbranch(String subbranch) {
        this.subbranch = subbranch;
    }
}
