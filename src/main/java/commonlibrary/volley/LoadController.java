package commonlibrary.volley;

/**
 * Cancels a request that is under way.
 */
public interface LoadController {

  void cancel();
}
