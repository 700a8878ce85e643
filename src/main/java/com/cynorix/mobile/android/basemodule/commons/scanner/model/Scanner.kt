package com.cynorix.mobile.android.basemodule.commons.scanner.model

import android.graphics.Bitmap
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A class to take in [Bitmap] images and asynchronously scan them with a given [imageRecognitionStrategy].
 *
 * @property rotationDegrees used by the [imageRecognitionStrategy] to determine what direction the image is rotated
 * @property enabled if false, no images should be scanned.
 */
@StabilityInferred(parameters = 0)
public class Scanner(
    private val imageRecognitionStrategy: ImageScanStrategy<out Scannable?>,
    private val backgroundScope: CoroutineScope
) {
    /**
     * Starts as null until the first result is posted.
     */
    private val mutableScannable: MutableLiveData<Scannable?> = MutableLiveData(null)

    public val scannable: LiveData<Scannable?> = mutableScannable

    public var rotationDegrees: Int = 0
    public var enabled: Boolean = false

    /**
     * Scan [bitmap] asynchronously using [imageRecognitionStrategy], posting the result to [scannable]
     * once complete.
     */
    public fun scanImage(bitmap: Bitmap, imageProxyCloseHandler: () -> Unit) {
        // The close handler runs on both paths, so images are handed back even while scanning is
        // disabled.
        if (!enabled) {
            imageProxyCloseHandler()
            return
        }
        backgroundScope.launch {
            // rotationDegrees is read when the coroutine body runs, not when scanImage is called.
            imageRecognitionStrategy.scanImage(bitmap, rotationDegrees) {
                // postValue is used because this callback may run off the main thread. Observers
                // see the value on the main thread, and quick repeated posts may collapse to the
                // latest.
                mutableScannable.postValue(it)
                imageProxyCloseHandler()
            }
        }
    }
}
