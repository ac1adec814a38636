package com.seltano;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.seltano.rainbow.relaxbox";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "baidu";

  public static final int VERSION_CODE = 20260910;

  public static final String VERSION_NAME = "1.2.3";

  public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
}
