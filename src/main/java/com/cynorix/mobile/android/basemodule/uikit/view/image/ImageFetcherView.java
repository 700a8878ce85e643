package com.cynorix.mobile.android.basemodule.uikit.view.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;

/**
 * An image view that loads its picture from a URL (through Glide), showing the default resource
 * while it loads or when there is no URL, and the error resource when loading fails.
 */
public class ImageFetcherView extends AppCompatImageView {

    private int defaultResourceId;
    private int errorResourceId;
    private String url;

    public ImageFetcherView(Context context) {
        super(context);
    }

    public ImageFetcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageFetcherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDefaultResourceId(int resourceId) {
        defaultResourceId = resourceId;
        if (TextUtils.isEmpty(url) && resourceId != 0) {
            setImageResource(resourceId);
        }
    }

    public void setErrorResourceId(int resourceId) {
        errorResourceId = resourceId;
    }

    public String getUrl() {
        return url;
    }

    /** Loads the picture at the URL; an empty one shows the default resource. */
    public void setUrl(String url) {
        this.url = url;
        if (TextUtils.isEmpty(url)) {
            Glide.with(this).clear(this);
            if (defaultResourceId != 0) {
                setImageResource(defaultResourceId);
            }
            return;
        }
        RequestOptions options = new RequestOptions();
        if (defaultResourceId != 0) {
            options = options.placeholder(defaultResourceId);
        }
        int fallback = errorResourceId != 0 ? errorResourceId : defaultResourceId;
        if (fallback != 0) {
            options = options.error(fallback);
        }
        RequestBuilder<Drawable> request = Glide.with(this).load(url).apply(options);
        request.into(this);
    }
}
