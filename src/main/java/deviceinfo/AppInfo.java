package deviceinfo;

import android.content.Context;

/** The installed app's build; see {@link appinfo.AppInfo2}. */
public class AppInfo extends appinfo.AppInfo2 {

    public AppInfo(Context context) {
        super(context);
    }

    public static AppInfo from(Context context) {
        return new AppInfo(context);
    }
}
