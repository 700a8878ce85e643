package mirivik.cache;

import android.content.Context;

import com.bumptech.glide.disklrucache.DiskLruCache;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.mirivik.exception.CacheAbsentException;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;

/**
 * A named disk cache under the app's cache directory ({@link DiskLruCache}: one file "key.0" per
 * entry beside a "journal"), holding objects as JSON. When the cache can't be opened, reads miss,
 * writes and removals return false and {@link #getDirectory()} throws {@link CacheAbsentException}.
 */
public final class FileCache {

    private static final String TAG = "FileCache";
    private static final long MAX_SIZE = 1024 * 1024 * 3L;

    private final String name;
    private final DiskLruCache diskCache;
    private final Gson gson = new Gson();

    private FileCache(String name, DiskLruCache diskCache) {
        this.name = name;
        this.diskCache = diskCache;
    }

    public File getDirectory() {
        if (diskCache == null) {
            throw new CacheAbsentException(name);
        }
        return diskCache.getDirectory();
    }

    public synchronized <T> Optional<T> get(String key, Class<T> type) {
        if (diskCache == null) {
            return Optional.absent();
        }
        try {
            DiskLruCache.Value value = diskCache.get(key);
            if (value != null) {
                return Optional.fromNullable(gson.fromJson(value.getString(0), type));
            }
        } catch (IOException | JsonSyntaxException e) {
            ErrorLogger.log(TAG, e);
        }
        return Optional.absent();
    }

    public synchronized <T> boolean put(String key, T object) {
        if (diskCache == null) {
            return false;
        }
        DiskLruCache.Editor editor = null;
        try {
            editor = diskCache.edit(key);
            if (editor == null) {
                return false;
            }
            editor.set(0, gson.toJson(object));
            editor.commit();
            return true;
        } catch (IOException e) {
            ErrorLogger.log(TAG, e);
            if (editor != null) {
                editor.abortUnlessCommitted();
            }
            return false;
        }
    }

    public synchronized boolean remove(String key) {
        if (diskCache == null) {
            return false;
        }
        try {
            return diskCache.remove(key);
        } catch (IOException e) {
            ErrorLogger.log(TAG, e);
            return false;
        }
    }

    public static final class FileCacheFactory {

        private FileCacheFactory() {
        }

        /** Opens (or creates) the cache directory {@code name} under the app's cache directory. */
        public static FileCache create(String name, Context context) {
            DiskLruCache diskCache;
            try {
                diskCache = DiskLruCache.open(new File(context.getCacheDir(), name), 1, 1, MAX_SIZE);
            } catch (IOException e) {
                ErrorLogger.log(TAG, e);
                diskCache = null;
            }
            return new FileCache(name, diskCache);
        }
    }
}
