package com.cynorix.mobile.android.basemodule.commons.environment;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.commons.util.JsonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import logging.Logger2;

import app.banners.ConnectivityUtils;
import app.banners.NetUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import preferences.SharedPreferenceStore;

/**
 * Class used to store the selected environment.
 */
public class ToggleManager implements EnvironmentsManager {
	private static final String logTag = "f";

    private SharedPreferenceStore sharedPrefs;
    private SharedPreferenceStore toggleKeyPrefs;
	private SharedPreferenceStore appTogglePrefs;
	private JSONObject toggles = new JSONObject();
	private JSONArray trackConfigs;
    private HashMap<String, Integer> trackCounts = new HashMap<>();
    private ConfigStore config;
    @VisibleForTesting
    public Map<String, String> instanceMappings;

    private String serverHost = "10.0.2.2:3000";
 	private boolean persistentToggle;

	/**
	 * Order matters: initDependencies sets the config and preferences that getServiceUrl,
	 * getGsHost and the automation fetch read afterwards.
	 */
	public ToggleManager(Context context, ConfigStore config){
        SharedPreferenceStore sharedPreferenceStore = SharedPreferenceStore.getInstance(context);
        SharedPreferenceStore defaultToggleKeyPrefs = SharedPreferenceStore.getInstance(context, "KEY_TOGGLE");
        SharedPreferenceStore defaultAppTogglePrefs = SharedPreferenceStore.getInstance(context, "app_toggles");
        initDependencies(sharedPreferenceStore, defaultToggleKeyPrefs, defaultAppTogglePrefs, config);

        initInstanceMappings(context);
        fetchAutomationConfig();
    }

    private void initInstanceMappings(Context context) {
        // Bundled mappings load first and serve lookups until the remote copy arrives. A missing
        // asset yields an empty map.
        instanceMappings = readAssetMappings(context.getAssets());

        // The service URL and the file name are joined with no separator, so the configured URL
        // must carry its own trailing "/".
        String instancesFilePath = getServiceUrl("v2_instance_mapping") + "droid_api_preferences.properties";
        ConnectivityManager connectivityManager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Offline, only the bundled mappings are used.
        if (ConnectivityUtils.isConnected(connectivityManager)) {
            Action2<Map<String, String>> loadMappings = this::onMappingsLoaded;
            new LoadMappingsAsyncTask(instancesFilePath, loadMappings).load();
        }
    }

    /**
     * Applies toggle changes required for Automation Testing
     * @param toggleListJson toggle map
     */
    private void applyAutomationToggles(JSONObject toggleListJson) throws JSONException {
        // Both lists are comma-separated names. Splitting "" gives one empty string and "a,,b"
        // gives an empty middle entry, hence the isEmpty checks. A name in both lists ends up
        // true.
        String automationOnToggles = sharedPrefs.getString("automation_on_toggles", "");
        String automationOffToggles = sharedPrefs.getString("automation_off_toggles", "");

        String[] onToggles = automationOnToggles.split(",");
        String[] offToggles = automationOffToggles.split(",");

        // turn off toggles first so that they can be overriden by on toggles
        for (String toggleName : offToggles) {
            if(!toggleName.isEmpty()){
                toggleListJson.put(toggleName, false);
            }
        }

        for (String toggleName : onToggles){
            if(!toggleName.isEmpty()){
                toggleListJson.put(toggleName, true);
            }
        }
    }

    /**
     * Merges toggles from a source toggle set into a temporary toggles map
     * @param tempToggles contains toggle key/value pairs from external cache
     * @param toggles raw toggle set
     * @param force override previous toggles
     * @throws JSONException
     */
    private void mergeToggles(JSONObject tempToggles, JSONObject toggles, boolean force) throws JSONException {

        // Without force the result is cached AND local, e.g. cached true with local false gives
        // false. With force the cached value wins. optBoolean reads missing or non-boolean values
        // as false.
        Iterator<String> toggleKeys = toggles.keys();

        while (toggleKeys.hasNext()) {
            String toggleName = toggleKeys.next();
            Boolean returnValue= toggles.optBoolean(toggleName);

            // Removing the key stops addToggles from overwriting the merged value. Local-only keys
            // stay in tempToggles and are added there.
            if (tempToggles.has(toggleName)) {
                boolean localSetting = tempToggles.optBoolean(toggleName);

                if (!force) {
                    // apply the binary "and" unless forced
                    returnValue &= localSetting;
                }

                // Remove the previous key in order to re-set it later in method call
                tempToggles.remove(toggleName);
            }

            // persistent_toggle allows you to override using the values in toggles map.  Otherwise, merged toggles are put in to this map.
            if (!persistentToggle) {
                // In persistent mode cached toggles are never written, even keys the saved
                // snapshot lacks.
                this.toggles.put(toggleName, returnValue);
            }
        }

    }

