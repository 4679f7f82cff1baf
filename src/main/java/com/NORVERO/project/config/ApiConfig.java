package com.NORVERO.project.config;

/**
 * 接口地址配置
 */
public class ApiConfig {

    /**
     * Base URL of the app's API server, read from the setting "api.net" (a system property).
     * The default points at a server on this machine, port 8089.
     * Every endpoint is NET + "/ApiForApp/<Endpoint>".
     */
    public static String NET = System.getProperty("api.net", "http://127.0.0.1:8089");

    /** 品牌介绍页面 */
    public static final String BRAND_INTRO_URL = NET + "/ApiForApp/AppBrandIntro";

    /** 安全保障页面 */
    public static final String SAFETY_GUARANTEE_URL = NET + "/ApiForApp/AppSafeGuarantee";

    /** 协议页面，后接协议类型（1 = 注册服务协议） */
    public static final String AGREEMENT_URL = NET + "/ApiForApp/AppAgreement?type=";
}
