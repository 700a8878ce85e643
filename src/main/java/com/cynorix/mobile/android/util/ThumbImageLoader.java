package com.cynorix.mobile.android.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads a thumbnail image (the aircraft detail's picture) into an image view through Glide, with
 * the progress bar showing until the image is in or the download failed.
 */
public class ThumbImageLoader {

    public void load(Activity activity, @Nullable String url, @Nullable ImageView imageView,
                     @Nullable final ProgressBar progressBar) {
        if (imageView == null || url == null || activity.isFinishing()) {
            hide(progressBar);
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        Glide.with(activity).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target,
                                        boolean isFirstResource) {
                hide(progressBar);
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target,
                                           @NonNull DataSource dataSource, boolean isFirstResource) {
                hide(progressBar);
                return false;
            }
        }).into(imageView);
    }

    private static void hide(@Nullable ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