    /**
     * Fetches the config from the stored automation endpoint for the automation environment
     */
    private void fetchAutomationConfig() {
        // Only the "automation" environment fetches. The endpoint defaults to getGsHost when none
        // is stored, and a JSON failure is logged without stopping construction.
        if ("automation".equals(config.getEnvironment())) {
            String storedEndpoint = sharedPrefs.getString("KEY_AUTOMATION_ENDPOINT", getGsHost());

            try {
                fetchConfig(storedEndpoint);
            } catch (JSONException e) {
                Logger2.log(logTag, e, Log.ERROR);
            }
        }
    }
    
    /**
     * Adjust the environment's track region list.
     * @param trackRegions list of tracks for environment
     * @param environmentName name that would determine the type of environment
     * @return returns the updated list of tracks
     */
    private List<RegionEnvironment> adjustTrackRegions(List<RegionEnvironment> trackRegions,
                                                              String environmentName){
        // Renames the trailing entries in place, matching environment names exactly. Example: prd
        // with 3 tracks gives [Load Balancer, Track1, Track2, Track3]. Track1 to Track3 become the
        // PROD_A_EAST, PROD_B_WEST and PROD_C_EAST values, and index 0 stays. Other names, or
        // lists shorter than the checks require, come back unchanged.
        if(!trackRegions.isEmpty()) {
            if(environmentName.equals("prd") && trackRegions.size() >= 3) {
                trackRegions.set(trackRegions.size() - 3,
                        new RegionEnvironment(0, ActiveInactiveRegionType.PROD_A_EAST_REGION.getTrackRegionValue()));

                trackRegions.set(trackRegions.size() - 2,
                        new RegionEnvironment(0, ActiveInactiveRegionType.PROD_B_WEST_REGION.getTrackRegionValue()));

                trackRegions.set(trackRegions.size() - 1,
                        new RegionEnvironment(0, ActiveInactiveRegionType.PROD_C_EAST_REGION.getTrackRegionValue()));

            } else if(environmentName.equals("stg") && trackRegions.size() >= 2) {
                trackRegions.set(trackRegions.size() - 2,
                        new RegionEnvironment(0, ActiveInactiveRegionType.STG_A_EAST_REGION.getTrackRegionValue()));

                trackRegions.set(trackRegions.size() - 1,
                        new RegionEnvironment(0, ActiveInactiveRegionType.STG_A_WEST_REGION.getTrackRegionValue()));

            } else if((environmentName.equals("vs01") || environmentName.equals("vs02")) && trackRegions.size() >= 2) {
                trackRegions.set(trackRegions.size() - 2,
                        new RegionEnvironment(0, ActiveInactiveRegionType.STG_A_EAST_REGION.getTrackRegionValue()));

                trackRegions.set(trackRegions.size() - 1,
                        new RegionEnvironment(0, ActiveInactiveRegionType.STG_C_EAST_REGION.getTrackRegionValue()));

            } else if(environmentName.equals("production") && trackRegions.size() >= 2) {
                trackRegions.set(trackRegions.size() - 2,
                        new RegionEnvironment(0, ActiveInactiveRegionType.PROD_A_EAST_REGION.getTrackRegionValue()));

                trackRegions.set(trackRegions.size() - 1,
                        new RegionEnvironment(0, ActiveInactiveRegionType.PROD_C_EAST_REGION.getTrackRegionValue()));
            }
        }
        return trackRegions;
    }

    /**
     * Returns the shopbook url for the current environment.
     */
    private String getShopbookUrl() {
        return getServiceUrl("shopbook");
    }

