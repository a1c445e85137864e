/*
 * Subclass of the core LogUtil that adds no members.
 */
package com.solnevik.anycore.utils;

public class LogUtil extends com.solnevik.core.utils.LogUtil {
}
