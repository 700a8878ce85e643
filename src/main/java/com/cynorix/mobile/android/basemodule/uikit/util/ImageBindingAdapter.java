package com.cynorix.mobile.android.basemodule.uikit.util;

import android.view.View;
import android.widget.ImageView;

import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;

/**
 * Binding adapters for images and visibility that the generated binding classes call: a remote
 * picture by URL, a drawable held in a CardResource, and shown/gone from a flag.
 */
public final class ImageBindingAdapter {

    private ImageBindingAdapter() {
    }

    /** Loads the picture at the URL; an empty URL shows the view's default resource. */
    public static void setImageUrl(ImageFetcherView view, String url) {
        view.setUrl(url);
    }

    /** Shows the drawable of the card resource; a null resource leaves the view as it is. */
    public static void setImageResource(ImageView view, CardResource resource) {
        if (resource != null) {
            view.setImageResource(resource.getResId());
        }
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
