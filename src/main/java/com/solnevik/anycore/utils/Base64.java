/*
 * Subclass of the core Base64 that adds nothing of its own.
 */
package com.solnevik.anycore.utils;

public class Base64 extends com.solnevik.core.utils.Base64 {
}
