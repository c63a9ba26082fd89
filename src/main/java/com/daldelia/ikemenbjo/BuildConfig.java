package com.daldelia.ikemenbjo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.daldelia.ikemenbjo";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1250003;
  public static final String VERSION_NAME = "1.2.5_3rdiab";
}
