package app.networkcache;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.disklrucache.DiskLruCache;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Disk-backed key/value cache (via {@link DiskLruCache}) that stores objects as JSON together with
 * the time they were written.
 *
 * <p>Usage: store an object with {@link #put(String, Object)} and read it back with
 * {@link #getCached(String, Type)} / {@link #isFresh(String, long)}.
 */
public final class NetworkCache {

  private static final String TAG = "b";

  /**
   * Absent when the disk cache could not be opened. Every public method checks this first.
   */
  @VisibleForTesting final Optional<DiskLruCache> diskCache;

  /**
   * Opens a 3,145,728-byte (3 × 1024 × 1024) disk cache under the app cache directory. If opening
   * fails, the cache stays absent, reads miss and put returns false.
   */
  private NetworkCache(Context context) {
    File cacheDir = new File(context.getCacheDir(), "network_cache_dir");
    DiskLruCache diskCacheHolder;
    try {
      diskCacheHolder = DiskLruCache.open(cacheDir, 1, 1, 1024 * 1024 * 3L);
    } catch (IOException e) {
      ErrorLogger.log(TAG, e);
      // Default in null, it will not be able to persist but the app wont crash
      diskCacheHolder = null;
    }
    diskCache = Optional.fromNullable(diskCacheHolder);
  }

  public static NetworkCache create(Context context) {
    return new NetworkCache(context);
  }

  private boolean hasSnapshot(DiskLruCache.Value s) {
    return s != null;
  }

  /**
   * Value slot 0 holds the serialized TimedCacheEntry. Malformed JSON is logged and treated as a
   * miss, and a null parse result also gives absent.
   */
  private Optional<TimedCacheEntry> readEntry(DiskLruCache.Value snapshot) throws IOException {
    String string = snapshot.getString(0);
    Gson gson = new Gson();
    TimedCacheEntry value;
    try {
      value = gson.fromJson(string, TimedCacheEntry.class);
    } catch (JsonSyntaxException e) {
      ErrorLogger.log(TAG, e);
      return Optional.absent();
    }
    return Optional.fromNullable(value);
  }

  /** Returns the cached payload parsed as {@code type}, or absent on miss/error. */
  public synchronized <T> Optional<T> getCached(String key, Type type) {
    if (!diskCache.isPresent()) {
      return Optional.absent();
    }
    try {
      @Nullable DiskLruCache.Value snapshot = diskCache.get().get(key);
      if (hasSnapshot(snapshot)) {
        Optional<TimedCacheEntry> timedCacheEntryOptional = readEntry(snapshot);
        if (timedCacheEntryOptional.isPresent()) {
          Gson gson = new Gson();
          T t = gson.fromJson(timedCacheEntryOptional.get().getPayload(), type);
          return Optional.fromNullable(t);
        }
      }
    } catch (IOException | JsonSyntaxException e) {
      ErrorLogger.log(TAG, e);
    }
    return Optional.absent();
  }

  /** Returns {@code true} only when there's a hit and {@code millis} hasn't elapsed yet. */
  public synchronized boolean isFresh(String key, long millis) {
    if (!diskCache.isPresent()) {
      return false;
    }
    try {
      @Nullable DiskLruCache.Value snapshot = diskCache.get().get(key);
      if (hasSnapshot(snapshot)) {
        Optional<TimedCacheEntry> timedCacheEntryOptional = readEntry(snapshot);
        if (timedCacheEntryOptional.isPresent()) {
          return timedCacheEntryOptional.get().isWithinTtl(millis);
        }
      }
    } catch (IOException e) {
      ErrorLogger.log(TAG, e);
    }
    return false;
  }

  /** Stores {@code object} as JSON at {@code key}, stamped with the current time. */
  public synchronized <T> boolean put(String key, T object) {
    if (!diskCache.isPresent()) {
      return false;
    }
    DiskLruCache.Editor editor = null;
    try {
      editor = diskCache.get().edit(key);
      if (editor == null) {
        return false;
      }
      Gson gson = new Gson();
      String json = gson.toJson(object);
      TimedCacheEntry timedCache = new TimedCacheEntry(json);
      // Written to slot 0, the slot readEntry reads.
      String jsonEntry = gson.toJson(timedCache);
      editor.set(0, jsonEntry);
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
}
