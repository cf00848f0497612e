/*
 * Opens the camera once the preview surface exists and tries to decode a QR code from each preview
 * frame. The first frame that decodes releases the camera and returns its text under
 * Constants.INTENT_EXTRA_KEY_QR_SCAN, while the manual-add button returns type 2 instead. Texts
 * come from Constance in the language passed as the "language" extra. The surface callbacks own
 * the camera's lifetime.
 */
package com.evlaro.iotcloud.zxing.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evlaro.iotcloud.Constance;
import com.evlaro.iotcloud.R;
import com.evlaro.iotcloud.zxing.Constants;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/** Scans a QR code from the camera preview and returns its text, or "type" 2 for a manual add. */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * One reader serves all frames; it is reset after each frame that fails to decode.
     */
    private final QRCodeReader reader = new QRCodeReader();
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        String language = getIntent().getStringExtra("language");
        setTitle(Constance.getQrcodeTitleMap(language));
        ((TextView) findViewById(R.id.capture_hint)).setText(Constance.getScanceMap(language));
        Button add = findViewById(R.id.capture_add);
        add.setText(Constance.getAddMap(language));
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK, new Intent().putExtra("type", 2));
                finish();
            }
        });
        ((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A second surfaceCreated while a camera is held is ignored, so the camera is never opened
        // twice.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e("CaptureActivity", "camera unavailable", e);
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Reads the frame as planar YUV, whose first width*height bytes are luminance, cropped to
        // the full frame and not mirrored.
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
            // Released before finishing so that no later frame arrives after a result has been
            // set.
            releaseCamera();
            setResult(RESULT_OK, new Intent().putExtra(Constants.INTENT_EXTRA_KEY_QR_SCAN, text));
            finish();
        } catch (ReaderException e) {
            reader.reset(); // no code in this frame: wait for the next
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopping so no frame reaches onPreviewFrame after
            // release, and camera is nulled so a second call does nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
