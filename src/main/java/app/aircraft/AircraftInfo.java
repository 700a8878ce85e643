/*
 * Loads and queries an aircraft-type catalogue kept as JSON text. The text comes from one of three
 * places: a network fetch by AircraftFetchTask when the preferences report that a refresh is due,
 * a cached air_craft_types.json file in app storage, or a bundled raw resource. Text parsed from a
 * successful fetch is written to the cached file. fromResponse parses the text into an instance
 * holding the manufacturers array, the top-level images object and the optional
 * DeltaSyncAvailability object. Callers find aircraft objects with findAircraftById,
 * findAircraftByIndustry or getManufacturers plus getAircrafts, then read single keys from them
 * with the instance getters, which log and return null when a key is absent.
 */
package app.aircraft;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.LayoutResourceIds;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.util.AssetReader;
import com.cynorix.mobile.android.basemodule.commons.util.RawResourceReader;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.json.traveling.AircraftResponse;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.ErrorResponse;

import callback.ResponseCallback;

import app.tasks.ParallelRequests;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import logging.Logger2;

import org.apache.commons.lang3.ObjectUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AircraftInfo {

    private static final String LOG_TAG = "a";
    /**
     * Set only by loadFromJson. For instances built by fromResponse it is non-null, because
     * getJSONArray throws rather than return null, and both find methods rely on that.
     */
    private JSONArray manufacturers = null;
    private JSONObject images = null;
    /**
     * Optional part of the document. It stays null when the document has no DeltaSyncAvailability
     * object, and getSubfleets then returns an empty list.
     */
    private JSONObject deltaSyncAvailability = null;

    /**
     * Private, so instances exist only through fromResponse and always carry parsed fields.
     */
    private AircraftInfo() {
    }

    /**
     * Writes the current time only when the stored value is 0, the default for an absent key, so
     * an existing timestamp is kept. loadAircraftTypes, by contrast, always overwrites it.
     */
    private static void initUpdateTimeIfMissing(Context context) {
        SharedPreferenceManager prefs = createPreferences(context);

        if (prefs.getLong("KEY_AIRCRAFT_INFO_UPDATE", 0) == 0) {
            storeUpdateTime(prefs, new Date().getTime());
        }
    }

    /**
     * Refreshes the cached aircraft types in the background when a refresh is due.
     *
     * @param context for preferences and files
     */
    public static void refreshInBackground(final Context context) {
        // When no refresh is due this method does nothing at all, not even a cache check.
        if (isRefreshDue(context)) {
            Callable<BaseResponse> requesttaskCallable = new AircraftFetchTask();
            // A single task is submitted, so the result list is read at index 0 only.
            ParallelRequests parallelRequests = new ParallelRequests(new Callable[]{requesttaskCallable});
            parallelRequests.execute(new ResponseCallback<List<BaseResponse>, ErrorResponse>() {
                @Override
                public void onSuccess(List<BaseResponse> responses) {
                    // Only an AircraftResponse is handled here; any other element at index 0
                    // leaves the cached file and the timestamp unchanged.
                    if (responses.get(0) instanceof AircraftResponse) {
                        AircraftResponse aircraftResponse = (AircraftResponse) responses.get(0);
                        try {
                            // Validates the content before caching it.
                            toJsonObject(aircraftResponse);
                            // Runs after the parse above, so text that fails to parse never
                            // replaces the cached file.
                            writeTypesFile(context, aircraftResponse.content);
                            initUpdateTimeIfMissing(context);
                        } catch (JSONException e) {
                            Logger2.logError(LOG_TAG, e, 6);
                            // Calls this same callback's onFailure, so a parse error falls through
                            // to the bundled-file check below.
                            onFailure(new ErrorResponse(e.getMessage()));
                        }
                    }
                }

                @Override
                public void onFailure(ErrorResponse errorResponse) {
                    String aircraftTypesFileValue = AssetReader.readFile(context, "air_craft_types.json");
                    // The bundled copy is written only when no cached file exists, so an older
                    // cached catalogue survives a failed refresh.
                    if (aircraftTypesFileValue == null) {
                        writeTypesFile(context, AssetReader.readRawResource(context, LayoutResourceIds.aircraft_types, false));
                    }
                }
            });
        }
    }

    private void loadFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            // getJSONArray and getJSONObject throw JSONException when the key is missing or of the
            // wrong type, so manufacturers and images are both required. optJSONObject returns
            // null instead, which makes DeltaSyncAvailability optional.
            manufacturers = jsonObject.getJSONArray("manufacturers");
            images = jsonObject.getJSONObject("images");
            deltaSyncAvailability = jsonObject.optJSONObject("DeltaSyncAvailability");
        }
    }

    private static SharedPreferenceManager createPreferences(Context context) {
        return new SharedPreferenceManager(context);
    }

    private static boolean isRefreshDue(Context context) {
        // Whether a refresh is due is decided by the preferences, using the AIRCRAFT_INFO
        // interval.
        return createPreferences(context).shouldRefreshTrips(SharedPreferenceManager.RefreshInterval.AIRCRAFT_INFO);
    }

    private static void writeTypesFile(Context context, String aircraftTypesJSON) {
        AssetReader.writeFile(context, aircraftTypesJSON, "air_craft_types.json");
    }

    /**
     * Parsing happens before onSuccess, so a JSONException propagates to the caller and the
     * callback is not invoked by this method.
     */
    private static void deliverResponse(AircraftResponse response, ResponseCallback<AircraftInfo, ErrorResponse> callback) throws JSONException {
        AircraftInfo aircraftinfo = AircraftInfo.fromResponse(response);
        callback.onSuccess(aircraftinfo);
    }

    private static JSONObject toJsonObject(AircraftResponse response)
            throws JSONException {
        // The JSONObject constructor throws JSONException unless the content is the text of a JSON
        // object, for example when it is a bare array or is truncated.
        return new JSONObject(response.content);
    }

    private static void storeUpdateTime(SharedPreferenceManager prefs,
                                        long msFromEpoch) {
        prefs.putLong2("KEY_AIRCRAFT_INFO_UPDATE", msFromEpoch);
        // The putLong2 value is persisted only once commit2 runs.
        prefs.commit2();
    }

    public static void loadAircraftTypes(final Context context,
                                         final ResponseCallback<AircraftInfo, ErrorResponse> callback) {
        if (isRefreshDue(context)) {
            // The progress indicator is shown only on the network path; the cached and bundled
            // paths below answer without it.
            CustomProgress.show(context, context.getApplicationContext().getString(ResourceIds3.loading_message), false);
            Callable<BaseResponse> requesttaskCallable = new AircraftFetchTask();
            ParallelRequests parallelRequests = new ParallelRequests(new Callable[]{requesttaskCallable});
            parallelRequests.execute(new ResponseCallback<List<BaseResponse>, ErrorResponse>() {
                @Override
                public void onSuccess(List<BaseResponse> responses) {
                    if (responses.get(0) instanceof AircraftResponse) {
                        try {
                            AircraftResponse aircraftResponse = (AircraftResponse) responses.get(0);
                            // The callback receives the parsed catalogue before it is cached. If
                            // parsing throws, the file write and the timestamp update are both
                            // skipped, so the cache and stored time stay as they were.
                            deliverResponse(aircraftResponse, callback);
                            writeTypesFile(context, aircraftResponse.content);
                            storeUpdateTime(createPreferences(context), new Date().getTime());
                        } catch (JSONException e) {
                            // A parse failure of fresh content is reported to the caller; there is
                            // no fallback to cached or bundled data on this path.
                            callback.onFailure(new ErrorResponse(false, e));
                        }
                    } else {
                        // AircraftFetchTask returns either an AircraftResponse or an
                        // ErrorResponse, so any non-AircraftResponse element is passed on as an
                        // ErrorResponse.
                        callback.onFailure((ErrorResponse) responses.get(0));
                    }
                }

                @Override
                public void onFailure(ErrorResponse errorResponse) {
                    callback.onFailure(errorResponse);
                }
            });
        } else {

            // Offline path. The bundled resource is used when the cached file is missing, empty,
            // or does not parse. For example, a cached file holding "" fails isNotEmpty and goes
            // to the else branch.
            String aircraftTypesFileValue = AssetReader.readFile(context, "air_craft_types.json");
            if (aircraftTypesFileValue != null) {
                String aircraftTypesJSON =
                        AssetReader.readFile(context, "air_craft_types.json");

                if (ObjectUtils.isNotEmpty(aircraftTypesJSON)) {

                    try {
                        deliverResponse(new AircraftResponse(
                                aircraftTypesJSON), callback);
                    } catch (JSONException e) {
                        // A corrupt cached file is not reported as a failure; the bundled data is
                        // delivered instead, and the cached file is left as it is.
                        loadBundledTypes(context, callback);
                    }
                } else { // file is empty
                    loadBundledTypes(context, callback);
                }
            } else {
                loadBundledTypes(context, callback);
            }
        }
    }

    public static void loadBundledTypes(final Context context,
                                        final ResponseCallback<AircraftInfo, ErrorResponse> callback) {
        try {
            // The bundled resource is the last fallback, so a parse error here is the only failure
            // reported from the offline path.
            deliverResponse(new AircraftResponse(
                    readBundledJson(context)), callback);
        } catch (JSONException e) {
            callback.onFailure(new ErrorResponse(false, e));
        }
    }

    /**
     * Derives a new instance from an AircraftResponse.
     *
     * @param response source
     * @return {@link AircraftInfo}
     * @throws JSONException pass it on
     */
    @NonNull
    public static AircraftInfo fromResponse(AircraftResponse response) throws JSONException {
        // toJsonObject runs before loadFromJson. A parse error therefore throws before any field
        // is set, and no partly filled instance is returned.
        AircraftInfo instance = new AircraftInfo();
        instance.loadFromJson(toJsonObject(response));
        return instance;
    }

    /**
     * Reads the bundled aircraft JSON from the app resources.
     *
     * @param context for resources
     * @return JSON contents
     */
    @NonNull
    public static String readBundledJson(final Context context) {
        // Returns the whole raw resource as one string; parsing it is left to the caller.
        return RawResourceReader.readRawResourceText(context.getResources(), LayoutResourceIds.aircraft_types);
    }

    public String getMetric(JSONObject aircraftType) {
        String metric = null;
        try {
            // Each per-aircraft getter follows this pattern: one key lookup on the given object. A
            // missing key or mismatched type is logged and gives null rather than an exception, so
            // callers must null-check the result.
            metric = aircraftType.getString("metric");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return metric;
    }

    public String getMetricBedLength(JSONObject aircraftType) {
        String metricBedLength = null;
        try {
            metricBedLength = aircraftType.getString("metricBedLength");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return metricBedLength;
    }

    public String getMetricPitch(JSONObject aircraftType) {
        String metricPitch = null;
        try {
            metricPitch = aircraftType.getString("metricPitch");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return metricPitch;
    }

    public String getMetricUnitOfMeasure(JSONObject aircraftType) {
        String metricUserOfMeasure = null;
        try {
            metricUserOfMeasure = aircraftType.getString("metricUnitOfMeasure");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return metricUserOfMeasure;
    }

    public String getMetricWidth(JSONObject aircraftType) {
        String metricWidth = null;
        try {
            metricWidth = aircraftType.getString("metricWidth");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return metricWidth;
    }

    public String getName(JSONObject aircraftType) {
        String name = null;
        try {
            name = aircraftType.getString("name");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return name;
    }

    public JSONObject getRange(JSONObject aircraftType) {
        JSONObject range = null;
        try {
            // Returns the nested range object itself; null if range is absent or not an object.
            range = aircraftType.getJSONObject("range");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return range;
    }

    public String getRetinaUri(JSONObject airraftType) {
        String retinauri = null;
        try {
            retinauri = airraftType.getString("retinaUri");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return retinauri;
    }

    public String getSeatCount(JSONObject aircraftType) {
        String seatCount = null;
        try {
            seatCount = aircraftType.getString("seatCount");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return seatCount;
    }

    public String getSeatingCapacity(JSONObject aircraftType) {
        String seatingCapacity = null;
        try {
            seatingCapacity = aircraftType.getString("seatingCapcity");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return seatingCapacity;
    }

    public JSONArray getSeats(JSONObject aircraftType) {
        JSONArray seats = null;
        try {
            // Gives the seats array of the aircraft object, or null when it has no seats array.
            seats = aircraftType.getJSONArray("seats");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return seats;
    }

    public JSONObject getThumb(JSONObject aircraftType) {
        JSONObject thumb = null;
        try {
            // Returns the nested thumb object, unlike getDefaultUri and getRetinaUri, which return
            // strings.
            thumb = aircraftType.getJSONObject("thumb");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return thumb;
    }

    public String getUrlBase(JSONObject aircraftType) {
        String urlBase = null;
        try {
            urlBase = aircraftType.getString("urlBase");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return urlBase;
    }

    public String getUs(JSONObject aircraftType) {
        String us = null;
        try {
            us = aircraftType.getString("us");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return us;
    }

    public String getUsBedLength(JSONObject aircraftType) {
        String usBedLength = null;
        try {
            usBedLength = aircraftType.getString("usBedLength");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return usBedLength;
    }

    public String getUsPitch(JSONObject aircraftType) {
        String usPitch = null;
        try {
            usPitch = aircraftType.getString("usPitch");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return usPitch;
    }

    public String getUsUnitOfMeasure(JSONObject aircraftType) {
        String usUnitOfMeasure = null;
        try {
            usUnitOfMeasure = aircraftType.getString("usUnitOfMeasure");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return usUnitOfMeasure;
    }

    public String getUsWidth(JSONObject aircraftType) {
        String usWidth = null;
        try {
            usWidth = aircraftType.getString("usWidth");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return usWidth;
    }

    /**
     * Finds the aircraft info by ID regardless of industry (not efficient).
     *
     * @param aircraftId to look for
     * @return the aircraft, null if not found
     */
    public JSONObject findAircraftById(String aircraftId) {
        JSONObject aircraftType = null;
        try {
            // Linear scan over every manufacturer and every aircraft, so the cost grows with the
            // whole catalogue.
            for (int i = 0; i < manufacturers.length(); i++) {
                JSONObject manufacturer = manufacturers.getJSONObject(i);
                JSONArray aircraft = getAircrafts(manufacturer);
                for (int j = 0; j < aircraft.length(); j++) {
                    aircraftType = aircraft.getJSONObject(j);
                    String id = getId(aircraftType);
                    // The comparison ignores case: an aircraftId of "a321" matches an id of
                    // "A321". Aircraft without an id are skipped because getId returns null.
                    if (id != null && id.equalsIgnoreCase(aircraftId)) {
                        // The first match in manufacturer order wins; later duplicates with the
                        // same id are never returned.
                        return aircraftType;
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON error ends the whole search with null, even if a later manufacturer would
            // have matched.
            Logger2.logError(LOG_TAG, e, 6);
        }
        return null;
    }

    /**
     * Finds the aircraft info by the industry name (may be partial, ignoring case).
     *
     * @param industryName to look for
     * @return the aircraft, null if not found
     */
    public JSONObject findAircraftByIndustry(String industryName) {
        // Null is rejected up front because industryName is lowercased inside the loop.
        if (industryName == null) {
            return null;
        }
        JSONObject aircraftType = null;
        try {
            for (int i = 0; i < manufacturers.length(); i++) {
                JSONObject manufacturer = manufacturers.getJSONObject(i);
                JSONArray aircraft = getAircrafts(manufacturer);
                for (int j = 0; j < aircraft.length(); j++) {
                    aircraftType = aircraft.getJSONObject(j);
                    String name = getIndustryName(aircraftType);
                    if (name != null
                            && name.toLowerCase(Locale.US).contains(industryName.toLowerCase(Locale.US))) {
                        return aircraftType;
                    }
                }
            }
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return null;
    }

    public JSONArray getAircrafts(JSONObject manufacturer) {
        JSONArray aircrafts = null;
        try {
            // Reads each manufacturer's aircrafts array; both find methods iterate over it.
            aircrafts = manufacturer.getJSONArray("aircrafts");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return aircrafts;
    }

    public JSONObject getCruisingSpeed(JSONObject aircraft) {
        JSONObject speed = null;
        try {
            // Returns the nested cruisingSpeed object, or null when the aircraft has none.
            speed = aircraft.getJSONObject("cruisingSpeed");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return speed;
    }

    public String getDefaultUri(JSONObject aircraftType) {
        String defaultUri = null;
        try {
            defaultUri = aircraftType.getString("defaultUri");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return defaultUri;
    }

    public List<String> getSubfleets() {
        // A new list is built on each call, so callers may change it without affecting this
        // instance.
        List<String> subFleetList = new ArrayList<String>();
        JSONObject subFleets = deltaSyncAvailability;
        if (subFleets == null) {
            return subFleetList;
        }
        try {
            // optJSONArray gives null for a missing or non-array subfleet, which ends in an empty
            // list rather than an exception.
            JSONArray subFleetArray = subFleets.optJSONArray("subfleet");
            if (subFleetArray == null) {
                return subFleetList;
            }
            for (int i = 0; i < subFleetArray.length(); i++) {
                // Entries are trimmed, so [" A ", "B"] gives ["A", "B"].
                String subfleet = subFleetArray.getString(i).trim();
                subFleetList.add(subfleet);
            }
        } catch (JSONException e) {
            // On a JSON error the entries collected so far are still returned.
            Logger2.logError(LOG_TAG, e, 6);
        }
        return subFleetList;
    }

    public String getDisplayName(JSONObject aircraft) {
        String displayName = null;
        try {
            displayName = aircraft.getString("displayName");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return displayName;
    }

    public String getDisplayNameExtra(JSONObject aircraft) {
        String displayNameExtra = null;
        try {
            displayNameExtra = aircraft.getString("displayNameExtra");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return displayNameExtra;
    }

    public String getEngine(JSONObject airctaftType) {
        String engine = null;
        try {
            engine = airctaftType.getString("engine");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return engine;
    }

    public String getId(JSONObject aircraft) {
        String id = null;
        try {
            id = aircraft.getString("id");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return id;
    }

    public JSONObject getImages() {
        // The top-level images object from the document, as opposed to getImageSet, which reads
        // images from one aircraft object.
        return images;
    }

    public JSONObject getImageSet(JSONObject aircraft) {
        JSONObject imageSet = null;
        try {
            // Reads the images key of a single aircraft; null when that aircraft has none.
            imageSet = aircraft.getJSONObject("images");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return imageSet;
    }

    public String getIndustryName(JSONObject aircraft) {
        String industryName = null;
        try {
            // findAircraftByIndustry matches against this value.
            industryName = aircraft.getString("industryName");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return industryName;
    }

    public JSONObject getLayout(JSONObject aircraftType) {
        JSONObject layout = null;
        try {
            // Returns the nested layout object, or null when the aircraft has none.
            layout = aircraftType.getJSONObject("layout");
        } catch (JSONException e) {
            Logger2.logError(LOG_TAG, e, 6);
        }
        return layout;
    }

    public JSONArray getManufacturers() {
        // Returns the field itself, so changes a caller makes to the array are seen by both find
        // methods of this instance.
        return manufacturers;
    }
}
