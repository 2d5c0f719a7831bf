package commonlibrary.config;

/**
 * Settings shared by the library.
 */
public class AppConfig {

  public static int defaultValue;
}
