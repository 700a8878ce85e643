package com.cynorix.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;

import java.util.HashMap;
import java.util.Map;

import logging.Logger2;

/**
 * Opens pages for the scripts and for native screens: web pages in the app's embedded web view,
 * and native pages by the name they are registered under (updateRoute). A page name with no route
 * opens the "fallback_page" route.
 */
public class NativePageRouter {

    private static final String TAG = "NativePageRouter";
    private static final String FALLBACK_PAGE = "fallback_page";
    private static final String PROXY_ID_EXTRA = "com.cynorix.mobile.android.proxyId";

    private static final class Route {
        final Class<? extends Activity> activityClass;
        final boolean isNewTask;

        Route(Class<? extends Activity> activityClass, boolean isNewTask) {
            this.activityClass = activityClass;
            this.isNewTask = isNewTask;
        }
    }

    private final ToggleManager environmentsManager;
    private final Map<String, Route> routes = new HashMap<>();
    private Context context;

    public NativePageRouter(Context context, ToggleManager environmentsManager) {
        this.context = context;
        this.environmentsManager = environmentsManager;
    }

    public Context getContext() {
        return context;
    }

    public void updateContext(Context context) {
        this.context = context;
    }

    public void updateRoute(String name, Class<? extends Activity> activityClass, boolean isNewTask) {
        routes.put(name, new Route(activityClass, isNewTask));
    }

    /** Opens the web page at url; a path is resolved against the current environment. */
    public void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, DeltaEmbeddedWeb.class);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, DeltaEmbeddedWeb.WEB_VIEW_TYPE_URL_PROVIDED);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, environmentsManager.resolveUrl(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the native page registered under pageName, bound to the script page proxyId. A route opened as a new task
     * comes to the front as the one of its screen, with the screens above it closed (the fallback page, the Book tab's
     * host, shows its search form again).
     */
    public void navigate(String pageName, String proxyId) {
        Route route = routes.containsKey(pageName) ? routes.get(pageName) : routes.get(FALLBACK_PAGE);
        if (route == null) {
            Logger2.warn(TAG, "No route for page " + pageName);
            return;
        }
        Intent intent = new Intent(context, route.activityClass);
        intent.putExtra(PROXY_ID_EXTRA, proxyId);
        if (route.isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (route.isNewTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
