package appinfo;

import android.content.Context;

/** The installed app's build; see {@link appinfo.AppInfo2}. */
public class AppInfo extends appinfo.AppInfo2 {

    public AppInfo(Context context) {
        super(context);
    }

    public static AppInfo get(Context context) {
        return new AppInfo(context);
    }

    public static AppInfo getAppInfo(Context context) {
        return new AppInfo(context);
    }
}
