package io.agora.agoracore;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "io.agora.agoracore";
  public static final String BUILD_TYPE = "release";
  public static final String FcrCoreVersion = "3.4.2";
}
