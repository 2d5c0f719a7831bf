/*
 * Sends one version request through a real RequestMap and GetVersionModel to a BackendServer
 * started from a JSON data file. It checks that the answer reaches the screen's DataLoadCallback
 * parsed, or reaches its ErrorCallBack once the server is stopped. The Screen activity records
 * what each callback gets, and waitForAnswer polls those fields while idling the main looper,
 * whose posted work Robolectric runs only when idled.
 */
package commonlibrary.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;
import cn.solvavan.app.bean.GetVersionBean;
import cn.solvavan.app.model.GetVersionModel;
import cn.solvavan.app.util.RequestSigner;
import com.zalleria.library.Activity.SPIBaseActivity;
import commonlibrary.request.ApiRequest;
import commonlibrary.request.ErrorCallBack;
import commonlibrary.response.DataLoadCallback;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

  /** A screen that sends a model as the app's screens do. */
  public static class Screen extends SPIBaseActivity implements DataLoadCallback, ErrorCallBack {
    /**
     * These fields are written by the callbacks and read by the tests; once data or error is set,
     * waitForAnswer stops.
     */
    Object data;
    String error;
    boolean backCancelled;

    @Override
    public void onBackCancle() {
      backCancelled = true;
    }

    @Override
    public void loadNetData(Object data, int requestType) {
      this.data = data;
    }

    @Override
    public void onErrorCallBack(String errorText, String url, int requestType) {
      error = errorText;
    }
  }

  private BackendServer server;
  private Screen screen;

  @Before
  public void setUp() throws Exception {
    server = new BackendServer(0, Paths.get("stubs/server/data.json")).start();
    // The static baseUrl points every ApiRequest at this server, so it must be set before any
    // request is built.
    ApiRequest.baseUrl = server.baseUrl();
    screen = Robolectric.buildActivity(Screen.class).setup().get();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private void sendVersionRequest() {
    RequestMap params = new RequestMap();
    // The screen is given to the map for the network dialog that the first test later checks is
    // closed.
    params.setShowNetDialog(screen);
    params.put("clientType", "1");
    // The token is computed from the path and the params already put, so it must be added last.
    params.put("token", RequestSigner.signRequest("evgo/version/channelClient", params));
    // Constructing the model is all that is called here to send the request.
    new GetVersionModel(screen, params, 1111);
  }

  private void waitForAnswer() throws InterruptedException {
    // Up to 200 rounds of 25 ms, about five seconds, after which the test asserts on whatever has
    // arrived.
    for (int i = 0; i < 200 && screen.data == null && screen.error == null; i++) {
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test
  public void versionRequestComesBackParsed() throws Exception {
    sendVersionRequest();
    waitForAnswer();
    GetVersionBean bean = (GetVersionBean) screen.data;
    assertEquals("10000", bean.getCode());
    assertEquals("1.0", bean.getData().getVersionName());
    // One more idle lets any pending dismissal run before the dialog is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    // A normal answer must not be treated as the user cancelling with back.
    assertFalse(screen.backCancelled);
  }

  @Test
  public void failedRequestReachesErrorCallback() throws Exception {
    // Stopping the server first makes the request fail, so only the error field is set.
    server.stop();
    sendVersionRequest();
    waitForAnswer();
    assertNotNull(screen.error);
  }
}
