/*
 * Sends form POSTs through one shared OkHttpClient. post sends no headers, while postNew adds
 * head_data computed by DeviceInfo from the same params; both go through send, which turns every
 * entry into a form field, rewrites the address with serverUrl and enqueues the call, so the
 * callback runs on an OkHttp worker thread rather than the caller's.
 */
package com.solnevik.core.utils;

import com.solnevik.core.common.bean.DeviceInfo;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 网络请求。系统属性 solnevik.server（如 http://127.0.0.1:8080）设置后，所有请求改发到该服务器，路径不变
 */
public class HttpUtil {

    public static final String SERVER_PROPERTY = "solnevik.server";

    private static HttpUtil sInstance;
    /**
     * One client for all requests, so they share a single connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected HttpUtil() {
    }

    public static synchronized HttpUtil getInstance() {
        if (sInstance == null) {
            sInstance = new HttpUtil();
        }
        return sInstance;
    }

    /**
     * 表单提交params，报文头 head_data 为设备信息及签名
     */
    public void postNew(String url, Map<String, Object> params, Callback callback) {
        // addUnsafeNonAscii lets the header value carry non-ASCII characters, which a plain add
        // would reject.
        send(url, params, new Headers.Builder().addUnsafeNonAscii("head_data", headData(params)).build(), callback);
    }

    /**
     * 表单提交params，不带报文头
     */
    public void post(String url, Map<String, Object> params, Callback callback) {
        send(url, params, new Headers.Builder().build(), callback);
    }

    protected String headData(Map<String, Object> params) {
        return DeviceInfo.getInstance().getHeadData(params);
    }

    private void send(String url, Map<String, Object> params, Headers headers, Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text "null" instead of failing; fields go
            // out in the map's iteration order.
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(serverUrl(url)).headers(headers).post(body.build()).build();
        CLIENT.newCall(request).enqueue(callback);
    }

    /**
     * 设置了服务器时替换地址的协议、主机和端口
     */
    public static String serverUrl(String url) {
        // Read on every call, so a change to the property applies from the next request on.
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.length() == 0) {
            return url;
        }
        // server must parse as a full URL with a scheme, because HttpUrl.parse returns null
        // otherwise and the next line then fails. Example: a server with scheme http and port 8080
        // turns an https request on port 443 into http on 8080, with the server's host and the
        // original path and query.
        HttpUrl target = HttpUrl.parse(server);
        return HttpUrl.parse(url).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }
}
