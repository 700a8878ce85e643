package info;

import android.content.Context;

/** The installed app's build; see {@link appinfo.AppInfo2}. */
public class AppInfo2 extends appinfo.AppInfo2 {

    public AppInfo2(Context context) {
        super(context);
    }

    public static AppInfo2 from(Context context) {
        return new AppInfo2(context);
    }

    public static AppInfo2 get(Context context) {
        return new AppInfo2(context);
    }
}
