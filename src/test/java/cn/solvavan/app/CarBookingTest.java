/*
 * Books cars from the home screen's car panel as users held in the server's data, using
 * HomeScreenTest's openHome, openCars, main and startedScreen. Rent opens a TipDialog once the
 * booking answer comes in: for user 13800000003 it confirms the booking and the order the server
 * stored is checked field by field. The gate tests first change user 13800000002's record on the
 * server (memberType, identityApprove, isCompany) so that each refusal is a different dialog, then
 * confirm it and report the screen it starts. The home screen must have loaded the user's
 * enterprise flag before the panel opens, so each booking test waits for it.
 */
package cn.solvavan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import cn.bagechuxing.app.R;
import cn.solvavan.app.fragment.TimeHomeRentalDialogFragment;
import cn.solvavan.app.ui.activity.EvAccountActivity;
import cn.solvavan.app.ui.activity.FeeInfoActivity;
import cn.solvavan.app.ui.activity.LoginActivity;
import cn.solvavan.app.ui.activity.MemberPayActivity;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
import cn.solvavan.app.ui.activity.UserInfoTokenActivity;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.widget.TipDialog;
import com.baidu.mapapi.map.Marker;
import com.bumptech.glide.request.GenericRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Choosing a car on the home screen and booking it, with the gates that the backend answers. */
public class CarBookingTest extends HomeScreenTest {

  @Test
  public void oneTapShowsTheCarsNearbyWithTheirDetails() throws Exception {
    logIn("13800000001");
    openHome();
    TimeHomeRentalDialogFragment cars = openCars();
    // Four cars are near the default position, and the gallery holds one item per car.
    assertEquals(4, galleryCount(cars));
    List<String> texts = texts(main);
    assertTrue(texts.toString(), texts.containsAll(Arrays.asList("北汽EU5/京A·D1001", "王府井停车场", "260公里",
        "192米", "¥0.50", "¥1.00", "日租 ¥199.00/天　夜租 ¥59.00/晚", "基础保障服务 ￥10.00/单（24小时）",
        "不计免赔服务 ￥20.00/单（24小时）")));
    // The image view's tag holds Glide's load request; its private model field is the address that
    // Glide was asked to load.
    Field model = GenericRequest.class.getDeclaredField("model");
    model.setAccessible(true);
    // The car's image path is resolved against the test server's base URL.
    assertEquals(server.baseUrl() + "files/cars/eu5.png",
        model.get(cars.getView().findViewById(R.id.iv_car_position).getTag()));

    cars.getView().findViewById(R.id.iv_price).performClick();
    assertEquals(FeeInfoActivity.class.getName(), startedScreen());
  }

