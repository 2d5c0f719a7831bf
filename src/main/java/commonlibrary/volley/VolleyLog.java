package commonlibrary.volley;

/**
 * Volley's log, under the name that the app imports.
 */
public class VolleyLog extends com.android.volley.VolleyLog {
}
