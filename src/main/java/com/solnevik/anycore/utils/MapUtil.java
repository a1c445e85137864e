/*
 * Subclass of the core MapUtil with no members of its own.
 */
package com.solnevik.anycore.utils;

public class MapUtil extends com.solnevik.core.utils.MapUtil {
}
