package appinfo;

import android.content.Context;

/** The installed app's build; see {@link appinfo.AppInfo2}. */
public class AppInfoProvider extends appinfo.AppInfo2 {

    public AppInfoProvider(Context context) {
        super(context);
    }

    public static AppInfoProvider getAppInfo(Context context) {
        return new AppInfoProvider(context);
    }
}
