/*
 * Resource transformation that does nothing, kept as one shared instance: transform returns the
 * same resource and nothing is added to the disk cache key.
 */
package app.resource;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

import load.ResourceTransformation;

public final class IdentityTransformation<T> implements ResourceTransformation<T> {

    private static final ResourceTransformation<?> IDENTITY = new IdentityTransformation<>();

    // Do not instantiate this class.
    private IdentityTransformation() { }

    /** Returns the shared instance of this class */
    @NonNull
    public static <T> IdentityTransformation<T> getInstance() {
        // The unchecked cast works for any T because the instance holds no state and never
        // inspects the resource.
        return (IdentityTransformation<T>) IDENTITY;
    }

    @NonNull
    @Override
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest digest) {
    }

}
