/*
 * Carries the result code and message that every reply shares. Subclasses add their own fields,
 * and the screens treat the code "000" as success. Being Serializable lets the beans be put in
 * intent extras.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 接口返回的公共部分：resultcode 为 "000" 表示成功，resultmsg 为提示信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseBean implements Serializable {

    private String resultcode;
    private String resultmsg;

    /**
     * Screens compare this text with "000" to tell success from failure.
     */
    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }
}
