/*
 * Builds one cache key per package name from the installed version code and keeps it in a
 * process-wide concurrent map, so repeated lookups return the same Key object. getSignature checks
 * the map first, builds a key through getPackageInfo, getVersionString and createSignature on a
 * miss, and lets putIfAbsent settle races between threads.
 */
package app.cache.key;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import app.cache.Key;

public abstract class AppVersionSignature {
    /**
     * Keyed by package name; entries are never removed, so each key lives for the whole process.
     */
    private static final ConcurrentMap signatureCache = new ConcurrentHashMap();

    public static Key getSignature(Context context) {
        String packageName = context.getPackageName();
        ConcurrentMap concurrentMap = signatureCache;
        Key key = (Key) concurrentMap.get(packageName);
        if (key != null) {
            return key;
        }
        Key createSignature = createSignature(context);
        // If another thread stored a key first, that key wins and the new one is dropped, so all
        // callers share one instance.
        Key key2 = (Key) concurrentMap.putIfAbsent(packageName, createSignature);
        return key2 != null ? key2 : createSignature;
    }

    private static Key createSignature(Context context) {
        return new ObjectKey(getVersionString(getPackageInfo(context)));
    }

    private static String getVersionString(PackageInfo packageInfo) {
        if (packageInfo != null) {
            return String.valueOf(packageInfo.versionCode);
        }
        // When the package cannot be resolved, a random UUID stands in, so the key stays stable
        // within this process but differs on the next start.
        return UUID.randomUUID().toString();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            new StringBuilder().append("Cannot resolve info for").append(context.getPackageName());
            return null;
        }
    }
}
