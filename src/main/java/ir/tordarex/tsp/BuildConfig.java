package ir.tordarex.tsp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String APPLICATION_ID = "ir.tordarex.tsp.retail";

  public static final String BUILD_TYPE = "demo";

  public static final String FLAVOR = "retailPos";

  public static final int VERSION_CODE = 49;

  public static final String VERSION_NAME = "1.3.0";

  // Field from product flavor: retail
  public static final String FLAVOR_business = "retail";

  // Field from product flavor: pos
  public static final String FLAVOR_device = "pos";
}
