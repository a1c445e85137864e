/*
 * Holds the service endpoints; each is built from BASE_URL when the class loads, so reassigning
 * one field changes only that field.
 */
package com.solnevik.core.common.constants;

/**
 * 联运SDK接口地址；WebJs_URL、H5_PAY_BASE_URL_HTTPS 由激活接口下发后替换
 */
public class Url {

    public static final String BASE_URL = "https://api.gamesdk.example";

    /** H5游戏页 */
    public static String WebJs_URL = BASE_URL + "/h5/game";
    /** H5收银台 */
    public static String H5_PAY_BASE_URL_HTTPS = BASE_URL + "/pay/cashier";
    /** 渠道节点日志 */
    public static String CHANNELUPLOADLOG = BASE_URL + "/app/log";
    /** 红包活动 */
    public static String RED_ENVELOPE = BASE_URL + "/app/redpacket";
    /** 下单，后接支付方式 */
    public static String PAY_ORDER = BASE_URL + "/pay/";
}
