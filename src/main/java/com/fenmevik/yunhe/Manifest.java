/*
 * Holds string constants naming the app's custom push-messaging permissions, grouped in the nested
 * permission class.
 */
package com.fenmevik.yunhe;

public final class Manifest {
  /**
   * Every permission name embeds the com.xianghulakenet application id, which matches
   * APPLICATION_ID in com.fenmevik.yunhe.BuildConfig.
   */
  public static final class permission {
    public static final String MESSAGE = "com.xianghulakenet.push.permission.MESSAGE";
    public static final String JPUSH_MESSAGE = "com.xianghulakenet.permission.JPUSH_MESSAGE";
    public static final String C2D_MESSAGE = "com.xianghulakenet.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.xianghulakenet.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.xianghulakenet.permission.PROCESS_PUSH_MSG";
    /**
     * Unlike the other names, this one puts a getui service prefix first and the application id
     * last.
     */
    public static final String xianghulakenet = "getui.permission.GetuiService.com.xianghulakenet";
  }
}
