/*
 * Drives a WebView created from the Application context. It loads an HTML template whose embedded
 * URL carries device details taken from JsBridge. Setup goes from the constructor or init to
 * initWebView, then to loadPage. The outcome arrives either through the bridge callback
 * (onLoadSuccess) or through WebViewClient error callbacks (onLoadError). Both record the loaded
 * flag in SessionStore, publish extraParam via UrlBuilder and UrlRegistry, tear the WebView down
 * on the main looper, and write a numeric status to the CYFMonitor manager. The getters then
 * expose bridge tokens and the last URL. Setup failures go to ErrorReporter instead of being
 * thrown.
 */
package app.dorlenor;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyberfend.cyfsecurity.CYFMonitor;
import com.cyberfend.cyfsecurity.CircleProgressBar;

public class WebViewController {

    public static int dciFlagA = 2443;
    public static int dciFlagB = 7531;

    private static final String logTag = WebViewController.class.toString();
    private Application app = null;

    /**
     * Bound to the main looper so teardown and the delayed destroy run on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private JsBridge bridge;
    private WebView webView;

    private String placeholder = CircleProgressBar.zw("");
    private String baseUrl;
    private String extraParam;
    private String lastUrl;

    /**
     * Exceptions are reported, not thrown, so a caller can hold an instance whose webView or
     * bridge is null.
     */
    public WebViewController(Application app, String baseUrl, String extraParam) {
        try {
            this.app = app;
            this.baseUrl = baseUrl;
            this.extraParam = extraParam;
            this.lastUrl = null;
            initWebView();
        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }
    }

    private void initWebView() {
        try {
            webView = new WebView(app);

            // The bridge is created once and reused by later init calls, and its callback routes
            // page success to onLoadSuccess.
            if (bridge == null)
                bridge = new JsBridge(app, () -> WebViewController.this.onLoadSuccess());

            // Remote debugging of web contents is turned on only for debuggable builds.
            boolean isDebug = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            if (isDebug)
                WebView.setWebContentsDebuggingEnabled(true);
            loadPage();
        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }
    }

