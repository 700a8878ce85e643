package com.cynorix.bridge;

import android.content.Context;

/**
 * Ties a native screen to its script page: registers the screen under the page's proxy id, points
 * the bridges at the screen while it is in front, and sends the screen's back presses and widget
 * results to the page as events ("back", "widgetCallback").
 */
public class NativeUiPage {

    private final Context context;
    private final String proxyId;
    private final HybridPage page;
    private final RhinoService rhinoService;

    public NativeUiPage(Context context, String proxyId, HybridPage page, RhinoService rhinoService) {
        this.context = context;
        this.proxyId = proxyId;
        this.page = page;
        this.rhinoService = rhinoService;
    }

    public void onCreate() {
        rhinoService.getSharedRegistry().registerPage(proxyId, page);
        rhinoService.updateContext(context);
    }

    public void onResume() {
        rhinoService.updateContext(context);
    }

    /** The bridges keep this screen's context until another page resumes. */
    public void onPause() {
    }

    public void onDestroy() {
        rhinoService.getSharedRegistry().unregisterPage(proxyId, page);
    }

    public void onBackPressed() {
        rhinoService.triggerEvent(proxyId, "back", new String[0]);
    }

    public void invokeWidgetCallback(String... results) {
        rhinoService.triggerEvent(proxyId, "widgetCallback", results);
    }
}
