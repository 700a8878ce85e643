/*
 * Loads a JSON array of airport map entries from a bundled raw resource once, at construction, and
 * reads fields from its entries. findAirport scans the array for an entry by airport code, and
 * each getter reads one key from an entry the caller passes in. A parse error in the constructor
 * propagates as JSONException. Every getter instead logs a JSONException and returns null, so
 * callers must null-check each value they read.
 */
package app.lounges;

import android.content.Context;
import android.util.Log;

import com.cynorix.mobile.android.basemodule.commons.util.AssetReader;
import com.cynorix.mobile.android.core.commons.R;

import logging.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>AirportMapDetail</h1>
 *
 * Handles initializing the "AirportMapDetail Data Store" class for accessing
 * JSON data stored locally.
 *
 */

public class AirportMapDetail {

    private static final String logTag = AirportMapDetail.class.getSimpleName();
    /**
     * Parsed once in the constructor and never reassigned; getAirports returns this same JSONArray
     * instance.
     */
    private final JSONArray airports;

    public AirportMapDetail(Context ctx) throws JSONException {
        // The resource text is parsed in one step; malformed content makes construction fail with
        // JSONException rather than leave an empty store.
        String rawResource = AssetReader.readRawResource(ctx,
                R.raw.airport_maps, false);

        airports = new JSONArray(rawResource);
    }

    /**
     * getString throws when the key is absent, and that case is logged and turned into null; the
     * other single-key getters below follow the same pattern.
     */
    public String getAirportCode(JSONObject airport) {
        String airportCode = null;

        try {
            airportCode = airport.getString("airportCode");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }

        return airportCode;
    }

    /**
     * A linear scan that returns the first entry whose airportCode equals code ignoring case, for
     * example "abc" finds an entry coded "ABC". A null code, no match or an empty array gives
     * null. Entries that are not objects, or that lack airportCode, are skipped.
     */
    public JSONObject findAirport(String code) {
        JSONObject airport = null;

        if (getAirports() != null) {
            if (getAirports().length() > 0) {

                for (int i=0;i<getAirports().length();i++) {

                    try {
                        JSONObject jsonObject = getAirports().getJSONObject(i);
                        String airportCode = null;

                        if (jsonObject != null) {
                            airportCode = getAirportCode(jsonObject);
                        }

                        if (airportCode != null) {
                            if (airportCode.equalsIgnoreCase(code)) {
                                airport = jsonObject;
                                break;
                            }
                        }
                    } catch (JSONException e) {
                        Logger2.log(logTag, e, Log.ERROR);
                    }
                }
            }
        }

        return airport;
    }

    public JSONArray getAirports() {
        return airports;
    }

    public String getAirportName(JSONObject airport) {
        String name = null;
        try {
            name = airport.getString("name");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }
        return name;
    }

    public String getAirportUrl(JSONObject airport) {
        String airportUrl = null;

        try {
            airportUrl = airport.getString("airportUrl");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }

        return airportUrl;
    }

    /**
     * getJSONArray also throws when the key holds a value that is not an array, so a scalar
     * averageCosts gives null just as a missing one does.
     */
    public JSONArray getAverageCosts(JSONObject airport) {
        JSONArray averageCosts = null;

        try {
            averageCosts = airport.getJSONArray("averageCosts");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }

        return averageCosts;
    }

    public JSONArray getCityCenterDistances(JSONObject airport) {
        JSONArray cityCenterDistances = null;

        try {
            cityCenterDistances = airport.getJSONArray("cityCenterDistances");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }

        return cityCenterDistances;
    }

    public JSONArray getGroundTransportationOptions(JSONObject airport) {
        JSONArray groundTransportationOptions = null;

        try {
            groundTransportationOptions = airport.getJSONArray("groundTransportationOptions");
        } catch (JSONException e){
            Logger2.log(logTag, e, Log.ERROR);
        }

        return groundTransportationOptions;
    }

    /**
     * The metric value and its unit are read separately, so a caller can get one of them and null
     * for the other.
     */
    public String getMetric(JSONObject airport) {
        String metric = null;
        try {
            metric = airport.getString("metric");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }
        return metric;
    }

    public String getMetricUnitOfMeasure(JSONObject airport) {
        String metricUnitOfMeasure = null;
        try {
            metricUnitOfMeasure = airport.getString("metricUnitOfMeasure");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }
        return metricUnitOfMeasure;
    }

    public String getOrientation(JSONObject airport) {
        String orientation = null;

        try {
            orientation = airport.getString("orientation");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }


        return orientation;
    }


    public String getUs(JSONObject airport) {
        String us = null;
        try {
            us = airport.getString("us");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }
        return us;
    }


    /**
     * Paired with getUs in the same way getMetricUnitOfMeasure is paired with getMetric, and it
     * can likewise be null on its own.
     */
    public String getUsUnitOfMeasure(JSONObject airport) {

        String usUnitOfMeasure = null;

        try {
            usUnitOfMeasure = airport.getString("usUnitOfMeasure");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }

        return usUnitOfMeasure;
    }
}
