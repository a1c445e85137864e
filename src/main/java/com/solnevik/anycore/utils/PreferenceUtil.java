package com.solnevik.anycore.utils;

import com.solnevik.core.utils.PreferenceAnyUtil;

/**
 * 渠道SDK的SharedPreferences，与 core 的 PreferenceAnyUtil 同一个文件
 */
public class PreferenceUtil extends PreferenceAnyUtil {
}
