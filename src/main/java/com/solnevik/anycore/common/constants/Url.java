/*
 * Each endpoint is BASE_URL joined with a fixed path once, when the class loads.
 */
package com.solnevik.anycore.common.constants;

/**
 * 渠道SDK接口地址
 */
public class Url {

    /**
     * Only BASE_URL is final. The endpoint fields below are static but not final, so code can
     * reassign them at runtime.
     */
    public static final String BASE_URL = "https://gateway.example";

    /** H5收银台 */
    public static String H5_PAY_BASE_URL_HTTPS = BASE_URL + "/pay/cashier";
    /** 华为支付签名 */
    public static String HUAWEISIGNURL = BASE_URL + "/trade/huawei";
    /** 广点通配置 */
    public static String GDTGETAPPID = BASE_URL + "/app/gdt";
    /** 实名认证 */
    public static String BINDIDCARD = BASE_URL + "/account/identity";
    /** 在线时长 */
    public static String ONLINETIME = BASE_URL + "/account/online";
    /** 支付实名校验 */
    public static String TRADEIDENTITY = BASE_URL + "/trade/identity";
    /** H5收银台下单 */
    public static String PAYORDER = BASE_URL + "/trade/order";
    /** 渠道节点日志 */
    public static String CHANNELUPLOADLOG = BASE_URL + "/app/log";
}
