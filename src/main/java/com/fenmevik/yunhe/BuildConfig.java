package com.fenmevik.yunhe;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.xianghulakenet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String BUGLY_ID = "YOUR_BUGLY_ID";
  public static final int VERSION_CODE = 200;
  public static final String VERSION_NAME = "2.0.0";

  public static final boolean LOG_DEBUG = false;
  public static final boolean USE_CANARY = false;

  public static final boolean IS_BUILD_MODULE = false;
  public static final String sku = "xiao-shan-shou-ji-tai";
}
