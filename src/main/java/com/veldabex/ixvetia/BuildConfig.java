package com.veldabex.ixvetia;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.veldabex.ixvetia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pos";
  public static final int VERSION_CODE = 21808;
  public static final String VERSION_NAME = "2.18.8";
  public static final Boolean enableCrashlytics = true;
}
