/*
 * Main-thread image-load callbacks with empty defaults, so implementers override only what they
 * need.
 */
package app.imageload

import android.graphics.drawable.Drawable

import androidx.annotation.MainThread

interface ImageLoadCallback {

    @MainThread
    fun onSuccess(result: Drawable) {}

    @MainThread
    fun onPlaceholder(placeholder: Drawable) {}

    @MainThread
    fun onError(error: Drawable?) {}
}
