package com.solnevik.anycore.utils;

import com.cl.plugin.CLResourceUtil;

/**
 * 按名称取资源id
 */
public class ResourceUtils extends CLResourceUtil {
}
