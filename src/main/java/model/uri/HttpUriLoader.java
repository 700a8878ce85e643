/*
 * Lets Glide load Uri models with an http or https scheme by turning each into a GlideUrl and
 * passing it to the loader Glide has for GlideUrl. The factory gets that delegate from the
 * MultiModelLoaderFactory when Glide builds this loader. handles decides which Uris reach
 * buildLoadData.
 */
package model.uri;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
    private static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(
            Arrays.asList("http", "https")));

    private final ModelLoader<GlideUrl, Data>
            glideUrlLoader;

    public HttpUriLoader(ModelLoader<GlideUrl,
            Data> urlLoader) {
        this.glideUrlLoader = urlLoader;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Uri model, int width, int height,
                                        @NonNull Options options) {
        // Only the Uri's string form is carried over; width, height and options pass to the
        // delegate unchanged.
        GlideUrl glideUrl = new GlideUrl(model.toString());
        return glideUrlLoader.buildLoadData(glideUrl, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        // The scheme must match exactly in lower case, so "HTTP" or a Uri with no scheme (null) is
        // not handled here.
        return SCHEMES.contains(model.getScheme());
    }

    /**
     * Factory for loading {@link InputStream}s from Uris with 'http' or 'https' schemes.
     */
    public static class HttpStreamFactory implements ModelLoaderFactory<Uri, InputStream> {
        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUriLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Nothing is held, so there is nothing to release.
        }
    }
}
