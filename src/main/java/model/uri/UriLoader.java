/*
 * Lets Glide load local Uris with the file, content or android.resource scheme. UriLoader keys
 * each load on an ObjectKey of the Uri and gets its DataFetcher from a UriOpener. Each of the
 * three factories is its own opener: build wraps the factory in a UriLoader, and open returns a
 * stream, parcel file descriptor or asset file descriptor fetcher over the factory's
 * ContentResolver. buildLoadData only creates the fetcher, and the reading happens later when
 * Glide runs that fetcher.
 */
package model.uri;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import app.signature.ObjectKey;

public class UriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * Compared exactly against the Uri's scheme; other schemes, such as http, and a null scheme
     * are left to other loaders.
     */
    private static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(
            Arrays.asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_CONTENT,
                    ContentResolver.SCHEME_ANDROID_RESOURCE)));

    /**
     * Supplied by the factory that built this loader and decides which data type the fetchers
     * produce.
     */
    private final UriOpener<Data> opener;

    public UriLoader(UriOpener<Data> opener) {
        this.opener = opener;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
                                        @NonNull Options options) {
        // Width, height and options are ignored here: the load key depends only on the Uri, so
        // requests for different sizes of one Uri get the same key.
        return new LoadData<>(new ObjectKey(uri), opener.open(uri));
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return SCHEMES.contains(uri.getScheme());
    }

    /**
     * Opens a resource for a given {@link android.net.Uri}.
     *
     * @param <Data> The type of the data contained by the resource (e.g. an InputStream).
     */
    public interface UriOpener<Data> {
        /**
         * Returns a fetcher for the Uri; the resource is opened when Glide later runs that
         * fetcher.
         */
        DataFetcher<Data> open(Uri uri);
    }

    /**
     * A factory for opening InputStreams from Uris.
     */
    public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream>, UriOpener<InputStream> {
        /**
         * Passed to each fetcher that open creates, so it can resolve the Uri.
         */
        private final ContentResolver contentResolver;

        public StreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<InputStream> open(Uri uri) {
            // Reads the Uri as an InputStream through the ContentResolver.
            return new StreamLocalUriFetcher(contentResolver, uri);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The new loader keeps this factory as its opener; multiFactory is not used.
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Nothing is held, so there is nothing to release.
        }
    }

    /**
     * A factory for opening {@link ParcelFileDescriptor ParcelFileDescriptors} from {@link Uri
     * Uris}.
     */
    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<Uri,
            ParcelFileDescriptor>,
            UriOpener<ParcelFileDescriptor> {
        private final ContentResolver contentResolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> open(Uri uri) {
            // Opens the Uri as a ParcelFileDescriptor through the ContentResolver.
            return new FileDescriptorLocalUriFetcher(contentResolver, uri);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Nothing is held, so there is nothing to release.
        }
    }

    /**
     * A factory for opening {@link AssetFileDescriptor AssetFileDescriptors} from {@link android.net.Uri
     * Uris}.
     */
    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<Uri, AssetFileDescriptor>, UriOpener<AssetFileDescriptor> {

        private final ContentResolver contentResolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<AssetFileDescriptor> open(Uri uri) {
            // Opens the Uri as an AssetFileDescriptor through the ContentResolver.
            return new AssetFileDescriptorLocalUriFetcher(contentResolver, uri);
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Nothing is held, so there is nothing to release.
        }
    }
}
