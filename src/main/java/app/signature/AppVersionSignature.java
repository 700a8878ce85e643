/*
 * Builds one Glide cache Key per package name from the installed app's version code and keeps it
 * for the life of the process. getOrCreate checks the static map first. On a miss,
 * createVersionKey looks up PackageInfo through getPackageInfo2, turns it into a string with
 * getVersionString and wraps that string in an ObjectKey.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class AppVersionSignature {
    /**
     * Static and keyed by package name, so every caller in the process shares the same keys.
     */
    private static final ConcurrentMap<String, Key> signatureCache =
            new ConcurrentHashMap<String, Key>();

    @Nullable
    private static PackageInfo getPackageInfo2(@NonNull Context context) {
        try {
            // Flags 0 ask only for the basic fields, which include versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
        }
        return null;
    }

    @NonNull
    private static String getVersionString(@Nullable PackageInfo packageInfo) {
        // When the lookup failed, a random UUID is used instead, so the key matches no key from
        // another process start and images cached under it are not reused later.
        return packageInfo != null
                ? String.valueOf(packageInfo.versionCode)
                : UUID.randomUUID().toString();
    }

    @NonNull
    public static Key getOrCreate(@NonNull Context context) {
        String packageName = context.getPackageName();
        Key key = signatureCache.get(packageName);
        if (key == null) {
            key = createVersionKey(context);
            // Two threads can both miss and build a key. putIfAbsent stores only the first one,
            // and the other thread switches to that stored key, so every caller gets the same
            // instance.
            Key alreadyCreatedKey = signatureCache.putIfAbsent(packageName, key);
            if (alreadyCreatedKey != null) {
                key = alreadyCreatedKey;
            }
        }
        return key;
    }

    @NonNull
    private static Key createVersionKey(@NonNull Context context) {
        PackageInfo packageInfo = getPackageInfo2(context);
        String versionString = getVersionString(packageInfo);
        return new ObjectKey(versionString);
    }
}
