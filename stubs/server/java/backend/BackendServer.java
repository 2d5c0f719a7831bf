package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had here: an HTTP server on the loopback address
 * that keeps its state in memory, starting from stubs/server/data.json. It answers in the envelope
 * that the app reads, {code, message, data}, "10000" being success, and routes a POST on the path
 * after its first segment, since the app signs one service under several first segments
 * (evgo/customer/login and bagechuxing/customer/login are one endpoint). Accounts, identity,
 * coupons, points, messages and invoices are in {@link Accounts}; cities, cars, orders, car control
 * and payments in {@link Rentals}.
 *
 * <p>A GET serves a file: an upload by the relative path that its answer gave, else a file under
 * stubs/server/files by the whole path or by the path after its first segment (the pictures that
 * the data names as files/..., the web pages /app/jsp/..., /carshare/jsp/..., the update package).
 *
 * <p>For tests: {@link #data} is the whole state (users, orders, payments, coupons, messages,
 * invoices, records, version and rules, as in data.json) and may be read and changed;
 * {@link #user(String)} gives a user by mobile number; {@link #confirmPayment(String)} credits a
 * pending payment as a payment provider's notification does (POST &lt;any&gt;/pay/notify with
 * orderSn); {@link #lastPayment()} gives the newest payment; {@link #setVersion} sets the version;
 * {@link #clockOffset} lets time pass. No start or setting of the app confirms a payment.
 */
public class BackendServer {

  /** Handles one request: its params, with the file name for a file part; answers JSON or text. */
  interface Endpoint {
    Object handle(Map<String, String> params) throws IOException;
  }

  static final String OK = "10000";
  static final String REFUSED = "10001";
  private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
  private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

  private final HttpServer server;
  final Map<String, Endpoint> endpoints = new HashMap<>();
  /** The state: the data file, changed by the requests. */
  public final JsonObject data;
  /** Uploaded files (pictures, logs) by the relative path under which they are served. */
  public final Map<String, byte[]> uploads = new LinkedHashMap<>();
  /** Milliseconds added to the clock, so that tests can let time pass. */
  public long clockOffset;
  private final Path files;
  private final Rentals rentals;
  /** The file parts of the request being handled, by part name. */
  Map<String, byte[]> requestFiles = new HashMap<>();
  private String requestHost;

  public BackendServer(int port, Path dataFile) throws IOException {
    try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
      data = JsonParser.parseReader(in).getAsJsonObject();
    }
    files = dataFile.toAbsolutePath().getParent().resolve("files");
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::serve);
    endpoints.put("version/channelClient", params -> ok(data.get("version")));
    endpoints.put("advertisement/advertisementList", params -> {
      JsonArray ads = new JsonArray();
      for (JsonElement e : list("advertisements")) {
        JsonObject ad = e.getAsJsonObject();
        if (str(ad, "imagesType").equals(params.get("imagesType"))) {
          ads.add(obj("imagesPath", url(str(ad, "imagesPath")), "imagesCaption", str(ad, "imagesCaption"),
              "imglink", str(ad, "imglink")));
        }
      }
      return ok(obj("list", ads));
    });
    endpoints.put("ErrorReport.ashx", params -> {
      byte[] log = requestFiles.isEmpty() ? GSON.toJson(params).getBytes(StandardCharsets.UTF_8)
          : requestFiles.values().iterator().next();
      store("log", "report.log", log);
      return "1";
    });
    endpoints.put("pay/notify", params -> confirmPayment(params.get("orderSn"))
        ? ok(null) : fail("支付单不存在或已处理"));
    new Accounts(this);
    rentals = new Rentals(this);
  }

  public BackendServer start() {
    server.start();
    return this;
  }

  public void stop() {
    server.stop(0);
  }

  public int port() {
    return server.getAddress().getPort();
  }

  /** The base address that the app's api.baseUrl setting takes. */
  public String baseUrl() {
    return "http://127.0.0.1:" + port() + "/";
  }

  /** The user with this mobile number (seeded: 13800000001..3, password 123456), or null. */
  public synchronized JsonObject user(String mobile) {
    return find("users", "mobile", mobile);
  }

  /**
   * Credits the pending payment with this number (orderSn of the payment answer): a recharge, an
   * order or a membership. False where there is no such pending payment.
   */
  public synchronized boolean confirmPayment(String orderSn) {
    JsonObject payment = find("payments", "orderSn", orderSn);
    if (payment == null || !str(payment, "status").equals("pending")) {
      return false;
    }
    rentals.settle(payment);
    return true;
  }

  /** The newest payment (pending or paid), or null. */
  public synchronized JsonObject lastPayment() {
    JsonArray payments = list("payments");
    return payments.size() == 0 ? null : payments.get(payments.size() - 1).getAsJsonObject();
  }

  /** Sets the version that the app is offered (the app itself is versionCode 1). */
  public synchronized void setVersion(String versionCode, String versionName, String isForced) {
    JsonObject version = data.getAsJsonObject("version");
    version.addProperty("versionCode", versionCode);
    version.addProperty("versionName", versionName);
    version.addProperty("isForced", isForced);
  }

  static JsonObject ok(JsonElement data) {
    JsonObject answer = answer(OK, "成功");
    if (data != null) {
      answer.add("data", data);
    }
    return answer;
  }

  static JsonObject answer(String code, String message) {
    JsonObject answer = new JsonObject();
    answer.addProperty("code", code);
    answer.addProperty("message", message);
    return answer;
  }

  static JsonObject fail(String message) {
    return answer(REFUSED, message);
  }

  /** A JSON object of key/value pairs; strings, numbers and JSON values are taken as they are. */
  static JsonObject obj(Object... pairs) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < pairs.length; i += 2) {
      Object value = pairs[i + 1];
      o.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value
          : value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(String.valueOf(value)));
    }
    return o;
  }

  static String str(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e == null || e.isJsonNull() ? "" : e.getAsString();
  }

  static double num(JsonObject o, String key) {
    String s = str(o, key);
    return s.isEmpty() ? 0 : Double.parseDouble(s);
  }

  static String money(double amount) {
    return String.format("%.2f", amount);
  }

  /** A list of the state, made empty where the data has none. */
  JsonArray list(String name) {
    if (!data.has(name)) {
      data.add(name, new JsonArray());
    }
    return data.getAsJsonArray(name);
  }

  JsonObject find(String list, String field, String value) {
    for (JsonElement e : list(list)) {
      if (str(e.getAsJsonObject(), field).equals(value)) {
        return e.getAsJsonObject();
      }
    }
    return null;
  }

  /** Adds the item to the list under the next free id, and gives the item back. */
  JsonObject add(String list, JsonObject item) {
    int max = 0;
    for (JsonElement e : list(list)) {
      String id = str(e.getAsJsonObject(), "id");
      max = id.isEmpty() ? max : Math.max(max, Integer.parseInt(id));
    }
    item.addProperty("id", String.valueOf(max + 1));
    list(list).add(item);
    return item;
  }

  /** The page (pageNumber from 1, pageSize; no or a non-positive size: all) of the items. */
  static JsonArray page(JsonArray items, Map<String, String> params) {
    int number = Math.max(1, number(params.get("pageNumber")));
    int size = number(params.get("pageSize"));
    if (size <= 0) {
      return items;
    }
    JsonArray page = new JsonArray();
    for (int i = (number - 1) * size; i >= 0 && i < items.size() && i < number * size; i++) {
      page.add(items.get(i));
    }
    return page;
  }

  /** A whole number param, or 0 where it is none. */
  static int number(String param) {
    return param != null && param.matches("[0-9]{1,9}") ? Integer.parseInt(param) : 0;
  }

  long now() {
    return System.currentTimeMillis() + clockOffset;
  }

  static String date(long millis) {
    return TIME.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()));
  }

  /** The time of a date that the state holds, or 0 for none. */
  static long time(String date) {
    return date.isEmpty() ? 0 : LocalDateTime.parse(date, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
  }

  /** Distance in metres between two positions. */
  static double distance(double lat1, double lon1, double lat2, double lon2) {
    double dLat = Math.toRadians(lat2 - lat1);
    double dLon = Math.toRadians(lon2 - lon1);
    double a = Math.pow(Math.sin(dLat / 2), 2)
        + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
    return 2 * 6371000 * Math.asin(Math.sqrt(a));
  }

  /** Whether the position lies in the area: type 1 a circle (radius in metres), else a polygon. */
  static boolean inArea(JsonObject area, double lat, double lon) {
    JsonArray points = area.getAsJsonArray("points");
    if (num(area, "type") == 1) {
      JsonObject centre = points.get(0).getAsJsonObject();
      return distance(lat, lon, num(centre, "latitude"), num(centre, "longitude")) <= num(area, "radius");
    }
    boolean inside = false;
    for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
      JsonObject a = points.get(i).getAsJsonObject();
      JsonObject b = points.get(j).getAsJsonObject();
      double aLat = num(a, "latitude"), aLon = num(a, "longitude");
      double bLat = num(b, "latitude"), bLon = num(b, "longitude");
      if ((aLat > lat) != (bLat > lat) && lon < (bLon - aLon) * (lat - aLat) / (bLat - aLat) + aLon) {
        inside = !inside;
      }
    }
    return inside;
  }

  /** The full address of a relative path, for pictures that the app loads as they are. */
  String url(String relative) {
    return relative.isEmpty() || relative.startsWith("http") ? relative : "http://" + requestHost + "/" + relative;
  }

  /** The relative path of a served file, from either its relative path or its full address. */
  static String relative(String path) {
    int files = path.indexOf("files/");
    return files < 0 ? path : path.substring(files);
  }

  /** Keeps an uploaded file and gives the relative path under which it is served. */
  String store(String folder, String fileName, byte[] content) {
    int dot = fileName.lastIndexOf('.');
    String path = "files/" + folder + "/" + (uploads.size() + 1) + (dot < 0 ? "" : fileName.substring(dot));
    uploads.put(path, content);
    return path;
  }

  /** Adds a message to the user's inbox. */
  void message(String customerId, String title, String content) {
    add("messages", obj("customerId", customerId, "title", title, "content", content,
        "sendDate", date(now()), "state", "0"));
  }

  /** Adds a record to the user's account: type 1 money in, 2 money out. */
  void record(String customerId, String type, double amount) {
    list("records").add(obj("customerId", customerId, "type", type, "payAndPresentMoney", amount,
        "createDate", date(now())));
  }

  private void serve(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
    String route = path.substring(path.indexOf('/') + 1);
    byte[] body = null;
    String type = "application/json; charset=UTF-8";
    synchronized (this) {
      if (exchange.getRequestMethod().equals("GET")) {
        body = file(path, route);
        type = contentType(path);
      } else if (endpoints.containsKey(route)) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        requestHost = host != null ? host : "127.0.0.1:" + port();
        Object answer = endpoints.get(route).handle(params(exchange));
        if (answer instanceof String) {
          type = "text/plain; charset=UTF-8";
          body = ((String) answer).getBytes(StandardCharsets.UTF_8);
        } else {
          body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
      }
    }
    int status = 200;
    if (body == null) {
      status = 404;
      type = "text/plain; charset=UTF-8";
      body = ("not found: " + path).getBytes(StandardCharsets.UTF_8);
    }
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  private byte[] file(String path, String route) throws IOException {
    if (uploads.containsKey(path)) {
      return uploads.get(path);
    }
    for (String name : new String[] {path, route}) {
      if (!name.isEmpty() && Files.isRegularFile(files.resolve(name))) {
        return Files.readAllBytes(files.resolve(name));
      }
    }
    return null;
  }

  private static String contentType(String path) {
    if (path.endsWith(".png")) {
      return "image/png";
    } else if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
      return "image/jpeg";
    } else if (path.endsWith(".jsp") || path.endsWith(".html")) {
      return "text/html; charset=UTF-8";
    } else if (path.endsWith(".apk")) {
      return "application/vnd.android.package-archive";
    }
    return "application/octet-stream";
  }

  /** The form fields of a urlencoded or multipart body; file parts go to requestFiles. */
  private Map<String, String> params(HttpExchange exchange) throws IOException {
    Map<String, String> params = new LinkedHashMap<>();
    requestFiles = new HashMap<>();
    byte[] body = exchange.getRequestBody().readAllBytes();
    String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
    if (contentType != null && contentType.startsWith("multipart/form-data")) {
      String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
      for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
        int split = part.indexOf("\r\n\r\n");
        String name = split < 0 ? null : header(part.substring(0, split), "name");
        if (name == null) {
          continue;
        }
        byte[] content = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0))
            .getBytes(StandardCharsets.ISO_8859_1);
        String fileName = header(part.substring(0, split), "filename");
        if (fileName != null) {
          requestFiles.put(name, content);
          params.put(name, fileName);
        } else {
          params.put(name, new String(content, StandardCharsets.UTF_8));
        }
      }
    } else {
      for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
        int eq = pair.indexOf('=');
        if (eq > 0) {
          params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
              URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
      }
    }
    return params;
  }

  private static String header(String head, String key) {
    Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(head);
    return m.find() ? m.group(1) : null;
  }

  /** Starts the server alone: port (default 18081) and data file (default stubs/server/data.json). */
  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 18081;
    Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
    BackendServer server = new BackendServer(port, dataFile).start();
    System.out.println("backend stand-in at " + server.baseUrl());
  }
}
