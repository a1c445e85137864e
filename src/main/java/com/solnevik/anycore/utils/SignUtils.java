/*
 * Subclass of the core SignUtils that adds nothing.
 */
package com.solnevik.anycore.utils;

public class SignUtils extends com.solnevik.core.utils.SignUtils {
}
