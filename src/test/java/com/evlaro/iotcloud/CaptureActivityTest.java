/*
 * Tests the camera path from the page's openCamera command through CaptureActivity and back.
 * openCamera grants the permission, sends the command and builds the scanner from the intent the
 * app started; returnResult replays the scanner's result into MainSActivity. The tests cover a
 * decoded code reaching the page, the manual-add button sending the web view back, and a refused
 * permission showing a localized toast.
 */
package com.evlaro.iotcloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evlaro.iotcloud.zxing.Constants;
import com.evlaro.iotcloud.zxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class CaptureActivityTest extends BridgeTest {

    private Intent started;

    private CaptureActivity openCamera() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The app confirms openCamera with an empty string.
        assertEquals("", prompt("openCamera", "{\"language\":\"english\"}"));
        started = shadowOf(activity).getNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started).setup().get();
        assertEquals("Scan the Qr Code", capture.getTitle());
        return capture;
    }

    private void returnResult(CaptureActivity capture) {
        shadowOf(activity).receiveResult(started, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idle();
    }

    @Test
    public void aScannedQrCodeReachesThePage() throws Exception {
        CaptureActivity capture = openCamera();
        SurfaceView preview = capture.findViewById(R.id.capture_preview);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // Reads the private field to get the camera that surfaceCreated opened.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is a square whose sides equal the preview height, placed at the left of the
        // frame.
        BitMatrix code = new QRCodeWriter().encode("device-42", BarcodeFormat.QR_CODE, size.height, size.height);
        // A YUV frame has width*height luminance bytes plus half as many for colour, hence *3/2;
        // for example, 640x480 gives 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules become luminance 0, and everything else, including the area to the
                // right of the square, becomes 255.
                frame[y * size.width + x] = (byte) (x < size.height && code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        returnResult(capture);
        assertEquals("javascript:qrCodeResult({\"res\":\"device-42\"})", webView.getUrl());
    }

    @Test
    public void manuallyAddSendsTheWebViewBack() {
        // Lets the web view report history to go back to.
        shadowOf(webView).setCanGoBack(true);
        CaptureActivity capture = openCamera();
        capture.findViewById(R.id.capture_add).performClick();
        returnResult(capture);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }

    @Test
    public void aRefusedCameraToastsInTheLanguage() {
        prompt("openCamera", "{\"language\":\"spanish\"}");
        assertEquals(Constants.REQ_PERM_CAMERA, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(Constants.REQ_PERM_CAMERA, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(Constance.getQrcodePermissionsMap("spanish"), ShadowToast.getTextOfLatestToast());
    }
}
