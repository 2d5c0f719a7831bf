package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.money;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

/**
 * The backend stand-in's account endpoints: validation codes, registration, login, passwords,
 * user info, head image, identity check, coupons, points, messages and invoices.
 */
class Accounts {

  private static final String PHONE = "1[0-9]{10}";
  private static final String ID_CARD = "[0-9]{17}[0-9Xx]";

  private final BackendServer s;
  private final Random random = new Random();

  Accounts(BackendServer server) {
    s = server;
    Map<String, BackendServer.Endpoint> e = s.endpoints;
    e.put("customer/sendValidateCode", this::sendCode);
    e.put("customer/doRegister", this::register);
    e.put("customer/login", this::login);
    e.put("customer/findVerifyPassword", this::resetPassword);
    e.put("customer/modifyPassword", this::changePassword);
    e.put("customer/findUser", p -> withUser(p.get("id"), user -> ok(info(user, false))));
    e.put("customer/isCompanyCustomer", p -> withUser(p.get("id"), user -> ok(obj(
        "isCompanyCustomer", str(user, "isCompany"), "companyName", str(user, "companyName")))));
    e.put("customer/uploadImage", p -> s.requestFiles.containsKey("Filedata")
        ? ok(obj("relativePath", s.store("upload", p.get("Filedata"), s.requestFiles.get("Filedata"))))
        : fail("请选择要上传的图片"));
    e.put("customer/saveHeadImg", this::saveHeadImage);
    e.put("customer/identityMessage", p -> withUser(p.get("id"), this::identity));
    e.put("customer/updateIdentityMessage", this::submitIdentity);
    e.put("coupon/list", p -> withUser(p.get("customerId"), user -> ok(obj("pageNumber", p.getOrDefault("pageNumber", "1"),
        "pageSize", p.getOrDefault("pageSize", ""), "list", page(coupons(user), p)))));
    e.put("coupon/exchange", this::exchangeCoupon);
    e.put("integral/couponSpendList", p -> withUser(p.get("customerId"), user -> {
      JsonArray rules = new JsonArray();
      for (JsonElement rule : s.list("pointRules")) {
        rules.add(obj("id", str(rule.getAsJsonObject(), "id"), "money", money(num(rule.getAsJsonObject(), "money")),
            "spend", str(rule.getAsJsonObject(), "spend")));
      }
      return ok(obj("pointValue", str(user, "integrate"), "list", rules));
    }));
    e.put("integral/couponSpend", this::spendPoints);
    e.put("message/list", p -> withUser(p.get("customerId"), user -> ok(obj("pageNub", p.getOrDefault("pageNumber", "1"),
        "pageSize", p.getOrDefault("pageSize", ""), "list", page(mine("messages", user, "id", "content", "sendDate", "state"), p)))));
    e.put("message/detail", this::message);
    e.put("message/deleteAll", p -> withUser(p.get("customerId"), user -> {
      s.list("messages").asList().removeIf(m -> str(m.getAsJsonObject(), "customerId").equals(str(user, "id")));
      return ok(null);
    }));
    e.put("customerInvoice/invoiceList", p -> withUser(p.get("customerId"), user -> ok(obj(
        "pageNumber", Math.max(1, BackendServer.number(p.get("pageNumber"))), "pageSize", BackendServer.number(p.get("pageSize")),
        "list", page(mine("invoices", user, "money", "inname", "isopen", "address", "postalCode", "contacts", "mobile"), p)))));
    e.put("customerInvoice/invoiceSurplus", p -> withUser(p.get("customerId"), user -> ok(obj("surplus", money(surplus(user))))));
    e.put("customerInvoice/invoiceAdd", this::applyInvoice);
  }

  /** Answers for the user with this id, or refuses where there is none. */
  private Object withUser(String id, java.util.function.Function<JsonObject, Object> answer) {
    JsonObject user = s.find("users", "id", id == null ? "" : id);
    return user == null ? fail("用户不存在，请重新登录") : answer.apply(user);
  }

  private Object sendCode(Map<String, String> p) {
    String phone = p.getOrDefault("phone", "");
    String type = p.getOrDefault("type", "1");
    if (!phone.matches(PHONE)) {
      return fail("请输入正确的手机号");
    }
    boolean known = s.find("users", "mobile", phone) != null;
    if (type.equals("1") && known) {
      return fail("该手机号已注册");
    } else if (!type.equals("1") && !known) {
      return fail("该手机号未注册");
    }
    String code = String.format("%06d", random.nextInt(1000000));
    s.list("codes").asList().removeIf(c -> str(c.getAsJsonObject(), "phone").equals(phone));
    s.list("codes").add(obj("phone", phone, "type", type, "code", code, "time", s.now()));
    JsonObject answer = ok(null);
    answer.addProperty("date", code);
    return answer;
  }

