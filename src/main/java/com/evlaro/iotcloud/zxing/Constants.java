/*
 * A key for a scan result extra and two distinct request codes.
 */
package com.evlaro.iotcloud.zxing;

public class Constants {
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";

    public static final int REQ_PERM_CAMERA = 11003;
    public static final int REQ_QR_CODE = 11002;
}
