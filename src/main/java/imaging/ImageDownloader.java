package imaging;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads images through Glide: prefetches them into Glide's disk cache, and loads them into
 * image views, with a default image while loading and on failure.
 */
public class ImageDownloader {

    /** URLs fetched into the disk cache by this process. */
    private static final Set<String> cachedUrls = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private final Context context;

    public ImageDownloader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isCached(@Nullable String url) {
        return url != null && cachedUrls.contains(url);
    }

    /** Fetches the image into the disk cache, without showing it. */
    public void download(@Nullable final String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Glide.with(context).downloadOnly().load(url).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<File> target,
                                        boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull File resource, @NonNull Object model, Target<File> target,
                                           @NonNull DataSource dataSource, boolean isFirstResource) {
                cachedUrls.add(url);
                return false;
            }
        }).submit();
    }

    /** Shows the image in the view; the default image (0 for none) shows while loading and on failure. */
    public void loadImage(@Nullable String url, ImageView imageView, @DrawableRes int defaultImage) {
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (defaultImage != 0) {
            request = request.placeholder(defaultImage).error(defaultImage);
        }
        request.into(imageView);
    }

    public void loadImage(@Nullable String url, Callback callback) {
        Glide.with(context).load(url).into(callback);
    }

    /**
     * Loads an image at the given size into an image view, then calls {@link #onComplete()}, also
     * when the load fails (the default image, 0 for none, is shown then).
     */
    public abstract static class Callback extends CustomTarget<Drawable> {
        private final ImageView imageView;
        @DrawableRes
        private final int defaultImage;

        public Callback(int width, int height, ImageView imageView, @DrawableRes int defaultImage) {
            super(width, height);
            this.imageView = imageView;
            this.defaultImage = defaultImage;
        }

        public abstract void onComplete();

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            imageView.setImageDrawable(resource);
            onComplete();
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            if (defaultImage != 0) {
                imageView.setImageResource(defaultImage);
            }
            onComplete();
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            imageView.setImageDrawable(placeholder);
        }
    }
}
