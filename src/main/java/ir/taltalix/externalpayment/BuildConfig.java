package ir.taltalix.externalpayment;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "ir.taltalix.externalpayment";
  public static final String BUILD_TYPE = "debug";
}
