/*
 * Declares this package's custom push-message permission name as a string constant.
 */
package com.evlaro.iotcloud;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.evlaro.iotcloud.permission.JPUSH_MESSAGE";
  }
}
