package cn.jalvilia.ui.foundation;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "cn.jalvilia.ui.foundation";

  public static final String BUILD_TYPE = "release";

  public static final String FcrUIFoundation = "3.3.6";
}
