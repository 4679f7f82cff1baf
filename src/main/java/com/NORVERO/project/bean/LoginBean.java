/*
 * Binds the login and registration result, keeping only the username sent back; it is null when
 * the response carries none.
 */
package com.NORVERO.project.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 登录、注册结果（AppLogin、AppRegister）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginBean extends BaseBean {

    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
