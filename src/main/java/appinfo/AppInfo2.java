package appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The installed app's build: package name and version, for request headers and analytics. */
public class AppInfo2 {

    private final Context context;

    public AppInfo2(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static AppInfo2 create(Context context) {
        return new AppInfo2(context);
    }

    public static AppInfo2 from(Context context) {
        return new AppInfo2(context);
    }

    public static AppInfo2 get(Context context) {
        return new AppInfo2(context);
    }

    public static AppInfo2 getInstance(Context context) {
        return new AppInfo2(context);
    }

    public static AppInfo2 getAppInfo(Context context) {
        return new AppInfo2(context);
    }

    public static AppInfo2 appInfo(Context context) {
        return new AppInfo2(context);
    }

    public static AppInfo2 getRequestConfig(Context context) {
        return new AppInfo2(context);
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException unknown) {
            return null;
        }
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    /** The version name, for example "7.4.1"; "" when unknown. */
    public String getBuildVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public long getBuildVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.getLongVersionCode();
    }
}
