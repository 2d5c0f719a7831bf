/*
 * Volley error for a failed authentication. It can carry an Intent that lets the user resolve the
 * failure. When that Intent is set, getMessage returns a fixed credentials prompt instead of any
 * stored message.
 */
package commonlibrary.volley;

import android.content.Intent;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * Error indicating that there was an authentication failure when performing a Request.
 */
public class AuthFailureError extends VolleyError {
  private Intent mResolutionIntent;

  public AuthFailureError() {
  }

  /**
   * Only this constructor sets the resolution intent; every other constructor leaves it null.
   */
  public AuthFailureError(Intent intent) {
    mResolutionIntent = intent;
  }

  public AuthFailureError(NetworkResponse response) {
    super(response);
  }

  public AuthFailureError(String exceptionMessage) {
    super(exceptionMessage);
  }

  public AuthFailureError(String exceptionMessage, Exception reason) {
    super(exceptionMessage, reason);
  }

  public Intent getResolutionIntent() {
    return mResolutionIntent;
  }

  @Override
  public String getMessage() {
    if (mResolutionIntent != null) {
      return "User needs to (re)enter credentials.";
    }
    return super.getMessage();
  }
}
