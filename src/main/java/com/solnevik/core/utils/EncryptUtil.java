package com.solnevik.core.utils;

/**
 * 加密
 */
public class EncryptUtil extends SignUtils {
}