  /** Whether the code is the one last sent to the phone for this purpose and still valid; uses it up. */
  private boolean checkCode(String phone, String type, String code) {
    JsonObject sent = s.find("codes", "phone", phone);
    boolean valid = sent != null && str(sent, "type").equals(type) && str(sent, "code").equals(code)
        && s.now() - num(sent, "time") <= num(s.data.getAsJsonObject("rules"), "codeMinutes") * 60000;
    if (valid) {
      s.list("codes").remove(sent);
    }
    return valid;
  }

  private Object register(Map<String, String> p) {
    String phone = p.getOrDefault("username", "");
    String password = p.getOrDefault("password", "");
    String recommender = p.getOrDefault("recommendcode", "");
    if (s.find("users", "mobile", phone) != null) {
      return fail("该手机号已注册");
    } else if (password.length() < 6) {
      return fail("密码至少6位");
    } else if (!recommender.isEmpty() && s.find("users", "invitationcode", recommender) == null) {
      return fail("邀请码不存在");
    } else if (!checkCode(phone, "1", p.getOrDefault("zipCode", ""))) {
      return fail("验证码错误或已过期");
    }
    JsonObject user = s.add("users", obj("mobile", phone, "password", password,
        "name", p.getOrDefault("name", ""), "recommendcode", recommender, "imgpath", "files/avatar/default.png",
        "memberType", 0, "identityApprove", "0", "remainmoney", 0, "viceRemainMoney", 0, "integrate", 0,
        "isCompany", 0, "companyName", "", "violations", 0));
    user.addProperty("invitationcode", "YQ" + String.format("%04d", Integer.parseInt(str(user, "id"))));
    s.message(str(user, "id"), "注册成功", "欢迎加入分时租车，完成实名认证并开通会员后即可用车。");
    return ok(info(user, true));
  }

  private Object login(Map<String, String> p) {
    JsonObject user = s.find("users", "mobile", p.getOrDefault("username", ""));
    if (user == null) {
      return fail("该手机号未注册");
    } else if (!str(user, "password").equals(p.get("password"))) {
      return fail("用户名或密码错误");
    }
    return ok(info(user, true));
  }

  private Object resetPassword(Map<String, String> p) {
    String phone = p.getOrDefault("userName", "");
    JsonObject user = s.find("users", "mobile", phone);
    String password = p.getOrDefault("newPassword", "");
    if (user == null) {
      return fail("该手机号未注册");
    } else if (password.length() < 6) {
      return fail("密码至少6位");
    } else if (!checkCode(phone, "2", p.getOrDefault("zipCode", ""))) {
      return fail("验证码错误或已过期");
    }
    user.addProperty("password", password);
    return BackendServer.answer(BackendServer.OK, "密码重置成功，请重新登录");
  }

  private Object changePassword(Map<String, String> p) {
    JsonObject user = s.find("users", "mobile", p.getOrDefault("userName", ""));
    String password = p.getOrDefault("newPassword", "");
    if (user == null) {
      return fail("用户不存在，请重新登录");
    } else if (!str(user, "password").equals(p.get("password"))) {
      return fail("原密码错误");
    } else if (password.length() < 6) {
      return fail("密码至少6位");
    }
    user.addProperty("password", password);
    return BackendServer.answer(BackendServer.OK, "密码修改成功，请重新登录");
  }

