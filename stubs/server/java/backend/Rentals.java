/*
 * Registers the rental and payment endpoints on the shared BackendServer and works directly on its
 * in-memory JSON lists (orders, vehicles, parks, users, payments, coupons, records). Each endpoint
 * is wrapped so that reservations left past rules.reserveMinutes are cancelled before the request
 * is handled. An order goes from 0 to 10 when it is unlocked or picked up early, then to 30 when
 * it is returned inside a park's return area (price() fixes its fees at that point), then to 50
 * once paid; 40 marks a cancelled order. A balance payment settles at once, while a WeChat,
 * UnionPay or Alipay payment stays pending until settle() is called, which the server's
 * confirmPayment does.
 */
package backend;

import static backend.BackendServer.answer;
import static backend.BackendServer.date;
import static backend.BackendServer.distance;
import static backend.BackendServer.fail;
import static backend.BackendServer.money;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;
import static backend.BackendServer.time;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The backend stand-in's rental endpoints: the city at a position, cars, parks and return areas,
 * booking, car control, cancelling, orders and their prices; and the money ones: recharge, order
 * payment, membership, pay records. A payment through a provider stays pending until
 * {@link #settle} credits it (called by the notify endpoint, or by tests).
 *
 * <p>Order status: 0 waiting for pick-up, 10 in use, 30 returned and awaiting payment, 40
 * cancelled, 50 paid.
 */
class Rentals {

  private final BackendServer s;
  private final JsonObject rules;
  private final Random random = new Random();

  Rentals(BackendServer server) {
    s = server;
    rules = s.data.getAsJsonObject("rules");
    put("city/gpsCityByBaidu", this::city);
    put("vehicle/canRentCars2", this::mapCars);
    put("vehicle/canRentCarList2New", this::rentableCars);
    put("carRental/findParkinglot2", this::returnAreas);
    put("carRental/openPark", this::openParks);
    put("order/submitNewOrder", p -> book(p, s.find("vehicles", "id", p.getOrDefault("vehicleId", "")), "1", "0"));
    put("flyOrder/submitFlyOrder", p -> only(book(p, categoryCar(p), "2", "1"), "orderId"));
    put("weekorder/submitWeekOrder", p -> only(book(p, categoryCar(p), "3", "1"), "orderId"));
    put("operation/lock", this::control);
    put("order/orderCancel", this::cancel);
    put("order/getOrderList", this::orders);
    put("order/getOrderDetail", p -> withOrder(p, order -> ok(detail(order))));
    put("order/getPriceDetail", p -> withOrder(p, order -> ok(priceDetail(order))));
    put("consumption/chargeActivities", p -> ok(s.list("chargeActivities")));
    put("consumption/payBalance", this::recharge);
    put("consumption/doPayment", this::pay);
    put("consumption/payMember", this::payMember);
    put("customer/morePayRecords", this::records);
    put("customer/requestCancelMamber", this::cancelMembership);
    put("customer/cancelOutMember", p -> {
      JsonObject user = s.find("users", "id", p.getOrDefault("customeid", ""));
      if (user == null || num(user, "memberType") != 2) {
        return fail("您没有待处理的退会申请");
      }
      user.addProperty("memberType", 1);
      return answer(BackendServer.OK, "已撤回退会申请");
    });
  }

  /** Registers an endpoint that first lets reservations past their pick-up time lapse. */
  private void put(String path, BackendServer.Endpoint endpoint) {
    s.endpoints.put(path, p -> {
      expire();
      return endpoint.handle(p);
    });
  }

  private void expire() {
    for (JsonElement e : s.list("orders")) {
      JsonObject order = e.getAsJsonObject();
      if (str(order, "orderstatus").equals("0") && s.now() > deadline(order)) {
        order.addProperty("orderstatus", "40");
        order.addProperty("canceldate", date(s.now()));
        order.addProperty("cancelReason", "timeout");
        s.message(str(order, "customerId"), "订单已取消", "订单" + str(order, "orderno") + "超时未取车，已自动取消。");
      }
    }
  }

  /** The time by which a reserved car must be picked up. */
  private long deadline(JsonObject order) {
    String from = str(order, "reserveDate").isEmpty() ? str(order, "createdate") : str(order, "reserveDate");
    return time(from) + (long) (num(rules, "reserveMinutes") * 60000);
  }

  // ---- cities, parks and cars ----

  private JsonObject city(Map<String, String> p) {
    double lat = parse(p.get("lat"));
    double lng = parse(p.get("lng"));
    for (JsonElement c : s.list("cities")) {
      JsonObject city = c.getAsJsonObject();
      for (JsonElement a : city.getAsJsonArray("areas")) {
        JsonObject area = a.getAsJsonObject();
        if (distance(lat, lng, num(area, "latitude"), num(area, "longitude")) <= num(area, "radius")) {
          return ok(obj("id", str(city, "id"), "cityName", str(city, "cityName")));
        }
      }
    }
    return answer("10006", "当前城市暂未开通服务");
  }

  private static double parse(String number) {
    try {
      return number == null ? Double.NaN : Double.parseDouble(number);
    } catch (NumberFormatException e) {
      return Double.NaN;
    }
  }

  private JsonObject park(JsonObject vehicle) {
    return s.find("parks", "id", str(vehicle, "parkId"));
  }

  private List<JsonObject> parks(String cityId) {
    List<JsonObject> parks = new ArrayList<>();
    for (JsonElement e : s.list("parks")) {
      if (str(e.getAsJsonObject(), "cityId").equals(cityId)) {
        parks.add(e.getAsJsonObject());
      }
    }
    return parks;
  }

  /** The cars free to rent: no order waiting for them or under way with them. */
  private List<JsonObject> freeCars() {
    List<JsonObject> cars = new ArrayList<>();
    for (JsonElement v : s.list("vehicles")) {
      boolean taken = false;
      for (JsonElement o : s.list("orders")) {
        JsonObject order = o.getAsJsonObject();
        taken |= str(order, "vehicleid").equals(str(v.getAsJsonObject(), "id"))
            && Arrays.asList("0", "10").contains(str(order, "orderstatus"));
      }
      if (!taken) {
        cars.add(v.getAsJsonObject());
      }
    }
    return cars;
  }

  private boolean eventOn(JsonObject vehicle) {
    return !str(vehicle, "eventName").isEmpty() && time(str(vehicle, "effectStartTime")) <= s.now()
        && s.now() <= time(str(vehicle, "effectEndTime"));
  }

  /** The car's discount (percent) on minutes or mileage, while its event runs; 100 otherwise. */
  private int discount(JsonObject vehicle, String kind) {
    return eventOn(vehicle) ? (int) num(vehicle, kind) : 100;
  }

  private JsonArray insurances(boolean compulsory) {
    JsonArray list = new JsonArray();
    for (JsonElement e : s.list("insurances")) {
      JsonObject insurance = e.getAsJsonObject();
      if (insurance.get("compulsory").getAsBoolean() == compulsory) {
        list.add(obj("id", str(insurance, "id"), "insuranceName", str(insurance, "insuranceName"),
            "insuranceMoney", money(num(insurance, "insuranceMoney"))));
      }
    }
    return list;
  }

  private String insurancePrice(String kind) {
    JsonObject insurance = s.find("insurances", "kind", kind);
    return insurance == null ? "" : money(num(insurance, "insuranceMoney"));
  }

  private JsonObject mapCars(Map<String, String> p) {
    String cityId = p.getOrDefault("cityId", "");
    List<String> parkIds = new ArrayList<>();
    for (String ids : new String[] {p.getOrDefault("parks", ""), p.getOrDefault("brands", "")}) {
      parkIds.addAll(ids.isEmpty() ? List.of() : Arrays.asList(ids.split(",")));
    }
    JsonArray cars = new JsonArray();
    List<JsonObject> free = freeCars();
    for (JsonObject v : free) {
      if (!"1".equals(p.get("isOnlyShowPark")) && str(park(v), "cityId").equals(cityId)
          && (parkIds.isEmpty() || parkIds.contains(str(v, "parkId")))) {
        cars.add(obj("id", str(v, "id"), "latitude", str(v, "latitude"), "longitude", str(v, "longitude"),
            "isOpenEvent", eventOn(v) ? 1 : 0, "vehicleEnergy", (int) num(v, "vehicleEnergy")));
      }
    }
    JsonArray parks = new JsonArray();
    for (JsonObject park : parks(cityId)) {
      int count = 0;
      for (JsonObject v : free) {
        count += str(v, "parkId").equals(str(park, "id")) ? 1 : 0;
      }
      parks.add(obj("id", str(park, "id"), "latitude", str(park, "latitude"), "longitude", str(park, "longitude"),
          "position", str(park, "detailLocation"), "parktype", (int) num(park, "parktype"), "rentCount", count));
    }
    return ok(obj("vehicleList", cars, "parkingList", parks));
  }

  /** One car as the car panel shows it. */
  private JsonObject car(JsonObject v) {
    JsonObject park = park(v);
    return obj("id", str(v, "id"), "categoryName", str(v, "categoryName"), "carNum", str(v, "carNum"),
        "carColor", str(v, "carColor"), "carLife", str(v, "carLife"), "dianliang", str(v, "dianliang") + "%",
        "latitude", str(v, "latitude"), "longitude", str(v, "longitude"),
        "branchName", num(park, "parktype") == 1 ? str(park, "parkName") : "", "parkinglotName", str(park, "parkName"),
        "vehiclePositionImgUrl", str(v, "picture"), "minutePrice", money(num(v, "minutePrice")),
        "kmsPrice", money(num(v, "kmsPrice")), "dayRentPrice", money(num(v, "dayRentPrice")),
        "nightRentPrice", money(num(v, "nightRentPrice")), "isOpenEvent", eventOn(v) ? "1" : "0",
        "eventName", str(v, "eventName"), "effectStartTime", str(v, "effectStartTime"),
        "effectEndTime", str(v, "effectEndTime"), "minuteDiscount", discount(v, "minuteDiscount"),
        "mileageDiscount", discount(v, "mileageDiscount"), "insuranceList", insurances(true),
        "serviceList", insurances(false));
  }

  /** One car by id, or the free cars of the city near a position, nearest first. */
  private JsonObject rentableCars(Map<String, String> p) {
    JsonArray list = new JsonArray();
    List<JsonObject> free = freeCars();
    if (p.containsKey("id")) {
      for (JsonObject v : free) {
        if (str(v, "id").equals(p.get("id"))) {
          list.add(car(v));
        }
      }
      return ok(obj("list", list));
    }
    double lat = parse(p.get("latitude"));
    double lon = parse(p.get("longitude"));
    if (Double.isNaN(lat) || Double.isNaN(lon)) {
      return fail("定位失败，请稍后再试");
    }
    free.removeIf(v -> !str(park(v), "cityId").equals(p.getOrDefault("cityId", ""))
        || distance(lat, lon, num(v, "latitude"), num(v, "longitude")) > num(rules, "nearbyDistance"));
    free.sort(Comparator.comparingDouble(v -> distance(lat, lon, num(v, "latitude"), num(v, "longitude"))));
    for (JsonObject v : free) {
      list.add(car(v));
    }
    return ok(obj("list", list));
  }

  private JsonObject returnAreas(Map<String, String> p) {
    JsonArray areas = new JsonArray();
    for (JsonObject park : parks(p.getOrDefault("cityId", ""))) {
      JsonObject area = park.getAsJsonObject("returnArea");
      JsonArray points = new JsonArray();
      for (JsonElement point : area.getAsJsonArray("points")) {
        points.add(obj("latitude", str(point.getAsJsonObject(), "latitude"), "longitude", str(point.getAsJsonObject(), "longitude")));
      }
      areas.add(obj("parktype", (int) num(area, "type"), "radius", str(area, "radius"), "carRangelist", points));
    }
    JsonObject answer = ok(null);
    answer.add("parkLocations", areas);
    return answer;
  }

  /** A car of each category at the park: a free one where there is one. */
  private Map<String, JsonObject> categories(JsonObject park) {
    Map<String, JsonObject> categories = new LinkedHashMap<>();
    List<JsonObject> free = freeCars();
    for (JsonElement e : s.list("vehicles")) {
      JsonObject v = e.getAsJsonObject();
      JsonObject known = categories.get(str(v, "categoryId"));
      if (str(v, "parkId").equals(str(park, "id")) && (known == null || !free.contains(known) && free.contains(v))) {
        categories.put(str(v, "categoryId"), v);
      }
    }
    return categories;
  }

  private JsonObject openParks(Map<String, String> p) {
    JsonArray parks = new JsonArray();
    List<JsonObject> free = freeCars();
    for (JsonObject park : parks(p.getOrDefault("cityId", ""))) {
      JsonArray goods = new JsonArray();
      for (JsonObject v : categories(park).values()) {
        if (free.contains(v)) {
          goods.add(obj("goodsId", str(v, "categoryId"), "categoryName", str(v, "categoryName"),
              "categoryColor", str(v, "carColor"), "introduction", str(v, "introduction"), "batteryLife", str(v, "carLife"),
              "minutePrice", money(num(v, "minutePrice")), "kmsPrice", money(num(v, "kmsPrice")),
              "week5price", money(num(v, "week5price")), "week7price", money(num(v, "week7price")),
              "driverInsurancePrice", insurancePrice("driver"), "nondeductiblePrice", insurancePrice("nondeductible"),
              "isOpenEvent", eventOn(v) ? "1" : "0", "eventName", str(v, "eventName")));
        }
      }
      parks.add(obj("id", str(park, "id"), "parkName", str(park, "parkName"), "detailLocation", str(park, "detailLocation"),
          "parkLatitude", str(park, "latitude"), "parkLongitude", str(park, "longitude"), "type", str(park, "parktype"),
          "list", goods));
    }
    return ok(parks);
  }

  /** The free car of the params' category (goodsId) at the params' park, or null. */
  private JsonObject categoryCar(Map<String, String> p) {
    JsonObject park = s.find("parks", "id", p.getOrDefault("parkId", ""));
    JsonObject v = park == null ? null : categories(park).get(p.getOrDefault("goodsId", ""));
    return v != null && freeCars().contains(v) ? v : null;
  }

  // ---- orders ----

  /** Books the car for the customer: ordertype 1 by the minute, 2 airport, 3 weekly; reserveOrder 1 for a later time. */
  private Object book(Map<String, String> p, JsonObject v, String ordertype, String reserveOrder) {
    JsonObject user = s.find("users", "id", p.getOrDefault("customerId", ""));
    if (user == null) {
      return fail("用户不存在，请重新登录");
    } else if (num(user, "memberType") == 2) {
      return answer("10014", "您已申请退会，如需继续用车，请撤回退会申请");
    } else if (num(user, "memberType") == 0 && num(user, "isCompany") == 0) {
      return answer("10008", "您还不是会员，开通会员后即可用车");
    } else if (!str(user, "identityApprove").equals("1")) {
      return answer("10007", "您还没有通过实名认证，请先完成认证");
    } else if (num(user, "remainmoney") + num(user, "viceRemainMoney") < num(rules, "minBalance")) {
      return answer("10005", "账户余额不足" + money(num(rules, "minBalance")) + "元，请先充值");
    }
    for (JsonElement e : s.list("orders")) {
      JsonObject order = e.getAsJsonObject();
      if (str(order, "customerId").equals(str(user, "id"))
          && Arrays.asList("0", "10", "20", "30").contains(str(order, "orderstatus"))) {
        return fail("您有未完成的订单，请先完成该订单");
      }
    }
    if (v == null || !freeCars().contains(v)) {
      return fail("该车辆已被预订，请选择其他车辆");
    }
    List<String> services = new ArrayList<>();
    for (String id : p.getOrDefault("serviceInsuranceIds", "").split(",")) {
      JsonObject insurance = s.find("insurances", "id", id);
      if (insurance != null && !insurance.get("compulsory").getAsBoolean()) {
        services.add(id);
      }
    }
    if ("1".equals(p.get("driverInsurance"))) {
      services.add(str(s.find("insurances", "kind", "driver"), "id"));
    }
    List<String> compulsory = new ArrayList<>();
    for (JsonElement e : insurances(true)) {
      compulsory.add(str(e.getAsJsonObject(), "id"));
    }
    String reserveDate = p.getOrDefault("reserveDate", "").trim();
    long now = s.now();
    JsonObject order = s.add("orders", obj("orderno", "O" + date(now).replaceAll("[^0-9]", ""),
        "customerId", str(user, "id"), "vehicleid", str(v, "id"), "rentparkid", str(v, "parkId"),
        "ordertype", ordertype, "reserveOrder", reserveOrder, "orderstatus", "0", "isFirstUnLock", "0",
        "controlpassword", String.format("%06d", random.nextInt(1000000)), "isEnterprise", p.getOrDefault("isEnterprise", "0"),
        "createdate", date(now), "reserveDate", reserveDate.length() == 16 ? reserveDate + ":00" : reserveDate,
        "weekType", p.getOrDefault("weekType", ""), "compulsoryInsuranceIds", String.join(",", compulsory),
        "serviceInsuranceIds", String.join(",", services),
        "sendCarFee", "1".equals(p.get("sendCarService")) ? num(rules, "sendCarPrice") : 0,
        "minuteDiscount", discount(v, "minuteDiscount"), "mileageDiscount", discount(v, "mileageDiscount"),
        "couponId", "", "couponMoney", 0));
    order.addProperty("orderno", str(order, "orderno") + str(order, "id"));
    String content = "您已预订" + str(v, "categoryName") + " " + str(v, "carNum") + "，请于" + date(deadline(order)).substring(11, 16)
        + "前到" + str(park(v), "parkName") + "取车，超时订单将自动取消。";
    s.message(str(user, "id"), "预订成功", content);
    return ok(obj("orderId", str(order, "id"), "content", content));
  }

  /** The answer with only the data fields named. */
  private static Object only(Object answer, String... fields) {
    JsonObject data = ((JsonObject) answer).getAsJsonObject("data");
    if (data != null) {
      data.keySet().retainAll(Arrays.asList(fields));
    }
    return answer;
  }

  /** Answers for the order of the params (orderId), or refuses where there is none. */
  private Object withOrder(Map<String, String> p, java.util.function.Function<JsonObject, Object> answer) {
    JsonObject order = s.find("orders", "id", p.getOrDefault("orderId", ""));
    return order == null || p.containsKey("customerId") && !str(order, "customerId").equals(p.get("customerId"))
        ? fail("订单不存在") : answer.apply(order);
  }

  /** Prices the order up to the end time from the car's rates, the time used and the mileage. */
  private void price(JsonObject order, long end) {
    JsonObject v = s.find("vehicles", "id", str(order, "vehicleid"));
    long start = time(str(order, "chargingstartdate"));
    double minutes = start == 0 ? 0 : Math.max(1, Math.ceil((end - start) / 60000.0));
    double timeFee = minutes * num(v, "minutePrice") * num(order, "minuteDiscount") / 100;
    double mileageFee = num(order, "mileage") * num(v, "kmsPrice") * num(order, "mileageDiscount") / 100;
    if (str(order, "ordertype").equals("3") && start != 0) {
      timeFee = num(v, str(order, "weekType").equals("1") ? "week5price" : "week7price");
      mileageFee = 0;
    }
    double insuranceFee = 0;
    for (String id : (str(order, "compulsoryInsuranceIds") + "," + str(order, "serviceInsuranceIds")).split(",")) {
      JsonObject insurance = s.find("insurances", "id", id);
      insuranceFee += insurance == null || start == 0 ? 0 : num(insurance, "insuranceMoney");
    }
    double sendCarFee = start == 0 ? 0 : num(order, "sendCarFee");
    order.addProperty("minutes", minutes);
    order.addProperty("timeFee", round(timeFee));
    order.addProperty("mileageFee", round(mileageFee));
    order.addProperty("insuranceFee", round(insuranceFee));
    order.addProperty("orderprice", round(timeFee) + round(mileageFee) + round(insuranceFee) + sendCarFee);
  }

  private static double round(double amount) {
    return Math.round(amount * 100) / 100.0;
  }

  private JsonArray orderInsurances(JsonObject order, String ids) {
    JsonArray list = new JsonArray();
    for (String id : str(order, ids).split(",")) {
      JsonObject insurance = s.find("insurances", "id", id);
      if (insurance != null) {
        list.add(obj("createdate", str(order, "createdate"), "modifydate", str(order, "createdate"),
            "insurancename", str(insurance, "insuranceName"), "insurancemoney", money(num(insurance, "insuranceMoney"))));
      }
    }
    return list;
  }

  /** The order with all that the order screens read. */
  private JsonObject detail(JsonObject order) {
    String status = str(order, "orderstatus");
    if (status.equals("10")) {
      price(order, s.now());
    }
    JsonObject v = s.find("vehicles", "id", str(order, "vehicleid"));
    JsonObject park = s.find("parks", "id", str(order, "rentparkid"));
    JsonObject user = s.find("users", "id", str(order, "customerId"));
    int minutes = (int) num(order, "minutes");
    String timing = status.equals("0") ? "请于" + date(deadline(order)).substring(11, 16) + "前取车"
        : status.equals("10") ? "已用车" + minutes + "分钟" : "用车" + minutes + "分钟";
    return obj("id", str(order, "id"), "orderno", str(order, "orderno"), "createdate", str(order, "createdate"),
        "orderprice", money(num(order, "orderprice")), "minutemoney", money(num(v, "minutePrice") * 30),
        "minutediscount", (int) num(order, "minuteDiscount"), "mileagemoney", money(num(v, "kmsPrice")),
        "mileagediscount", (int) num(order, "mileageDiscount"), "name", str(user, "name"), "mobile", str(user, "mobile"),
        "rentparkid", str(order, "rentparkid"), "sn", str(v, "sn"), "vehicleid", str(v, "id"),
        "modelname", str(v, "categoryName"), "platenumber", str(v, "carNum"), "ordertype", str(order, "ordertype"),
        "paymentdate", str(order, "paymentdate"), "chargingstartdate", str(order, "chargingstartdate"),
        "returnvehicledate", str(order, "returnvehicledate"), "orderstatus", status, "ordertime", String.valueOf(minutes),
        "strordertime", timing, "rentParkPosition", str(park, "detailLocation"), "couponId", str(order, "couponId"),
        "imgurl", s.url(str(v, "picture")),
        "isevent", num(order, "minuteDiscount") < 100 || num(order, "mileageDiscount") < 100 ? "1" : "0",
        "mileage", String.format("%.1f", num(order, "mileage")), "vehicleEnergy", (int) num(v, "vehicleEnergy"),
        "discountminmoney", money(num(v, "minutePrice") * num(order, "minuteDiscount") / 100),
        "discountmileagemoney", money(num(v, "kmsPrice") * num(order, "mileageDiscount") / 100),
        "rentbranchname", num(park, "parktype") == 1 ? str(park, "parkName") : "",
        "isFirstUnLock", str(order, "isFirstUnLock"),
        "countdown", String.valueOf(status.equals("0") ? Math.max(0, deadline(order) - s.now()) : 0),
        "carlat", str(v, "latitude"), "carlon", str(v, "longitude"), "controlpassword", str(order, "controlpassword"),
        "sysDistance", str(rules, "unlockDistance"), "orderinsurance_1", orderInsurances(order, "compulsoryInsuranceIds"),
        "orderinsurance_0", orderInsurances(order, "serviceInsuranceIds"),
        "carlatGps", num(v, "latitude"), "carlonGps", num(v, "longitude"));
  }

  private JsonArray priceDetail(JsonObject order) {
    if (str(order, "orderstatus").equals("10")) {
      price(order, s.now());
    }
    JsonArray lines = new JsonArray();
    lines.add(obj("typeText", "时长费（" + (int) num(order, "minutes") + "分钟）", "price", money(num(order, "timeFee"))));
    lines.add(obj("typeText", "里程费（" + String.format("%.1f", num(order, "mileage")) + "公里）", "price", money(num(order, "mileageFee"))));
    for (JsonElement e : orderInsurances(order, "compulsoryInsuranceIds")) {
      lines.add(obj("typeText", str(e.getAsJsonObject(), "insurancename"), "price", str(e.getAsJsonObject(), "insurancemoney")));
    }
    for (JsonElement e : orderInsurances(order, "serviceInsuranceIds")) {
      lines.add(obj("typeText", str(e.getAsJsonObject(), "insurancename"), "price", str(e.getAsJsonObject(), "insurancemoney")));
    }
    if (num(order, "sendCarFee") > 0 && !str(order, "chargingstartdate").isEmpty()) {
      lines.add(obj("typeText", "送车上门", "price", money(num(order, "sendCarFee"))));
    }
    lines.add(obj("typeText", "订单金额", "price", money(num(order, "orderprice"))));
    if (str(order, "orderstatus").equals("50")) {
      lines.add(obj("typeText", "优惠券抵扣", "price", money(num(order, "couponMoney"))));
      lines.add(obj("typeText", "实付金额", "price", money(num(order, "paidAmount"))));
    }
    return lines;
  }

  /** orderStatus 1: current orders, 2: past ones, else all; newest first, paged. */
  private Object orders(Map<String, String> p) {
    JsonArray list = new JsonArray();
    for (JsonElement e : s.list("orders")) {
      JsonObject order = e.getAsJsonObject();
      boolean current = Arrays.asList("0", "10", "20", "30").contains(str(order, "orderstatus"));
      String wanted = p.getOrDefault("orderStatus", "");
      if (str(order, "customerId").equals(p.getOrDefault("customerId", ""))
          && (wanted.equals("1") ? current : !wanted.equals("2") || !current)) {
        if (str(order, "orderstatus").equals("10")) {
          price(order, s.now());
        }
        JsonObject v = s.find("vehicles", "id", str(order, "vehicleid"));
        list.asList().add(0, obj("id", str(order, "id"), "createdate", str(order, "createdate"),
            "returnvehicledate", str(order, "returnvehicledate"), "modelname", str(v, "categoryName"),
            "plateNumber", str(v, "carNum"), "imgurl", s.url(str(v, "picture")), "ordercost", money(num(order, "orderprice")),
            "orderstatus", str(order, "orderstatus"), "reserveOrder", str(order, "reserveOrder"),
            "isFirstUnLock", (int) num(order, "isFirstUnLock")));
      }
    }
    return ok(obj("list", BackendServer.page(list, p)));
  }

  private void startTrip(JsonObject order, JsonObject v) {
    order.addProperty("orderstatus", "10");
    order.addProperty("chargingstartdate", date(s.now()));
    order.addProperty("startLatitude", num(v, "latitude"));
    order.addProperty("startLongitude", num(v, "longitude"));
  }

  /** type 1 unlock, 2 lock, 3 return, 4 honk, 5 pick up early (billing starts, the car stays locked). */
  private Object control(Map<String, String> p) {
    return withOrder(p, order -> {
      String status = str(order, "orderstatus");
      JsonObject v = s.find("vehicles", "id", str(order, "vehicleid"));
      double lat = parse(p.get("lat"));
      double lon = parse(p.get("lon"));
      boolean located = !Double.isNaN(lat) && !Double.isNaN(lon);
      switch (p.getOrDefault("type", "")) {
        case "1":
          if (!status.equals("0") && !status.equals("10")) {
            return fail("当前订单不能开锁");
          } else if (!located) {
            return answer("10009", "无法获取您的位置，请打开定位后再开锁");
          }
          double away = distance(lat, lon, num(v, "latitude"), num(v, "longitude"));
          if (away > num(rules, "unlockDistance")) {
            return answer("10009", "您距离车辆约" + Math.round(away) + "米，请走到车辆" + str(rules, "unlockDistance")
                + "米内再开锁");
          }
          if (status.equals("0")) {
            startTrip(order, v);
          }
          order.addProperty("isFirstUnLock", "1");
          v.addProperty("locked", false);
          return ok(null);
        case "5":
          if (!status.equals("0")) {
            return fail("订单已开始计费");
          }
          startTrip(order, v);
          return ok(null);
        case "2":
          if (!status.equals("10")) {
            return fail("您还没有取车");
          }
          v.addProperty("locked", true);
          return ok(null);
        case "4":
          return status.equals("0") || status.equals("10") ? ok(null) : fail("订单已结束");
        case "3":
          return giveBack(order, v, located ? lat : num(v, "latitude"), located ? lon : num(v, "longitude"));
        default:
          return fail("不支持的操作");
      }
    });
  }

  /** Ends the trip where the car stands, when that is a return area of the car's city, and prices it. */
  private Object giveBack(JsonObject order, JsonObject v, double lat, double lon) {
    if (!str(order, "orderstatus").equals("10")) {
      return fail("当前订单不能还车");
    }
    JsonObject returnPark = null;
    for (JsonObject park : parks(str(park(v), "cityId"))) {
      returnPark = returnPark == null && BackendServer.inArea(park.getAsJsonObject("returnArea"), lat, lon) ? park : returnPark;
    }
    if (returnPark == null) {
      return answer("10009", "车辆不在还车区域内，请将车辆停入还车区域后再还车");
    }
    order.addProperty("mileage", Math.round(distance(num(order, "startLatitude"), num(order, "startLongitude"), lat, lon) / 100) / 10.0);
    order.addProperty("returnvehicledate", date(s.now()));
    order.addProperty("returnparkid", str(returnPark, "id"));
    price(order, s.now());
    order.addProperty("orderstatus", "30");
    v.addProperty("latitude", lat);
    v.addProperty("longitude", lon);
    v.addProperty("parkId", str(returnPark, "id"));
    v.addProperty("locked", true);
    s.message(str(order, "customerId"), "还车成功", "本次用车" + (int) num(order, "minutes") + "分钟，费用"
        + money(num(order, "orderprice")) + "元，请尽快支付。");
    return ok(null);
  }

  private Object cancel(Map<String, String> p) {
    return withOrder(p, order -> {
      if (!str(order, "orderstatus").equals("0")) {
        return fail("只有待取车的订单可以取消");
      }
      int cancels = 0;
      for (JsonElement e : s.list("orders")) {
        JsonObject other = e.getAsJsonObject();
        cancels += str(other, "customerId").equals(str(order, "customerId")) && str(other, "cancelReason").equals("user")
            && s.now() - time(str(other, "canceldate")) < 86400000L ? 1 : 0;
      }
      if (cancels >= num(rules, "maxCancelsPerDay")) {
        return fail("24小时内最多可取消" + str(rules, "maxCancelsPerDay") + "次订单，请稍后再试");
      }
      order.addProperty("orderstatus", "40");
      order.addProperty("canceldate", date(s.now()));
      order.addProperty("cancelReason", "user");
      return ok(null);
    });
  }

  // ---- money ----

  private Object recharge(Map<String, String> p) {
    JsonObject user = s.find("users", "id", p.getOrDefault("customerId", ""));
    String ruleId = p.getOrDefault("couponRuleItemId", "");
    JsonObject activity = ruleId.isEmpty() ? null : s.find("chargeActivities", "id", ruleId);
    double amount = activity != null ? num(activity, "paymoney") : Math.max(0, parse(p.get("orderPrice")));
    if (user == null) {
      return fail("用户不存在，请重新登录");
    } else if (!ruleId.isEmpty() && activity == null) {
      return fail("充值活动不存在");
    } else if (!(amount > 0)) {
      return fail("请输入正确的充值金额");
    }
    return prepay(user, p.get("paymentType"), obj("kind", "recharge", "amount", round(amount),
        "present", activity == null ? 0 : num(activity, "presentmoney"), "subject", "账户充值"));
  }

  private Object payMember(Map<String, String> p) {
    JsonObject user = s.find("users", "id", p.getOrDefault("customerId", ""));
    if (user == null) {
      return fail("用户不存在，请重新登录");
    } else if (num(user, "memberType") != 0) {
      return fail("您已是会员");
    }
    return prepay(user, p.get("paymentType"), obj("kind", "member", "amount", num(rules, "memberFee"), "subject", "会员费"));
  }

  /** Pays a returned order: paymentType 0 from the balance at once, 1 WeChat, 2 UnionPay, 4 Alipay once confirmed. */
  private Object pay(Map<String, String> p) {
    return withOrder(p, order -> {
      JsonObject user = s.find("users", "id", str(order, "customerId"));
      if (!str(order, "orderstatus").equals("30")) {
        return fail("该订单无需支付");
      }
      String couponId = p.getOrDefault("couponId", "");
      JsonObject coupon = couponId.isEmpty() ? null : s.find("coupons", "id", couponId);
      if (!couponId.isEmpty() && (coupon == null || !str(coupon, "customerId").equals(str(user, "id"))
          || !str(coupon, "useStatus").equals("0") || time(str(coupon, "endDate")) < s.now())) {
        return fail("该优惠券不可用");
      }
      double amount = round(Math.max(0, num(order, "orderprice") - (coupon == null ? 0 : num(coupon, "couponMoney"))));
      if (!"0".equals(p.get("paymentType"))) {
        return prepay(user, p.get("paymentType"), obj("kind", "order", "amount", amount, "orderId", str(order, "id"),
            "couponId", couponId, "subject", "订单" + str(order, "orderno")));
      }
      double main = num(user, "remainmoney");
      double vice = num(user, "viceRemainMoney");
      if (main + vice < amount) {
        return fail("账户余额不足，请先充值或选择其他支付方式");
      }
      user.addProperty("remainmoney", round(main - Math.min(main, amount)));
      user.addProperty("viceRemainMoney", round(vice - (amount - Math.min(main, amount))));
      s.record(str(user, "id"), "2", amount);
      paid(order, couponId, amount, "0");
      return ok(obj("orderId", str(order, "id"), "orderSn", str(order, "orderno"), "amount", money(amount)));
    });
  }

  /** Records a pending payment and answers the fields that the provider's app SDK takes. */
  private Object prepay(JsonObject user, String paymentType, JsonObject payment) {
    if (!Arrays.asList("1", "2", "4").contains(paymentType)) {
      return fail("不支持的支付方式");
    }
    long now = s.now();
    String sn = date(now).replaceAll("[^0-9]", "") + String.format("%04d", s.list("payments").size() + 1);
    payment.addProperty("orderSn", sn);
    payment.addProperty("customerId", str(user, "id"));
    payment.addProperty("paymentType", paymentType);
    payment.addProperty("status", "pending");
    payment.addProperty("createDate", date(now));
    s.add("payments", payment);
    String amount = money(num(payment, "amount"));
    JsonObject data = obj("orderId", payment.has("orderId") ? str(payment, "orderId") : str(payment, "id"),
        "orderSn", sn, "amount", amount);
    if (paymentType.equals("1")) {
      JsonObject wechat = rules.getAsJsonObject("wechat");
      String nonce = Long.toHexString(random.nextLong());
      String timestamp = String.valueOf(now / 1000);
      data.addProperty("appid", str(wechat, "appid"));
      data.addProperty("partnerid", str(wechat, "partnerid"));
      // The prepayid here is made from the local payment number, unlike WeChat Pay, where the
      // prepay id is issued by WeChat's unified order API; the WeChat SDK cannot complete a real
      // payment with this one.
      data.addProperty("prepayid", "wx" + sn);
      data.addProperty("noncestr", nonce);
      data.addProperty("timestamp", timestamp);
      data.addProperty("wx_package", "Sign=WXPay");
      data.addProperty("sign", md5("appid=" + str(wechat, "appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
          + str(wechat, "partnerid") + "&prepayid=wx" + sn + "&timestamp=" + timestamp + "&key=" + str(wechat, "key")).toUpperCase());
    } else if (paymentType.equals("2")) {
      // The tn is only the local payment number, unlike UnionPay, whose app payment takes a
      // transaction number issued by UnionPay's backend.
      data.addProperty("tn", sn);
    } else {
      JsonObject alipay = rules.getAsJsonObject("alipay");
      String order = "app_id=" + str(alipay, "appId") + "&biz_content={\"out_trade_no\":\"" + sn + "\",\"total_amount\":\""
          + amount + "\",\"subject\":\"" + str(payment, "subject") + "\"}&charset=utf-8&method=alipay.trade.app.pay"
          + "&timestamp=" + date(now) + "&version=1.0";
      // This stub signs with an MD5 of the order string joined to a configured key, gives no
      // sign_type and does not URL-encode the values, unlike Alipay, whose app payment order
      // strings are signed with an RSA or RSA2 private key.
      data.addProperty("sign", order + "&sign=" + md5(order + str(alipay, "key")));
    }
    return ok(data);
  }

  private static String md5(String text) {
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
      return String.format("%032x", new BigInteger(1, digest));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Credits a confirmed payment: the recharge to the balance, the order as paid, or the membership. */
  void settle(JsonObject payment) {
    payment.addProperty("status", "paid");
    payment.addProperty("paidDate", date(s.now()));
    JsonObject user = s.find("users", "id", str(payment, "customerId"));
    double amount = num(payment, "amount");
    switch (str(payment, "kind")) {
      case "recharge":
        user.addProperty("remainmoney", round(num(user, "remainmoney") + amount));
        user.addProperty("viceRemainMoney", round(num(user, "viceRemainMoney") + num(payment, "present")));
        s.record(str(user, "id"), "1", amount + num(payment, "present"));
        s.message(str(user, "id"), "充值成功", "您已成功充值" + money(amount) + "元"
            + (num(payment, "present") > 0 ? "，赠送" + money(num(payment, "present")) + "元" : "") + "。");
        break;
      case "member":
        user.addProperty("memberType", 1);
        s.message(str(user, "id"), "会员开通成功", "您已成为会员，完成实名认证后即可用车。");
        break;
      default:
        JsonObject order = s.find("orders", "id", str(payment, "orderId"));
        if (order != null && str(order, "orderstatus").equals("30")) {
          paid(order, str(payment, "couponId"), amount, str(payment, "paymentType"));
        }
    }
  }

  private void paid(JsonObject order, String couponId, double amount, String paymentType) {
    JsonObject coupon = couponId.isEmpty() ? null : s.find("coupons", "id", couponId);
    if (coupon != null) {
      coupon.addProperty("useStatus", "1");
      coupon.addProperty("modifyDate", date(s.now()));
    }
    order.addProperty("orderstatus", "50");
    order.addProperty("paymentdate", date(s.now()));
    order.addProperty("couponId", couponId);
    order.addProperty("couponMoney", coupon == null ? 0 : num(order, "orderprice") - amount);
    order.addProperty("paidAmount", amount);
    order.addProperty("paymentType", paymentType);
    JsonObject user = s.find("users", "id", str(order, "customerId"));
    user.addProperty("integrate", (int) (num(user, "integrate") + Math.floor(amount * num(rules, "pointsPerYuan"))));
    s.message(str(user, "id"), "支付成功", "订单" + str(order, "orderno") + "已支付" + money(amount) + "元。");
  }

  /** type 1 money in, 2 money out, else all; newest first, paged. */
  private Object records(Map<String, String> p) {
    JsonArray list = new JsonArray();
    String type = p.getOrDefault("type", "0");
    for (JsonElement e : s.list("records")) {
      JsonObject record = e.getAsJsonObject();
      if (str(record, "customerId").equals(p.getOrDefault("id", ""))
          && (!type.equals("1") && !type.equals("2") || str(record, "type").equals(type))) {
        list.asList().add(0, obj("type", str(record, "type"), "payAndPresentMoney", money(num(record, "payAndPresentMoney")),
            "createDate", str(record, "createDate")));
      }
    }
    return ok(obj("list", BackendServer.page(list, p)));
  }

  private Object cancelMembership(Map<String, String> p) {
    JsonObject user = s.find("users", "id", p.getOrDefault("customerId", ""));
    if (user == null) {
      return fail("用户不存在，请重新登录");
    } else if (num(user, "memberType") != 1) {
      return fail(num(user, "memberType") == 2 ? "您已提交退会申请" : "您还不是会员");
    }
    boolean debt = num(user, "remainmoney") < 0;
    boolean open = false;
    for (JsonElement e : s.list("orders")) {
      JsonObject order = e.getAsJsonObject();
      if (str(order, "customerId").equals(str(user, "id"))) {
        debt |= str(order, "orderstatus").equals("30");
        open |= str(order, "orderstatus").equals("0") || str(order, "orderstatus").equals("10");
      }
    }
    if (debt) {
      return answer("10011", "您有未支付的费用，请先支付");
    } else if (num(user, "violations") > 0) {
      return answer("10012", "您有违章记录未处理，请联系客服");
    } else if (open) {
      return answer("10013", "您有进行中的订单，请先完成订单");
    }
    user.addProperty("memberType", 2);
    s.message(str(user, "id"), "退会申请已提交", "您的退会申请已提交，撤回前将不能用车。");
    return ok(null);
  }
}
