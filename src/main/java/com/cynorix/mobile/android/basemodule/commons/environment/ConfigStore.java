package com.cynorix.mobile.android.basemodule.commons.environment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The environments the app can talk to, read from the environments JSON, and the one in use.
 * The JSON is {"environments": [{"NAME": {...}}, ...]}; an environment's object holds
 * "services" (service name to base URL), or a "host" whose services are reached on the ports
 * given to the builder, and may hold "tracks" (the count of its tracks), "toggles" (its feature
 * toggles), "load_balancer", "entities" (entity name to URL), "cdp_enabled" and other string
 * settings read through {@link #getValue}.
 */
public class ConfigStore {

    private static final String[] PRODUCTION_ENVIRONMENTS = {"rc", "production", "productiona", "productionb", "productionc"};

    private final JSONArray trackConfigs;
    private final Map<String, String> ports;
    private final Map<String, String> hostOverrides = new HashMap<>();
    private final Map<String, String> serviceOverrides = new HashMap<>();
    private String environment;

    ConfigStore(JSONArray trackConfigs, Map<String, String> ports, String environment) {
        this.trackConfigs = trackConfigs;
        this.ports = ports;
        this.environment = environment;
    }

    /** Builds a store from the environments JSON, the service ports and the environment to use. */
    public static class Builder {
        private final Map<String, String> ports = new HashMap<>();
        private String json = "{}";
        private String environment;

        public Builder addPort(String service, String port) {
            ports.put(service, port);
            return this;
        }

        public Builder withJson(String json) {
            this.json = json;
            return this;
        }

        public Builder withEnvironment(String environment) {
            this.environment = environment;
            return this;
        }

        /** @throws IllegalArgumentException when the JSON isn't of the form described on the class */
        public ConfigStore build() {
            try {
                JSONArray environments = new JSONObject(json).optJSONArray("environments");
                return new ConfigStore(environments == null ? new JSONArray() : environments, ports, environment);
            } catch (JSONException badJson) {
                throw new IllegalArgumentException("environments JSON is malformed", badJson);
            }
        }
    }

    /** Each entry is {"NAME": {...}}. */
    public JSONArray getTrackConfigs() {
        return trackConfigs;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getCurrentEnv() {
        return environment;
    }

    /** The settings of the named environment, or null. */
    public JSONObject getTrackContents(String environmentName) {
        for (int i = 0; i < trackConfigs.length(); i++) {
            JSONObject entry = trackConfigs.optJSONObject(i);
            if (entry != null && entry.has(environmentName)) {
                return entry.optJSONObject(environmentName);
            }
        }
        return null;
    }

    private JSONObject current() {
        JSONObject contents = environment == null ? null : getTrackContents(environment);
        return contents == null ? new JSONObject() : contents;
    }

    /** A string setting of the current environment, or null. */
    public String getValue(String key) {
        JSONObject contents = current();
        return contents.has(key) ? contents.optString(key) : null;
    }

    /** The base URL of a service of the current environment, or null when it has none. */
    public String getServiceUrl(String serviceName) {
        if (serviceOverrides.containsKey(serviceName)) {
            return serviceOverrides.get(serviceName);
        }
        String host = hostOverrides.get(environment);
        JSONObject contents = current();
        if (host == null) {
            JSONObject services = contents.optJSONObject("services");
            if (services != null && services.has(serviceName)) {
                return services.optString(serviceName);
            }
            host = contents.has("host") ? contents.optString("host") : null;
        }
        if (host == null) {
            return null;
        }
        String base = host.contains("://") ? host : "http://" + host;
        String port = ports.get(serviceName);
        return port == null || base.matches(".*:\\d+/?$") ? base : base + ":" + port;
    }

    public String getV2ServiceUrl(String endpoint) {
        String base = getServiceUrl("v2");
        return base == null ? null : join(base, endpoint);
    }

    public String getLoadBalancerUrl() {
        String loadBalancer = getValue("load_balancer");
        return loadBalancer != null ? loadBalancer : getServiceUrl("v2");
    }

    public String getEntityUrl(String entityName) {
        JSONObject entities = current().optJSONObject("entities");
        return entities != null && entities.has(entityName) ? entities.optString(entityName) : getServiceUrl(entityName);
    }

    /** An absolute URL stays; a path is resolved against the CDN of the current environment. */
    public String resolveUrl(String url) {
        if (url == null || url.contains("://")) {
            return url;
        }
        String cdn = getServiceUrl("cdn");
        return cdn == null ? url : join(cdn, url);
    }

    private static String join(String base, String path) {
        if (path == null || path.isEmpty()) {
            return base;
        }
        return base.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
    }

    public boolean isProductionEnv() {
        if (environment == null) {
            return false;
        }
        for (String production : PRODUCTION_ENVIRONMENTS) {
            if (production.equals(environment.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    public boolean isCdpEnabled() {
        return current().optBoolean("cdp_enabled", false);
    }

    /** Points the current environment at another host (an automation server). */
    public void fetchConfig(String endpoint) throws JSONException {
        if (endpoint == null || endpoint.trim().isEmpty()) {
            throw new JSONException("no endpoint to fetch the configuration from");
        }
        hostOverrides.put(environment, endpoint.trim());
    }

    /** Points an environment (a build variant's) at another host. */
    public void updateConfigUrl(String buildVariant, String newUrl) throws JSONException {
        if (newUrl == null || newUrl.trim().isEmpty()) {
            throw new JSONException("no URL for " + buildVariant);
        }
        hostOverrides.put(buildVariant, newUrl.trim());
    }

    public void removeConfig(String buildVariant) {
        hostOverrides.remove(buildVariant);
    }

    /** Uses the named environment from now on. */
    public void applyConfig(String buildVariant) {
        environment = buildVariant;
    }

    /** Points one service at another host or URL (a developer setting), in every environment. */
    public void setServiceUrl(String serviceName, String url) throws JSONException {
        if (url == null || url.trim().isEmpty()) {
            throw new JSONException("no URL for " + serviceName);
        }
        String value = url.trim();
        serviceOverrides.put(serviceName, value.contains("://") ? value : "http://" + value);
    }

    /** The other host the current environment is pointed at, or null. */
    public String getHostOverride() {
        return hostOverrides.get(environment);
    }
}
