/*
 * Builds a Glide Key from the shared app-version key plus the night-mode bits of the current
 * configuration, so images cached in light and dark mode are kept apart. create reads both values
 * from the Context. The digest gets the version key's bytes first and then the mode.
 */
package app.signature;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

/**
 * Combines the application version key with the current night-mode bits of the UI mode.
 */
public final class UiModeKey implements Key {
    private final int uiMode;
    private final Key delegate;

    private UiModeKey(int uiMode, Key delegate) {
        this.uiMode = uiMode;
        this.delegate = delegate;
    }

    @NonNull
    public static Key create(@NonNull Context context) {
        Key key = AppVersionSignature.getOrCreate(context);
        // Masking keeps only the night bits: a uiMode of 0x21 (normal type, night yes) becomes
        // 0x20, so device-type bits do not split the cache.
        int uiMode =
                context.getResources().getConfiguration().uiMode
                        & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeKey(uiMode, key);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        delegate.updateDiskCacheKey(messageDigest);
        // The mode is written as four big-endian bytes after the delegate's bytes, and this order
        // fixes the digest value.
        messageDigest.update(
                ByteBuffer.allocate(4).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeKey) {
            UiModeKey other = (UiModeKey) o;
            return uiMode == other.uiMode && delegate.equals(other.delegate);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(delegate, uiMode);
    }
}
