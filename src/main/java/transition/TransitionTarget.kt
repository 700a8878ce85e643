/*
 * An image-load callback that also exposes its current drawable, which is where a crossfade
 * starts.
 */
package transition

import android.graphics.drawable.Drawable
import app.imageload.ImageLoadCallback

interface TransitionTarget : ImageLoadCallback {

    val drawable: Drawable?
}
