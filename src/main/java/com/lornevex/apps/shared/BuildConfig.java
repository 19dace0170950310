package com.lornevex.apps.shared;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    @Deprecated
    public static final String APPLICATION_ID = "com.lornevex.apps.shared";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "pos";
    public static final int VERSION_CODE = 138;
    public static final String VERSION_NAME = "";
    public static final Boolean enableCrashlytics = Boolean.valueOf("true");
    public static final String LIBRARY_PACKAGE_NAME="com.lornevex.apps.shared";
    }
