package com.cynorix.mobile.android.core.database;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APP_ENV = "production";

  public static final String LIBRARY_PACKAGE_NAME = "com.cynorix.mobile.android.core.database";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "virgin";
}
