/*
 * Stand-in for the reverse geocoding service the app queries (GeocodeTask, ReverseGeocodeTask): a
 * small HTTP server on loopback, on a free port. For GET ...?location=<lat>,<lon>... it answers,
 * as XML, the nearest place of the table places.csv beside it (status 0, formatted_address and
 * province, city, street); a request without a valid location gets status 2 and no address.
 */
package com.solberel.stone.jean.poweralbum.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GeocodeServer {
  // a number as the app writes it (Java's double text, e.g. 22.5 or 1.0E-4)
  private static final String NUMBER = "([-+]?\\d+(?:\\.\\d+)?(?:E[-+]?\\d+)?)";
  private static final Pattern LOCATION = Pattern.compile("(?:^|&)location=" + NUMBER + "," + NUMBER + "(?:&|$)");
  private final List<String[]> places = new ArrayList<>();
  private final HttpServer server;

  private GeocodeServer() throws IOException {
    try (BufferedReader in = new BufferedReader(new InputStreamReader(
        GeocodeServer.class.getResourceAsStream("places.csv"), StandardCharsets.UTF_8))) {
      for (String line; (line = in.readLine()) != null;)
        if (!line.startsWith("#") && !line.trim().isEmpty())
          places.add(line.split(","));
    }
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", this::answer);
  }

  /** Starts a server on a free loopback port. */
  public static GeocodeServer start() throws IOException {
    GeocodeServer geocoder = new GeocodeServer();
    geocoder.server.start();
    return geocoder;
  }

  /** The base address to put in front of "?ak=...". */
  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/geocoder/v2/";
  }

  public void stop() {
    server.stop(0);
  }

  private void answer(HttpExchange exchange) throws IOException {
    String query = exchange.getRequestURI().getRawQuery();
    Matcher m = LOCATION.matcher(query == null ? "" : URLDecoder.decode(query, "UTF-8"));
    StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n<GeocoderSearchResponse>\n");
    boolean found = m.find();
    double lat = found ? Double.parseDouble(m.group(1)) : 0, lon = found ? Double.parseDouble(m.group(2)) : 0;
    if (!found || Math.abs(lat) > 90 || Math.abs(lon) > 180) {
      xml.append("<status>2</status>\n<message>location is missing or invalid</message>\n");
    } else {
      String[] nearest = null;
      double best = Double.MAX_VALUE;
      for (String[] place : places) {
        double d = distance(lat, lon, Double.parseDouble(place[3]), Double.parseDouble(place[4]));
        if (d < best) {
          best = d;
          nearest = place;
        }
      }
      xml.append("<status>0</status>\n<result>\n<location><lat>").append(lat).append("</lat><lng>").append(lon)
          .append("</lng></location>\n<formatted_address>").append(escape(nearest[2] + ", " + nearest[1] + ", " + nearest[0]))
          .append("</formatted_address>\n<addressComponent>\n<street>").append(escape(nearest[2]))
          .append("</street>\n<city>").append(escape(nearest[1])).append("</city>\n<province>").append(escape(nearest[0]))
          .append("</province>\n</addressComponent>\n</result>\n");
    }
    byte[] body = xml.append("</GeocoderSearchResponse>\n").toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  /** Great-circle distance in km. */
  private static double distance(double lat1, double lon1, double lat2, double lon2) {
    double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
    double a = Math.pow(Math.sin(dLat / 2), 2)
        + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
    return 6371 * 2 * Math.asin(Math.sqrt(a));
  }

  private static String escape(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
