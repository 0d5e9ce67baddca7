package com.talvotia.trip;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talvotia.trip";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 1333;
  public static final String VERSION_NAME = "1.3.6.0";
  public static final String API_HOST_BATTERY = "http://power-api.example:10666/";
  public static final String API_HOST_STORE = "http://store-api.example:8095/";
  public static final String FIRM = "UUhDWA==";
}
