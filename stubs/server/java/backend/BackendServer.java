package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had here: an HTTP server on the loopback address
 * that keeps its state in memory, starting from stubs/server/data.json. It answers in the envelope
 * that the app reads, {code, message, data}, "10000" being success, and routes on the path after
 * its first segment, since the app signs one service under several first segments.
 */
public class BackendServer {

  /** Handles one request: its form params, answering with an envelope. */
  interface Endpoint {
    JsonObject handle(Map<String, String> params) throws IOException;
  }

  private static final Gson GSON = new Gson();

  private final HttpServer server;
  private final Map<String, Endpoint> endpoints = new HashMap<>();
  /** The state: the data file, changed by the requests. */
  public final JsonObject data;

  public BackendServer(int port, Path dataFile) throws IOException {
    try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
      data = JsonParser.parseReader(in).getAsJsonObject();
    }
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::serve);
    endpoints.put("version/channelClient", params -> ok(data.get("version")));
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

  static JsonObject ok(JsonElement data) {
    JsonObject answer = answer("10000", "成功");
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

  private void serve(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath().replaceFirst("^/+[^/]+/", "");
    Endpoint endpoint = endpoints.get(path);
    byte[] body;
    int status = 200;
    if (path.startsWith("download/")) {
      // the new version's package that the version data names: a placeholder file, since no
      // build of the app is served here
      body = ("package " + path).getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
    } else if (endpoint == null) {
      status = 404;
      body = ("no endpoint " + path).getBytes(StandardCharsets.UTF_8);
    } else {
      JsonObject answer;
      synchronized (this) {
        answer = endpoint.handle(formParams(exchange));
      }
      body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
    }
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  private static Map<String, String> formParams(HttpExchange exchange) throws IOException {
    Map<String, String> params = new LinkedHashMap<>();
    String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    for (String pair : form.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
      }
    }
    return params;
  }

  /** Starts the server alone: port (default 18081) and data file (default stubs/server/data.json). */
  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 18081;
    Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
    BackendServer server = new BackendServer(port, dataFile).start();
    System.out.println("backend stand-in at " + server.baseUrl());
  }
}
