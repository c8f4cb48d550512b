package cn.jalvilia.ui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "cn.jalvilia.ui";
  public static final String BUILD_TYPE = "release";
  public static final String FcrUIScene = "3.4.3";
}