    private void clearWebView() {
        try {
            // The static fields of this anonymous class are filled when it is first initialized,
            // which happens on the first clearWebView call.
            mainHandler.post(new Runnable() {

                static String cacheDbName;

                static String jsInterfaceName;

                static String blankUrl;

                static String webDbName;

                static {
                    initStrings(false);
                }

                public static void initStrings(boolean b) {
                    if (b) {
                        initStrings(false);
                    }
                    cacheDbName = CircleProgressBar.zw("");
                    jsInterfaceName = CircleProgressBar.zw("");
                    blankUrl = CircleProgressBar.zw("");
                    webDbName = CircleProgressBar.zw("");
                }

                @Override
                public void run() {
                    // After destroyWebView has nulled the field, a later teardown does nothing.
                    if (webView != null) {
                        webView.stopLoading();
                        webView.removeJavascriptInterface(jsInterfaceName);
                        webView.loadUrl(blankUrl);
                        WebView.setWebContentsDebuggingEnabled(false);
                        webView.getSettings().setJavaScriptEnabled(false);
                        app.deleteDatabase(webDbName);
                        app.deleteDatabase(cacheDbName);
                        webView.clearHistory();
                        webView.clearCache(true);
                        webView.setWebViewClient(null);
                        webView.setWebChromeClient(null);
                        webView.loadUrl(blankUrl);
                        webView.clearFormData();
                        webView.clearSslPreferences();
                        webView.clearFocus();
                        webView.clearView();
                        webView.removeAllViewsInLayout();
                        webView.removeAllViews();
                        webView.clearAnimation();

                        // Destroy is deferred 50 ms on the same handler instead of called inline,
                        // so it runs after this block has returned.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                WebViewController.this.destroyWebView();
                            }
                        }, 50);
                    }
                }
            });
        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }
    }

    /**
     * lastUrl mirrors extraParam, so a null extraParam keeps lastUrl null and makes isSessionReady
     * false.
     */
    private void reportUrl() {
        lastUrl = extraParam;
        if (lastUrl != null) {
            String urlAfterInjection = UrlBuilder.build(lastUrl);
            UrlRegistry.getInstance().setUrl(urlAfterInjection);
        }
    }

    /**
     * Can fire once per failing resource, so teardown may be posted more than once. The mapping
     * is: with network, status 2 becomes 5, 4 becomes 7 and anything else 8. Without network it
     * becomes 6.
     */
    private void onLoadError() {
        SessionStore.getInstance().setLoaded(false);
        reportUrl();
        clearWebView();
        bridge.reset();

        if (NetworkChecker.isNetworkAvailable()) {
            if (CYFMonitor.getManager().getDciStatus() == 2) {
                CYFMonitor.getManager().setDciStatus(5);
            } else if (CYFMonitor.getManager().getDciStatus() == 4) {
                CYFMonitor.getManager().setDciStatus(7);
            } else {
                CYFMonitor.getManager().setDciStatus(8);
            }
        } else {
            CYFMonitor.getManager().setDciStatus(6);
        }
    }

    /**
     * Status 3 becomes 11 and 2 becomes 10. Otherwise it is 1 when extraParam is present and 9
     * when it is not.
     */
    private void onLoadSuccess() {
        SessionStore.getInstance().setLoaded(true);
        reportUrl();
        clearWebView();

        if (CYFMonitor.getManager().getDciStatus() == 3) {
            CYFMonitor.getManager().setDciStatus(11);
        } else if (CYFMonitor.getManager().getDciStatus() == 2) {
            CYFMonitor.getManager().setDciStatus(10);
        } else if (extraParam != null) {
            CYFMonitor.getManager().setDciStatus(1);
        } else {
            CYFMonitor.getManager().setDciStatus(9);
        }
    }

    private void destroyWebView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Unlike the constructor, this keeps lastUrl from an earlier run and reuses the existing
     * bridge while creating a new WebView.
     */
    public void init(Application app, String baseUrl, String extraParam) {
        try {
            this.app = app;
            this.baseUrl = baseUrl;
            this.extraParam = extraParam;
            initWebView();
        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }
    }

    /**
     * Returns null until the bridge reports ready.
     */
    public String getSessionToken() {
        return bridge != null && bridge.isReady() ? bridge.getToken() : null;
    }

    public String[] getTokenList() {
        if (bridge != null) {
            return bridge.getTokens();
        }
        return null;
    }

    /**
     * Needs the bridge to exist, which means initWebView got past its creation. A null bridge
     * throws NullPointerException here and in isBridgeReady.
     */
    public Integer getStatusCode() {
        return bridge.getStatusCode();
    }

    public String getLastUrl() {
        return lastUrl;
    }

    public Boolean isBridgeReady() {
        return bridge.isReady();
    }

    /**
     * True only when both extraParam was published and the bridge has a token.
     */
    public Boolean isSessionReady() {
        return lastUrl != null && getSessionToken() != null;
    }

    /**
     * Relies on webView and bridge from initWebView. Caching is disabled so each load fetches
     * fresh, and the interface is added before loading so the page can call it.
     */
    public void loadPage() {
        try {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.addJavascriptInterface(bridge, CircleProgressBar.zw(""));

            WebChromeClient webViewClient = new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    // Returning true marks every console message as handled.
                    return true;
                }
            };
            webView.setWebChromeClient(webViewClient);

            WebViewClient viewClient = new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    onLoadError();
                    super.onReceivedError(view, request, error);
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    onLoadError();
                    super.onReceivedHttpError(view, request, errorResponse);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    onLoadError();
                    // The default WebViewClient handling cancels the load on SSL errors.
                    super.onReceivedSslError(view, handler, error);
                }
            };
            webView.setWebViewClient(viewClient);

            Uri.Builder urlBuilder = Uri.parse(baseUrl).buildUpon();
            urlBuilder.appendPath(CircleProgressBar.zw(""));
            urlBuilder.appendPath(CircleProgressBar.zw(""));
            urlBuilder.appendQueryParameter(CircleProgressBar.zw(""), CircleProgressBar.zw(""));
            urlBuilder.appendQueryParameter(CircleProgressBar.zw(""), bridge.startTime());
            urlBuilder.appendQueryParameter(CircleProgressBar.zw(""), bridge.systemVersion());
            urlBuilder.appendQueryParameter(CircleProgressBar.zw(""), bridge.model());
            urlBuilder.appendQueryParameter(CircleProgressBar.zw(""), bridge.hardWareType());
            urlBuilder.appendQueryParameter(CircleProgressBar.zw(""), bridge.appIdentifier());
            urlBuilder.appendQueryParameter(CircleProgressBar.zw(""), bridge.androidId());

            if (extraParam != null)
                urlBuilder.appendQueryParameter(CircleProgressBar.zw(""), extraParam);

            // The built URL is substituted into the template and loaded as data, so the document
            // is the template rather than baseUrl itself.
            String htmlParam = placeholder.replace(CircleProgressBar.zw(""), urlBuilder.toString());
            webView.loadData(htmlParam, CircleProgressBar.zw(""), null);

            // This status marks that loading started with extraParam, and the later load callbacks
            // overwrite it.
            if (extraParam != null)
                CYFMonitor.getManager().setDciStatus(14);
        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }
    }
}
