package ir.tordarex.constants;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "ir.tordarex.constants";
  public static final String BUILD_TYPE = "demo";
  public static final String FLAVOR = "retailPos";
  public static final String FLAVOR_business = "retail";
  public static final String FLAVOR_device = "pos";
  public static final String AUTH_SERVICE_URL = "https://d-auth.service.example";
  public static final String CLIENT_ID = "Android";
  public static final String CLIENT_SECRET = "CLIENT_SECRET_PLACEHOLDER";
  public static final String CORE_SERVICE_URL = "https://d-cs.service.example";
  public static final String GATEWAY_X_API_KEY = "GATEWAY_API_KEY_PLACEHOLDER";
  public static final String PLATFORM = "android-retailposdemo-retailposdemo";
  public static final String SCOPES = "roles openid profile core gateway portal rulesengine phone offline_access";
  public static final String TSP_GATEWAY_URL = "https://d-gw.service.example";
  public static final String TSP_PORTAL_URL = "https://d-panelapi.service.example";
  public static final String TSP_VALIDATOR_URL = "https://d-re.service.example";
}
