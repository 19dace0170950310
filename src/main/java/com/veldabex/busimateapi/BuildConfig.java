package com.veldabex.busimateapi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.veldabex.busimateapi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pos";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final Boolean enableCrashlytics = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.veldabex.busimateapi";
}