	/**
     * Adds the given toggles to the overall toggle list.
     * Existing values are kept when persistent toggles are on.
     * @param cacheToggles to-be-added toggle settings
     */
    private void addToggles(JSONObject cacheToggles) throws JSONException {
        // Without persistence every key overwrites. With persistence only keys absent from the
        // saved snapshot are added.
        Iterator<String> toggleKeys = cacheToggles.keys();

        while (toggleKeys.hasNext()) {
            String toggleName = toggleKeys.next();

            if (!toggles.has(toggleName) || !persistentToggle) {
                boolean value = cacheToggles.optBoolean(toggleName);
                this.toggles.put(toggleName, value);
            }
        }
    }

    private Map<String, String> readAssetMappings(AssetManager assetManager) {
        Map<String, String> mapping = new HashMap<>();
        Properties properties = new Properties();

        // Properties.load(InputStream) reads ISO-8859-1. A missing or unreadable file is logged
        // and leaves the map empty. The map stays mutable, which the putAll in onMappingsLoaded
        // relies on.
        try (InputStream in = assetManager.open("droid_api_preferences.properties")) {
            properties.load(in);

            for (String property : properties.stringPropertyNames()) {
                mapping.put(property, (String) properties.get(property));
            }
        } catch (IOException ioe) {
            Logger2.log(logTag, ioe, Log.ERROR);
        }

        return mapping;
    }
    
    /**
     * Adds the environment at the given index and its track count, if it has tracks.
     *
     * @param environments - Environments collected so far
     * @param i            - array list index
     */
    private void collectTrackCount(ArrayList<String> environments, int i) throws JSONException {
        // Each entry must be an object whose first key is the environment name and whose value is
        // an object. Anything else throws, and getEnvironments skips that entry.
        String key = trackConfigs.getJSONObject(i).keys().next();
        JSONObject keyJSONObject = trackConfigs.getJSONObject(i).getJSONObject(key);

        // Environments without a non-null "tracks" value are left out of both the list and
        // trackCounts.
        if (keyJSONObject.has("tracks") && !keyJSONObject.isNull("tracks")) {
            environments.add(key);
            int trackCount = keyJSONObject.getInt("tracks");
            trackCounts.put(key, trackCount);
        }
    }

    private void initDependencies(SharedPreferenceStore sharedPreferenceStore, SharedPreferenceStore toggleKeyPreferenceStore, SharedPreferenceStore appTogglePreferenceStore, ConfigStore config) {
        this.sharedPrefs = sharedPreferenceStore;
        this.toggleKeyPrefs = toggleKeyPreferenceStore;
        this.appTogglePrefs = appTogglePreferenceStore;
		this.trackConfigs = config.getTrackConfigs();
        this.config = config;

        // Gets the Dev configuration preferences..
        String persistentToggleString = appTogglePrefs.getString("persistent_toggle", "false");
        // loadToggles re-reads the same flag. An absent or unrecognised value parses to false.
        persistentToggle = Boolean.parseBoolean(persistentToggleString);
    }

    private void onMappingsLoaded(Map<String, String> mappings) {
        if (mappings != null) {
            // Remote entries overwrite bundled ones that have the same key.
            instanceMappings.putAll(mappings);
        }
    }

    /**
     * Not forced, so cached and local values are combined with AND.
     */
    public void reloadToggles() { loadToggles(false); }

    /**
     * Scrape toggles from multiple sources.
     * @param force override binary toggles from different toggle files
     */
	public void loadToggles(boolean force) {
        /*Get the local and remote toggles*/
        JSONObject localToggles = getToggleOverrides();
        // storeToggles saves these per environment, as JSON holding a "featureToggles" object.
        String storedToggles = toggleKeyPrefs.getString(config.getEnvironment(), "");

        String persistentToggleString = appTogglePrefs.getString("persistent_toggle", "false");
        persistentToggle = Boolean.parseBoolean(persistentToggleString);
        String persistentToggleContent = appTogglePrefs.getString("persistent_toggle_value", "");

        try {
            //Check if persistent_toggle setting is turned on
            //If it is, load all  changed previous toggles to be persistent toggles.
            if (persistentToggle) {
                // An empty or malformed snapshot makes this throw. The catch below then skips the
                // whole reload, and the previous toggles stay.
                toggles = new JSONObject(persistentToggleContent);
            } else {
                toggles = new JSONObject();
            }

            // The string round trip gives a separate object, so the removals in mergeToggles leave
            // the object from getToggleOverrides untouched.
            JSONObject tempToggles = new JSONObject(localToggles.toString());

            if (!TextUtils.isEmpty(storedToggles)) {
                JSONObject cacheToggles = new JSONObject(storedToggles).optJSONObject("featureToggles");

                if (cacheToggles != null) {
                    mergeToggles(tempToggles, cacheToggles, force);
                }
            }

            addToggles(tempToggles);
        } catch (JSONException e1) {
            Logger2.log(logTag, e1, Log.ERROR);
        }
    }

