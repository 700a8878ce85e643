// Stand-in for androidx.camera:camera-core (not served by the registry here; the camera is a device, not rebuilt):
// the camera frame that the scanner hands to its bitmap converter.
package androidx.camera.core;

import android.graphics.Bitmap;

public interface ImageProxy {
    Bitmap convertToBitmap();
}