  @Test
  public void aTapOnACarMarkerShowsThatCar() throws Exception {
    logIn("13800000001");
    openHome();
    // Only the marker of the car at latitude 39.9086 is tapped; the exact compare works because
    // the position is the server's stored value.
    for (Marker marker : markers()) {
      if (marker.getPosition().latitude == 39.9086) {
        map().getOnMarkerClickListener().onMarkerClick(marker);
      }
    }
    // The tap puts the car fragment into fl_content_map once the car's answer arrives, so it may
    // not be there at once.
    waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_content_map) != null);
    settle();
    // A marker tap shows only that marker's car, where openCars shows all four.
    assertEquals(1, galleryCount((TimeHomeRentalDialogFragment) main.getSupportFragmentManager()
        .findFragmentById(R.id.fl_content_map)));
    assertTrue(texts(main).contains("大众朗逸/京A·Y2003"));
  }

  @Test
  public void loggedOutChoosingACarAsksToLogIn() {
    openHome();
    // Not logged in, so the tap starts LoginActivity before any cars are asked for.
    main.findViewById(R.id.tv_rental_car).performClick();
    assertEquals(LoginActivity.class.getName(), startedScreen());
  }

  @Test
  public void theRentButtonBooksTheCarWithTheChosenServicesAndOpensTheTrip() throws Exception {
    logIn("13800000003");
    openHome();
    // The enterprise flag arrives with a later answer; the panel shows the enterprise line only
    // once it is stored.
    waitFor(() -> "1".equals(UserPrefs.getIsEnterprise()));
    TimeHomeRentalDialogFragment cars = openCars();
    assertTrue(texts(main).contains("企业用户 北京示例科技有限公司"));
    // Turns on paying by the enterprise account, then the insurance switch in the first row of the
    // service list.
    cars.getView().findViewById(R.id.switch_enterprise_account).performClick();
    ((ListView) cars.getView().findViewById(R.id.lv_service)).getChildAt(0)
        .findViewById(R.id.switch_driverInsurance).performClick();
    TipDialog booked = rent();
    assertTrue(text(booked, R.id.tv_tip_message).startsWith("您已预订北汽EU5 京A·D1001"));
    booked.findViewById(R.id.btn_tip_cancel).performClick();
    JsonArray orders = server.data.getAsJsonArray("orders");
    JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
    // The last order on the server holds the customer, the car, the enterprise flag and the two
    // insurance choices made with the switches above.
    assertEquals(Arrays.asList("3", "1", "1", "1", "2"), Arrays.asList(order.get("customerId").getAsString(),
        order.get("vehicleid").getAsString(), order.get("isEnterprise").getAsString(),
        order.get("compulsoryInsuranceIds").getAsString(), order.get("serviceInsuranceIds").getAsString()));
    Intent trip = shadowOf(main).getNextStartedActivity();
    assertEquals(OrderLineDetailActivity.class.getName(), trip.getComponent().getClassName());
    // The trip screen is given the id of the order just stored.
    assertEquals(order.get("id").getAsString(), trip.getStringExtra("orderId"));
  }

  @Test
  public void notAMemberIsOfferedMembership() throws Exception {
    // User 13800000002 as stored is not a member, so booking is refused with the membership offer.
    assertEquals(MemberPayActivity.class.getName(), gate("购买会员"));
  }

  @Test
  public void notVerifiedIsSentToVerification() throws Exception {
    // memberType 1 passes the membership gate, so verification is the next refusal.
    server.user("13800000002").addProperty("memberType", 1);
    assertEquals(UserInfoTokenActivity.class.getName(), gate("去认证"));
  }

  @Test
  public void tooLittleBalanceIsSentToTheWallet() throws Exception {
    server.user("13800000002").addProperty("memberType", 1);
    // identityApprove "1" passes verification as well, leaving the balance as the refusal.
    server.user("13800000002").addProperty("identityApprove", "1");
    assertEquals(EvAccountActivity.class.getName(), gate("去充值"));
  }

  @Test
  public void tooLittleBalanceWithNoEnterpriseFlagIsSentToTheWallet() throws Exception {
    server.user("13800000002").addProperty("memberType", 1);
    server.user("13800000002").addProperty("identityApprove", "1");
    // An empty isCompany still ends in the wallet; gate waits for this empty flag to be stored
    // before booking.
    server.user("13800000002").addProperty("isCompany", "");
    assertEquals(EvAccountActivity.class.getName(), gate("去充值"));
  }

  @Test
  public void aPendingCancellationOfMembershipIsOfferedToBeWithdrawn() throws Exception {
    // memberType 2 marks a pending cancellation; confirming its dialog sends a withdrawal, after
    // which the server sets memberType back to 1.
    server.user("13800000002").addProperty("memberType", 2);
    gate("撤回退会申请");
    waitFor(() -> server.user("13800000002").get("memberType").getAsInt() == 1);
    waitFor(() -> "已撤回退会申请".equals(ShadowToast.getTextOfLatestToast()));
  }

  /** Books as user 13800000002, who is refused with the titled dialog, and confirms it: the screen it opens, if any. */
  private String gate(String title) throws Exception {
    logIn("13800000002");
    openHome();
    // Waits until the home screen stored the isCompany value the server holds, so the booking uses
    // the user's current record.
    waitFor(() -> UserPrefs.getIsEnterprise().equals(server.user("13800000002").get("isCompany").getAsString()));
    openCars();
    TipDialog refused = rent();
    assertEquals(title, text(refused, R.id.tv_tip_title));
    refused.findViewById(R.id.btn_tip_confirm).performClick();
    Intent next = shadowOf(main).getNextStartedActivity();
    // Null when confirming starts no screen, as in the withdrawal case.
    return next == null ? null : next.getComponent().getClassName();
  }

  private TipDialog rent() {
    main.findViewById(R.id.btn_rental_car).performClick();
    // The booking answer comes on Volley's threads, so the dialog appears only after the looper
    // has run.
    waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
    return (TipDialog) ShadowDialog.getLatestDialog();
  }

  private static int galleryCount(TimeHomeRentalDialogFragment cars) {
    // The gallery's count is the number of cars the panel shows.
    return ((AdapterView<?>) cars.getView().findViewById(R.id.gallery_time)).getCount();
  }

  private static String text(TipDialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }
}