    public String getEntityUrl(String entityName) {
        return config.getEntityUrl(entityName);
    }

    public void storeToggles(String storedToggles) {
        // Saved under the current environment key, which loadToggles reads.
        toggleKeyPrefs.putString(getEnvironment(), storedToggles);
    }

    public void fetchConfig(String endpoint) throws JSONException {
        config.fetchConfig(endpoint);
    }

    public void updateConfigUrl(String buildVariant, String newUrl) throws JSONException {
        config.updateConfigUrl(buildVariant, newUrl);
    }

    /**
     * Strip away "/" at the beginning of an endpoint (if existing)
     *
     * @param endpointUri The endpoint URI being checked
     * @return The endpoint URI stripped of the slash (if existing)
     */
    @VisibleForTesting
    @NonNull
    String stripLeadingSlash(@NonNull final String endpointUri) {
        String endpointURI = endpointUri;
        // Only one slash is removed: "//a" becomes "/a".
        if (endpointURI.startsWith("/")) {
            endpointURI = endpointURI.substring(1);
        }
        return endpointURI;
    }

    public void setPersistentToggle(boolean persistentToggle) {
        this.persistentToggle = persistentToggle;
        // Turning persistence on snapshots the current toggles. Turning it off discards the
        // snapshot.
        appTogglePrefs.putString("persistent_toggle", String.valueOf(persistentToggle));

        if (this.persistentToggle) {
            appTogglePrefs.putString("persistent_toggle_value", toggles.toString());
        } else {
            appTogglePrefs.putString("persistent_toggle_value", "");
        }
    }

    public void setServerHost(String newHost) {
        this.serverHost = newHost;
    }

    public void setToggle(String toggleName, boolean value) {
        try {
            toggles.put(toggleName, value);

            if (persistentToggle) {
                // Keeps the snapshot in step, so the change survives the next loadToggles.
                appTogglePrefs.putString("persistent_toggle_value", toggles.toString());
            }
        } catch (JSONException e1) {
            Logger2.log(logTag, e1, Log.ERROR);
        }
    }

    public boolean isAppToggleOn(Context context, String toggleName) {
        SharedPreferenceStore localPrefs = SharedPreferenceStore.getInstance(context, "app_toggles");
        // An entry in the "app_toggles" preferences wins over the derived toggles.
        return localPrefs.contains(toggleName) ?
            localPrefs.getBoolean(toggleName, false) : isToggleOn(toggleName);
    }

    public boolean isToggleOn(String toggleName) {
        boolean isOn;

        try {
            if ("automation".equals(getEnvironment())) {
                // Writes the automation overrides into the stored toggles on every lookup, so
                // getToggles shows them too.
                applyAutomationToggles(toggles);
            }

            isOn = toggles.getBoolean(toggleName);
        } catch (JSONException e) {
            Logger2.logMessage(logTag, String.format(Locale.US,
                "%s toggle not found in derived toggles, defaulting the value to false if it is not in shared preferences", toggleName));
            Logger2.logError(logTag, e);

            // getBoolean throws for a missing or non-boolean value. The fallback is the default
            // preferences, then false.
            isOn = sharedPrefs.getBoolean(toggleName, false);
        }

        return isOn;
    }

    public JSONObject getToggleOverrides() {
        JSONObject toggleList = new JSONObject();

        try {
            JSONObject trackContents = config.getTrackContents(getEnvironment());
            if (null != trackContents) {
                // A track without a "toggles" object throws, and the catch returns an empty
                // object.
                toggleList = trackContents.getJSONObject("toggles");
            }
        } catch (JSONException e1) {
            Logger2.log(logTag, e1, Log.ERROR);
        }

        return toggleList;
    }

    public void removeConfig(String buildVariant) {
        config.removeConfig(buildVariant);
    }

