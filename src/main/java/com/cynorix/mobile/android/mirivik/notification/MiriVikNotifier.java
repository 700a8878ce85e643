package com.cynorix.mobile.android.mirivik.notification;

import android.content.Context;

/**
 * The today-mode notifier that the application component provides (AppModule.miriVikNotifier);
 * it holds the application context. No caller uses more of it than its construction.
 */
public class MiriVikNotifier {

    private final Context context;

    public MiriVikNotifier(Context context) {
        this.context = context.getApplicationContext();
    }
}
