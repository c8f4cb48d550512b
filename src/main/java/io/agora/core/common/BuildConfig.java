package io.agora.core.common;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "io.agora.core.common";
  public static final String BUILD_TYPE = "release";
  public static final String AgoraFoundation = "3.4.0.4";
}
