// Stand-in for androidx.camera:camera-view (not served by the registry here; the camera is a device, not rebuilt):
// the view that holds the camera preview. It shows nothing: no camera feeds it.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
