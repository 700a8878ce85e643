/*
 * Holds shared string constants, a URL join helper and getters that look up service URLs from the
 * current environment. getInstance lazily creates one shared instance through an AtomicReference.
 * setInstance can replace it, for example with a test subclass built through the protected
 * constructor. The getters query the environments manager on every call rather than caching, so
 * they follow environment switches; only version is stored on the instance.
 */
package com.cynorix.mobile.services.util;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.cynorix.mobile.android.DeltaApplication;

import java.io.Serializable;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

public class ServicesConstants implements Serializable {

    public static final String API_NO_LONGER_SUPPERTED_IN_THIS_VERSION_ERROR_STRING = "";
    public static final String SPACE = " ";
    public static final String EMPTY_STRING = "";
    public static final String BAU_URI = "V1_ENDPOINT";

    private static final long serialVersionUID = -4993750883249676638L;
    private static final String SERVER_URL_FORMAT = "";
    private static final AtomicReference<ServicesConstants> INSTANCE = new AtomicReference<>();

    private String version = "";

    @VisibleForTesting
    protected ServicesConstants() {
    }

    /**
     * If threads race on first use, each may construct an instance, but compareAndSet lets only
     * the first be stored and every caller returns that one.
     */
    public static ServicesConstants getInstance() {
        if (INSTANCE.get() == null) {
            INSTANCE.compareAndSet(null, new ServicesConstants());
        }
        return INSTANCE.get();
    }

    /**
     * Adds "/" to rootServer through SERVER_URL_FORMAT when it lacks a trailing slash and strips
     * only one leading slash from api ("//x" becomes "/x"). It then formats the two together with
     * the same pattern.
     */
    public static String resolveServerUrl(@NonNull String rootServer, @NonNull String api) {
        if (!rootServer.endsWith("/")) {
            rootServer = String.format(Locale.US, SERVER_URL_FORMAT, rootServer, "/");
        }

        if (api.startsWith("/")) {
            api = api.substring(1);
        }

        return String.format(Locale.US, SERVER_URL_FORMAT, rootServer, api);
    }

    public static void setInstance(ServicesConstants constants) {
        INSTANCE.set(constants);
    }

    public String getCdnServer() {
        return DeltaApplication.getEnvironmentsManager().getServiceUrl("");
    }

    public String getWebUrl() {
        return DeltaApplication.getEnvironmentsManager().getServiceUrl("web_server");
    }

    public String getAncilliariesServer() {
        return DeltaApplication.getEnvironmentsManager().getServiceUrl("ancilliaries_server");
    }

    public String getTravelExtrasServer() {
        return DeltaApplication.getEnvironmentsManager().getServiceUrl("travel_extras");
    }

    public String getEmbeddedWebServer() {
        return DeltaApplication.getEnvironmentsManager().getServiceUrl("");
    }

    public String getProductionWebUrl() {
        return DeltaApplication.getEnvironmentsManager().getConfigValue("web_server");
    }

    public String getProductionCdnUrl() {
        return DeltaApplication.getEnvironmentsManager().getConfigValue("");
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String versionCode) {
        this.version = versionCode;
    }

    /**
     * Outside production this returns an empty string; in production it calls the URL getters,
     * which each query the environment.
     */
    @Override
    public String toString() {
        boolean isLiveEnv = DeltaApplication.getEnvironmentsManager().isProductionEnv();
        if (!isLiveEnv) {
            return "";
        } else {
            return "ServicesConstants [" + ", devMode=" + DeltaApplication.getEnvironmentsManager().isProductionEnv() +
                    ", webUrl=" + getWebUrl() + ", cdnServer=" + getCdnServer() + ", embeddedWebServer=" + getEmbeddedWebServer() + "]";
        }
    }
}