  /** The user's info: as login answers it (LoginedBean), or as findUser does (MemberUserInfoBean). */
  private JsonObject info(JsonObject user, boolean login) {
    String id = str(user, "id");
    double minutes = 0;
    double km = 0;
    for (JsonElement e : s.list("orders")) {
      JsonObject order = e.getAsJsonObject();
      if (str(order, "customerId").equals(id) && (str(order, "orderstatus").equals("30") || str(order, "orderstatus").equals("50"))) {
        minutes += num(order, "minutes");
        km += num(order, "mileage");
      }
    }
    JsonObject rules = s.data.getAsJsonObject("rules");
    double fuel = km * num(rules, "fuelPerKm");
    int unread = 0;
    for (JsonElement m : mine("messages", user, "state")) {
      unread += str(m.getAsJsonObject(), "state").equals("0") ? 1 : 0;
    }
    JsonObject info = obj("id", id, "name", str(user, "name"), "invitationcode", str(user, "invitationcode"),
        "imgpath", str(user, "imgpath"), "messagesize", String.valueOf(unread),
        "couponsize", String.valueOf(coupons(user).size()), "integrate", str(user, "integrate"),
        "emissions", money(fuel * num(rules, "co2PerLitre")), "remainmoney", money(num(user, "remainmoney")),
        "mobile", str(user, "mobile"), "auditstatus", str(user, "identityApprove"),
        "totalRentHours", String.format("%.1f", minutes / 60), "fuel", money(fuel),
        "identityapprove", str(user, "identityApprove"), "companyName", str(user, "companyName"));
    if (login) {
      info.addProperty("username", str(user, "mobile"));
      info.addProperty("isCompany", str(user, "isCompany"));
    } else {
      info.addProperty("userName", str(user, "mobile"));
      info.addProperty("memberType", (int) num(user, "memberType"));
      info.addProperty("isCompany", (int) num(user, "isCompany"));
      info.addProperty("strViceRemainMoney", money(num(user, "viceRemainMoney")));
    }
    return info;
  }

  private Object saveHeadImage(Map<String, String> p) {
    String path = BackendServer.relative(p.getOrDefault("Imgpath", ""));
    if (!s.uploads.containsKey(path)) {
      return fail("头像未上传");
    }
    return withUser(p.get("id"), user -> {
      user.addProperty("imgpath", path);
      return ok(null);
    });
  }

  private Object identity(JsonObject user) {
    return ok(obj("auditStatus", str(user, "identityApprove"), "identityApprove", str(user, "identityApprove"),
        "name", str(user, "idName"), "idCardNo", str(user, "idCardNo"),
        "driverLicenseImg", s.url(str(user, "driverLicenseImg")), "idCardImg", s.url(str(user, "idCardImg")),
        "identityCardUrl", s.url(str(user, "identityCardUrl"))));
  }

  /** Keeps the submitted identity; approves it when the ID number is well formed and the three photos are there. */
  private Object submitIdentity(Map<String, String> p) {
    return withUser(p.get("id"), user -> {
      if (str(user, "identityApprove").equals("1")) {
        return fail("您已通过实名认证");
      }
      user.addProperty("idName", p.getOrDefault("name", ""));
      user.addProperty("idCardNo", p.getOrDefault("idCardNo", ""));
      boolean photos = true;
      for (String photo : new String[] {"driverLicenseImg", "idCardImg", "identityCardUrl"}) {
        String path = BackendServer.relative(p.getOrDefault(photo, ""));
        if (!path.isEmpty() && !path.equals("null")) {
          user.addProperty(photo, path);
        }
        photos &= s.uploads.containsKey(str(user, photo));
      }
      String refusal = str(user, "idName").isEmpty() ? "请填写真实姓名"
          : !str(user, "idCardNo").matches(ID_CARD) ? "身份证号码格式不正确，请重新认证"
          : !photos ? "请上传驾驶证、手持身份证和身份证照片" : null;
      user.addProperty("identityApprove", refusal == null ? "1" : "2");
      if (refusal != null) {
        return fail(refusal);
      }
      s.message(str(user, "id"), "实名认证通过", "您的实名认证已通过审核。");
      return ok(null);
    });
  }

  /** The user's items of a list, newest first, with the fields named. */
  private JsonArray mine(String list, JsonObject user, String... fields) {
    JsonArray items = new JsonArray();
    for (JsonElement e : s.list(list)) {
      JsonObject item = e.getAsJsonObject();
      if (str(item, "customerId").equals(str(user, "id"))) {
        JsonObject shown = new JsonObject();
        for (String field : fields) {
          shown.addProperty(field, str(item, field));
        }
        items.asList().add(0, shown);
      }
    }
    return items;
  }

  /** The user's coupons as the app shows them: usable ones first, newest first. */
  private JsonArray coupons(JsonObject user) {
    JsonArray usable = new JsonArray();
    JsonArray others = new JsonArray();
    for (JsonElement e : s.list("coupons")) {
      JsonObject c = e.getAsJsonObject();
      if (str(c, "customerId").equals(str(user, "id"))) {
        boolean expired = BackendServer.time(str(c, "endDate")) < s.now();
        boolean use = !expired && str(c, "useStatus").equals("0");
        JsonObject shown = obj("id", str(c, "id"), "remark", str(c, "remark"), "couponCode", str(c, "couponCode"),
            "couponMoney", money(num(c, "couponMoney")), "couponType", str(c, "couponType"), "fromEnum", str(c, "fromEnum"),
            "startDate", str(c, "startDate"), "endDate", str(c, "endDate"), "isExpires", expired ? "1" : "0",
            "isUse", use ? "1" : "0", "useStatus", str(c, "useStatus"), "createDate", str(c, "createDate"),
            "modifyDate", str(c, "modifyDate"), "customerId", str(c, "customerId"));
        (use ? usable : others).asList().add(0, shown);
      }
    }
    usable.addAll(others);
    return usable;
  }

