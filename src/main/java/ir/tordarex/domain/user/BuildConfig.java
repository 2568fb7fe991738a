package ir.tordarex.domain.user;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "ir.tordarex.domain.user";
  public static final String BUILD_TYPE = "demo";
  public static final String FLAVOR = "retailPos";
  public static final String FLAVOR_business = "retail";
  public static final String FLAVOR_device = "pos";
}