    public void applyConfig(String buildVariant) {
        config.applyConfig(buildVariant);
    }

    public List<String> getEnvironments() {
        ArrayList<String> environments = new ArrayList<>();
        // Rebuilt on every call. getRegions reads these counts, so this must run first.
        trackCounts.clear();

        for (int i = 0; i < trackConfigs.length(); i ++) {
            try {
                collectTrackCount(environments, i);
            } catch (JSONException e) {
                Logger2.log(logTag, e, Log.ERROR);
            }
        }

        return environments;
    }

    public void copyToggle(String toggleName, String keyName) {
        // Copies the effective value, including the preferences fallback in isToggleOn.
        setToggle(keyName, isToggleOn(toggleName));
    }

    /**
     * Get the url for a given service.
     */
    public String getServiceUrl(String serviceName) {
        return config.getServiceUrl(serviceName);
    }


	/**
     * Gets the actual server host for the current config
     * @param endpointUri Current endpoint
     * @return server host
     */
    @Deprecated
    public String getDeltaHost(String endpointUri) {
        String serviceURL = getServiceUrl("v2");
        String mappingKey;
        if (endpointUri.startsWith("/")) {
            mappingKey = endpointUri.substring(1);
        } else {
            mappingKey = endpointUri;
        }

        final boolean isValidURL = instanceMappings.containsKey(mappingKey) && serviceURL != null && serviceURL.contains("/api/mobile");
        if (isValidURL) {
            return serviceURL.replace("/api/mobile", instanceMappings.get(mappingKey));
        }

        return String.format(Locale.US, "%s%s", serviceURL, endpointUri);
    }

	/**
	 * Returns the shopbook host for the current environment.
     * @return host
	 */
    public String getShopbookHost() {
        return NetUtils.getHost2(getShopbookUrl());
    }
    
    public String getV2ServiceUrl(String endpoint){
        return config.getV2ServiceUrl(endpoint);
    }

	/**
     * Captures the current environment's load balancer url
     * @return load balancer url
     */
    public String getLoadBalancerUrl() {
		return config.getLoadBalancerUrl();
	}

	/**
	 * Gets the host from v3 api.
     * @return host
	 */
    public String getGsHost() {
		String url = getServiceUrl("v3");
		url = url.replace("http://", "").replace(":4568", "");

		return url;
	}

    public String getConfigValue(String key){
        return config.getValue(key);
    }


    /** Whether failed calls are sent to the error log (the "error_logging" toggle). */
    public boolean isErrorLoggingEnabled() {
        return isToggleOn("error_logging");
    }

    /** Test toggle: every flight counts as arriving today (the "bypass_date_check" toggle). */
    public boolean isDateCheckBypassed() {
        return isToggleOn("bypass_date_check");
    }

    /**
     * Returns the CDN url.
     * @return CDN host
     */
    public String getCdnUrl() {
        return config.getServiceUrl("cdn");
    }

    public String getEnvironment() {
        return config.getEnvironment();
    }

    /**
     * Captures the toggles used for current config.
     * If persistent_toggles is checked, then it will use persistent toggles instead.
     * @return current toggle set
     */
    public JSONObject getToggles() {
        return JsonUtils.copyJsonObject(this.toggles);
    }

    /**
	 * Returns the firebase host for the current environment.
     * @return host
	 */
    @SuppressWarnings("unused")
    public String getFirebaseUrl() {
        return config.getServiceUrl("firebase_url");
    }

    public String getServerHost() {
        return serverHost;
    }

    public String resolveUrl(String url){
        return config.resolveUrl(url);
    }

    /**
     * The region track picked in the settings for this session ("" or null: none, the load
     * balancer decides). Requests send it in the region header.
     */
    private String regionTrack;

    public void setRegionTrack(String regionTrack) {
        this.regionTrack = regionTrack;
    }

    /** The region track of this session, see {@link #setRegionTrack(String)}. */
    public String getSessionValue() {
        return regionTrack;
    }


