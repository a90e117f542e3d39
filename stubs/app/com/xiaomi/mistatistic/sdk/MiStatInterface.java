/*
 * Stand-in for the statistics SDK's MiStatInterface, which no registry serves: it keeps the calls
 * the app makes and uploads nothing.
 */
package com.xiaomi.mistatistic.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Every call only appends a line of text to the static list, under the class lock; the Context,
 * appId, appKey and upload interval arguments are dropped.
 */
public final class MiStatInterface {
  private static final List<String> events = new ArrayList<>();

  private MiStatInterface() {
  }

  private static synchronized void record(String event) {
    events.add(event);
  }

  public static void initialize(Context context, String appId, String appKey, String channel) {
    record("initialize " + channel);
  }

  public static void setUploadPolicy(int policy, long interval) {
    record("setUploadPolicy " + policy);
  }

  public static void enableLog() {
    record("enableLog");
  }

  public static void enableExceptionCatcher(boolean enabled) {
    record("enableExceptionCatcher " + enabled);
  }

  public static void recordPageStart(Context context, String pageName) {
    record("recordPageStart" + pageName);
  }

  public static void recordPageEnd() {
    record("recordPageEnd");
  }
}
