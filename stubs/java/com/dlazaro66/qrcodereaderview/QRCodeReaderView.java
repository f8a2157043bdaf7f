/*
 * Stand-in for the QRCodeReaderView library, which no registry here serves. While started it runs
 * the camera (android.hardware.Camera), decodes each preview frame with zxing core while decoding
 * is enabled, and reports the text read to its listener.
 */
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.PointF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

@SuppressWarnings("deprecation")
public class QRCodeReaderView extends FrameLayout implements Camera.PreviewCallback {

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    private OnQRCodeReadListener listener;
    private boolean decodingEnabled;
    private long autofocusInterval;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private Camera camera;
    private final Runnable autofocus = new Runnable() {
        @Override
        public void run() {
            if (camera != null) {
                camera.autoFocus(null);
                postDelayed(this, autofocusInterval);
            }
        }
    };

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public void setQRDecodingEnabled(boolean enabled) {
        decodingEnabled = enabled;
    }

    public void setAutofocusInterval(long millis) {
        autofocusInterval = millis;
    }

    public void setFrontCamera() {
        facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public void setBackCamera() {
        facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public void startCamera() {
        if (camera != null) {
            return;
        }
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                break;
            }
        }
        camera = Camera.open(id);
        camera.setPreviewCallback(this);
        // The camera is given no preview display or texture, so the view never shows the camera
        // image, unlike the library, which draws the preview inside the view.
        camera.startPreview();
        if (autofocusInterval > 0) {
            postDelayed(autofocus, autofocusInterval);
        }
    }

    public void stopCamera() {
        if (camera != null) {
            removeCallbacks(autofocus);
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** A preview frame is NV21: its first width * height bytes are the luminance the decoder reads. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!decodingEnabled || listener == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
            ResultPoint[] found = result.getResultPoints();
            PointF[] points = new PointF[found.length];
            for (int i = 0; i < found.length; i++) {
                points[i] = new PointF(found[i].getX(), found[i].getY());
            }
            // The points are in the preview frame's own pixel grid, not mapped to view coordinates
            // as in the library. The listener also runs on the preview callback's thread, not
            // after a background decode.
            listener.onQRCodeRead(result.getText(), points);
        } catch (Exception e) {
            // no QR code in this frame
        }
    }
}
