package inc.gb.cp20.repmobile2_3;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "inc.gb.cp20.repmobile2_3";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 650;
  public static final String VERSION_NAME = "3.0.49 (56)";
}