	/**
     * Captures Region list in respect to the environment that was selected.
     * @param environment name
     * @return region list
     */
    public List<RegionEnvironment> getRegions(String environment) {
        // Unboxing throws NullPointerException when the environment has no entry in trackCounts,
        // e.g. before getEnvironments has run.
        int tracks = trackCounts.get(environment);
		List<RegionEnvironment> track = new ArrayList<>();
		track.add(new RegionEnvironment(0, "Load Balancer"));

        // Entry 0 is the load balancer and tracks are numbered from 1, so 2 tracks give three
        // entries.
        for (int i = 1; tracks >= i; i++) {
            RegionEnvironment trackRegion = new RegionEnvironment(1, "Track" + i);
            track.add(trackRegion);
		}

        // Change region to living region names for prod, stg, vs01 and vs02 environments.
        track = adjustTrackRegions(track, environment);
        return track;
    }

    /**
     * Returns the v3 service url.
     * @return v3 host
	 */
	public String v3() {
        return getServiceUrl("v3");
    }

    /**
     * Returns if load balancer is not optional in respect to the customers environment. (i.e. staging / production, etc).
     * @return Returns whether or not load balancer is optional
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isLoadBalancerOptional() {
        String currentEnvironment = getEnvironment();

        // A missing environment counts as not optional.
        if (currentEnvironment == null) {
            return false;
        }

        List<String> productionEnvironments = Arrays.asList("rc", "production", "productiona", "productionb", "productionc");
        // The match ignores case, so "Production" also makes the load balancer required.
        return !productionEnvironments.contains(currentEnvironment.toLowerCase(Locale.US));
    }

    /**
     * Grabs the value of a given endpoint from the droid properties.
     * This value is populated during initInstanceMappings()
     * @param endpoint endpoint
     * @return value of property
     */
    @Nullable
    public String getMappingsPath(String endpoint){
        String endpointUri = stripLeadingSlash(endpoint);
        String foundMapping = null;

        if (instanceMappings.containsKey(endpointUri)) {
            foundMapping = instanceMappings.get(endpointUri);
        }

        // Only mappings starting with "/" are returned. Other values, and unknown endpoints, give
        // null.
        if (foundMapping == null || !foundMapping.startsWith("/")) {
            foundMapping = null;
        }

        return foundMapping;
    }


    @Override
    public boolean isFeatureEnabled(String toggleName) {
        return isToggleOn(toggleName);
    }







    @Override
    public String getCdnServerUrl() {
        return getCdnUrl();
    }




    /** A production environment (rc and the production ones), where the load balancer is required. */
    public boolean isProductionEnv() {
        return getEnvironment() != null && !isLoadBalancerOptional();
    }

    public boolean isDevEnvironment() {
        return !isProductionEnv();
    }

    // The settings screen names an environment "NAME", "NAME n" (its n-th region) or "NAMEtrackn"
    // (its n-th track).
    private static final java.util.regex.Pattern ENVIRONMENT_KEY =
            java.util.regex.Pattern.compile("^(.*?)(?:( |track)(\\d+))?$");

    /** The environment part of a settings key: "production", "production 2" and "productiontrack1" give "production". */
    public String getStoredValue(String environmentKey) {
        java.util.regex.Matcher matcher = ENVIRONMENT_KEY.matcher(environmentKey == null ? "" : environmentKey);
        return matcher.matches() ? matcher.group(1) : environmentKey;
    }

    /** The track number of a settings key ("productiontrack1" gives "1"), or "". */
    public String getUrlValue(String environmentKey) {
        return environmentKeyNumber(environmentKey, "track");
    }

    /** The region number of a settings key ("production 2" gives "2"), or "". */
    public String getApiValue(String environmentKey) {
        return environmentKeyNumber(environmentKey, " ");
    }

    private static String environmentKeyNumber(String environmentKey, String separator) {
        java.util.regex.Matcher matcher = ENVIRONMENT_KEY.matcher(environmentKey == null ? "" : environmentKey);
        return matcher.matches() && separator.equals(matcher.group(2)) ? matcher.group(3) : "";
    }

    /** Uses the environment of the settings key from now on, without another host it was pointed at. */
    public void clearOverride(String environmentKey) {
        config.removeConfig(environmentKey);
        config.applyConfig(environmentKey);
    }

    /** Points one service ("v3", "shopbook", "web_server" ...) at another host (a developer setting). */
    public void setConfig(String serviceName, String url) throws JSONException {
        config.setServiceUrl(serviceName, url);
    }

    /** The automation server the current environment is pointed at, or null. */
    public String getAutomationHost() {
        return config.getHostOverride();
    }
}
