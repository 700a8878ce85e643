package com.cynorix.mobile.android.mirivik;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.cynorix.mobile.android.mirivik";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "virgin";
  public static final String APP_ENV = "production";
}
