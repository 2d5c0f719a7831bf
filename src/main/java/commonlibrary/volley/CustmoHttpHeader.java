/*
 * Builds Volley cache entries whose lifetime the caller chooses.
 */
package commonlibrary.volley;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * 添加自定义缓存时间
 */
public class CustmoHttpHeader extends HttpHeaderParser {

  public static Cache.Entry parseCacheHeaders(NetworkResponse response, long time) {
    Cache.Entry mEntry = HttpHeaderParser.parseCacheHeaders(response);
    // Both TTLs become now plus time milliseconds, so a time of 60000 expires the entry one minute
    // later, whatever the server headers said.
    mEntry.softTtl = System.currentTimeMillis() + time;
    mEntry.ttl = mEntry.softTtl;
    return mEntry;
  }
}
