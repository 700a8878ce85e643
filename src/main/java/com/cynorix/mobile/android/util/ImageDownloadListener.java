/*
 * Callbacks for an image fetch starting, finishing with a bitmap drawable, or failing.
 */
package com.cynorix.mobile.android.util;

import android.graphics.drawable.BitmapDrawable;

public interface ImageDownloadListener {

    void onImageDownloadComplete(BitmapDrawable drawable);

    void onImageDownloadingFailed();

    void onImageFetchStarted();
}