  private void giveCoupon(JsonObject user, double amount, String remark, String code, String from, double days) {
    String today = BackendServer.date(s.now());
    s.add("coupons", obj("customerId", str(user, "id"), "couponCode", code, "couponMoney", amount, "couponType", "1",
        "fromEnum", from, "remark", remark, "startDate", today,
        "endDate", BackendServer.date(s.now() + (long) (days * 86400000L)), "useStatus", "0",
        "createDate", today, "modifyDate", today));
  }

  private Object exchangeCoupon(Map<String, String> p) {
    return withUser(p.get("customerId"), user -> {
      String code = p.getOrDefault("code", "").trim().toUpperCase();
      JsonObject rule = s.find("couponCodes", "code", code);
      if (rule == null) {
        return fail("兑换码不存在");
      }
      for (JsonElement e : s.list("coupons")) {
        JsonObject c = e.getAsJsonObject();
        if (str(c, "customerId").equals(str(user, "id")) && str(c, "couponCode").equals(code)) {
          return fail("您已兑换过该优惠券");
        }
      }
      giveCoupon(user, num(rule, "money"), str(rule, "remark"), code, "1", num(rule, "days"));
      return ok(null);
    });
  }

  private Object spendPoints(Map<String, String> p) {
    return withUser(p.get("customerId"), user -> {
      JsonObject rule = s.find("pointRules", "id", p.getOrDefault("ruleDetailID", ""));
      int count = BackendServer.number(p.get("count"));
      if (rule == null || count == 0) {
        return fail("请选择要兑换的优惠券");
      }
      double cost = num(rule, "spend") * count;
      if (num(user, "integrate") < cost) {
        return fail("积分不足");
      }
      user.addProperty("integrate", (int) (num(user, "integrate") - cost));
      for (int i = 0; i < count; i++) {
        giveCoupon(user, num(rule, "money"), "积分兑换券", "", "2", num(s.data.getAsJsonObject("rules"), "couponDays"));
      }
      return ok(null);
    });
  }

  /** type 0 reads the message (and marks it read), type 1 deletes it. */
  private Object message(Map<String, String> p) {
    JsonObject message = s.find("messages", "id", p.getOrDefault("messageId", ""));
    if (message == null) {
      return fail("消息不存在");
    }
    if ("1".equals(p.get("type"))) {
      s.list("messages").remove(message);
      return ok(null);
    }
    message.addProperty("state", "1");
    JsonArray list = new JsonArray();
    list.add(obj("title", str(message, "title"), "content", str(message, "content")));
    return ok(obj("list", list));
  }

  /** Money spent on paid orders that no invoice covers yet. */
  private double surplus(JsonObject user) {
    double paid = 0;
    for (JsonElement e : s.list("orders")) {
      JsonObject order = e.getAsJsonObject();
      if (str(order, "customerId").equals(str(user, "id")) && str(order, "orderstatus").equals("50")) {
        paid += num(order, "paidAmount");
      }
    }
    for (JsonElement e : s.list("invoices")) {
      if (str(e.getAsJsonObject(), "customerId").equals(str(user, "id"))) {
        paid -= num(e.getAsJsonObject(), "money");
      }
    }
    return Math.max(0, paid);
  }

  private Object applyInvoice(Map<String, String> p) {
    return withUser(p.get("customerId"), user -> {
      String amount = p.getOrDefault("money", "");
      double money = amount.matches("[0-9]+(\\.[0-9]{1,2})?") ? Double.parseDouble(amount) : 0;
      if (money <= 0) {
        return fail("请输入正确的开票金额");
      } else if (money > surplus(user) + 0.001) {
        return fail("开票金额超出可开票金额");
      }
      s.add("invoices", obj("customerId", str(user, "id"), "money", money(money), "inname", p.getOrDefault("inname", ""),
          "isopen", "0", "address", p.getOrDefault("address", ""), "postalCode", p.getOrDefault("postalCode", ""),
          "contacts", p.getOrDefault("contacts", ""), "mobile", p.getOrDefault("mobile", ""),
          "createDate", BackendServer.date(s.now())));
      return ok(null);
    });
  }
}
