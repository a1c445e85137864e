/*
 * Holds string constants naming two permissions for code that refers to them.
 */
package com.solnevik.wzjhqyzuc;

public final class Manifest {
  public static final class permission {
    public static final String READ_PHONE_STATE="android.permission.READ_PHONE_STATE";
    public static final String JPUSH_MESSAGE="com.solnevik.anysdk_notification.permission.JPUSH_MESSAGE";
  }
}
