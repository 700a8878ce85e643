package com.cynorix.bridge;

import java.util.HashMap;
import java.util.Map;

import org.mozilla.javascript.NativeObject;

/**
 * The "pageRegistry" object of the scripts: the native pages by proxy id, which a script reaches
 * with getPage. The page lifecycle reaches the script as events of the page's proxy, sent through
 * tw.bridge.dispatchEvent like the page's other events.
 */
public class PageRegistry {

    private static final String DISPATCH_EVENT = "tw.bridge.dispatchEvent";

    private final JsExecutor jsExecutor;
    private final NativePageRouter pageRouter;
    private final Map<String, HybridPage> pages = new HashMap<>();

    public PageRegistry(JsExecutor jsExecutor, NativePageRouter pageRouter) {
        this.jsExecutor = jsExecutor;
        this.pageRouter = pageRouter;
    }

    public synchronized void registerPage(String proxyId, HybridPage page) {
        pages.put(proxyId, page);
    }

    /** Drops the page, unless another page has registered under the id since. */
    public synchronized void unregisterPage(String proxyId, HybridPage page) {
        if (pages.get(proxyId) == page) {
            pages.remove(proxyId);
        }
    }

    public synchronized HybridPage getPage(String proxyId) {
        return pages.get(proxyId);
    }

    public void pageViewCreated(String proxyId) {
        dispatch(proxyId, "pageViewCreated");
    }

    public void pageOnscreen(String proxyId) {
        dispatch(proxyId, "pageOnscreen");
    }

    public void bindingRequested(String proxyId) {
        dispatch(proxyId, "bindingRequested");
    }

    public void pageOnFinish(String proxyId) {
        synchronized (this) {
            pages.remove(proxyId);
        }
        dispatch(proxyId, "pageOnFinish");
    }

    /**
     * The callback of a page's render call (NewHybridPage.renderViewModel, renderPartial): the script's object with
     * onComplete and onFailure, which the page runs on the script thread.
     */
    public RenderCallback renderCallback(NativeObject callbacks) {
        return new RenderCallback(jsExecutor, callbacks);
    }

    public void openUrl(String url) {
        pageRouter.openUrl(url);
    }

    private void dispatch(String proxyId, String eventName) {
        jsExecutor.callJsFunction(DISPATCH_EVENT, new String[]{proxyId, eventName});
    }
}
