/*
 * Groups the native collaborators that script reaches through the object registered as platform:
 * page registry, flow handler, tracker, dispatcher, system info and locale providers, all fixed at
 * construction, plus a device type string. The accessors hand these objects back so script can
 * call them directly. openUrl forwards a non-empty URL to the page registry, and toggleForFeature
 * asks the environment manager whether a feature flag is on.
 */
package com.cynorix.bridge;

import android.text.TextUtils;

import com.cynorix.bridge.framework.Dispatcher;
import com.cynorix.mobile.android.DeltaApplication;

/**
 * Platform bridge the type, messaging and page navigation of the Hybrid Platform
 *
 */
public class PlatformBridge {

    /**
     * Lower-case value that script reads through type(). Platform.OS uses "Android" instead.
     */
    public final static String PLATFORM_TYPE = "android";
    private final PageRegistry pageRegistry;
    private final NativeFlowHandler2 flowHandler;
    private final NativeOmniture tracker;
    private final Dispatcher dispatcher;
    private final SystemInfoProvider systemInfoProvider;
    private final LocaleProvider localeProvider;
    /**
     * Set once by the constructor. RhinoService supplies it from the UI utility's device-type
     * helper.
     */
    private String deviceType;

    public PlatformBridge(PageRegistry pageRegistry, NativeFlowHandler2 flowHandler, NativeOmniture tracker, Dispatcher dispatcher, SystemInfoProvider systemInfoProvider, LocaleProvider localeProvider, String deviceType) {
        this.pageRegistry = pageRegistry;
        this.flowHandler = flowHandler;
        this.tracker = tracker;
        this.dispatcher = dispatcher;
        this.systemInfoProvider = systemInfoProvider;
        this.localeProvider = localeProvider;
        this.deviceType = deviceType;
    }

    public String deviceType() {
        return deviceType;
    }

    public String type() {
        return PLATFORM_TYPE;
    }

    public PageRegistry pageFactory() {
        return pageRegistry;
    }

    public NativeFlowHandler2 getNativeFlowHandler() {
        return flowHandler;
    }

    public NativeOmniture getTracker() {
        return tracker;
    }

    /**
     * Add platform dispatcher accessor
     * @return Dispatcher
     */
    public Dispatcher dispatcher() {
        return dispatcher;
    }

    /**
     * Add system information provider
     * @return SystemInfoProvider
     */
    public SystemInfoProvider systemInfo() {
        return systemInfoProvider;
    }

    public LocaleProvider localeProvider() {
        return localeProvider;
    }

    /**
     * Helper to allow Javascript to promote navigation
     * @param url           The url to navigate to
     * @param completeFlow  should the flow complete
     */
    public void openUrl(String url, boolean completeFlow) {
        // A null or empty URL is dropped without error. Only the URL reaches the page registry.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        pageRegistry.openUrl(url);
    }

    /**
     * Checks a feature flag by key alone. Platform.toggleFor instead checks an app toggle with the
     * application.
     */
    public boolean toggleForFeature(String prefKey) {
        return DeltaApplication.getEnvironmentsManager().isFeatureEnabled(prefKey);
    }
}
