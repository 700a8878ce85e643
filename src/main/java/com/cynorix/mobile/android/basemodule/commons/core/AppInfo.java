package com.cynorix.mobile.android.basemodule.commons.core;

import android.content.Context;

/** The installed app's build; see {@link appinfo.AppInfo2}. */
public class AppInfo extends appinfo.AppInfo2 {

    public AppInfo(Context context) {
        super(context);
    }

    public static AppInfo get(Context context) {
        return new AppInfo(context);
    }
}
