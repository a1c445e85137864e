/*
 * Signing helpers: md5 gives a lowercase hex digest, and BodyJsonJoint builds a key-sorted,
 * query-style string from a map.
 */
package com.solnevik.core.utils;

import java.security.MessageDigest;
import java.util.Map;

/**
 * 签名
 */
public class SignUtils {

    public static String md5(String text) {
        try {
            // A null text fails inside the try, so it surfaces as the IllegalStateException below
            // rather than a bare NullPointerException.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps the signed byte to 0..255 and %02x pads it to two digits, so -1
                // becomes "ff" and 10 becomes "0a", giving 32 characters for the 16 bytes.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 按key排序后拼成 k1=v1&amp;k2=v2
     */
    public static String BodyJsonJoint(Map<String, Object> body) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : MapUtil.sortMapByKey(body).entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            // Values are appended raw, with no URL encoding, and a null value prints "null".
            // Example: {b=2, a=1} gives a=1&b=2, and an empty map gives an empty string.
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return sb.toString();
    }
}
