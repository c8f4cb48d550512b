package io.agora.agoracore.rte2;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "io.agora.agoracore.rte2";
  public static final String BUILD_TYPE = "release";
  public static final String AgoraRteVersion = "3.4.1";
}
