/*
 * Loads lounge data as one JSON object, trying an asset file first and a bundled raw resource
 * second, then caches its top-level arrays and strings in fields. hasPeltaNiaAt, findPeltaNia and
 * findSkyClubsByAirport scan the cached list by airport code ignoring case. The many single-key
 * getters read values from objects the caller passes in. Each JSON read catches JSONException,
 * logs it and returns null, false or 0.0, so missing or malformed data leads to empty results
 * rather than a JSONException. Fields are set only during construction.
 */
package app.lounges;

import android.content.Context;
import android.util.Log;

import com.cynorix.mobile.android.LayoutResourceIds;
import com.cynorix.mobile.android.basemodule.commons.util.AssetReader;

import logging.Logger2;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>PeltaNiaDataStore</h1>
 *
 * Used for accessing and reading "PeltaNia" JSON data objects.
 *
 */

public class PeltaNiaDataStore {
    /**
     * Every cached value starts null and is assigned only by the constructor and loadFields; there
     * are no setters, so none of them change afterwards.
     */
    private JSONObject root = null;
    private JSONArray accessValues = null;
    private JSONArray terms = null;
    private JSONArray peltaNiaList = null;
    private String guestPermissions = null;
    private String peltaNiaRules = null;


    private static final String logTag = PeltaNiaDataStore.class.getSimpleName();

    public PeltaNiaDataStore(Context ctx) {

        // The asset is tried first; a null read or a failed parse leaves root null, which triggers
        // the raw-resource fallback below.
        String peltaNiaData = AssetReader.readFile(ctx, "sky_clubs.json");

        if (peltaNiaData != null) {
            root = parseJson(peltaNiaData);
        }
        if (root == null) {
            root = parseJson(AssetReader.readRawResource(ctx, LayoutResourceIds.skyClubs, false));
        }

        // Runs once after root is settled; if both sources failed, root stays null and every
        // cached field stays null.
        loadFields();
    }

    /**
     * Guards lookups over peltaNiaList, which stays null when loading failed.
     */
    private boolean hasSkyClubs() {
        return peltaNiaList != null && peltaNiaList.length() > 0;
    }

    /**
     * All five fields are read in one try block in this order. The first missing or mistyped key
     * stops the rest. For example, with "terms" missing, accessValues is set but terms,
     * peltaNiaList, guestPermissions and peltaNiaRules stay null.
     */
    private void loadFields() {
        if (getRoot() != null) {
            try {
                accessValues = getRoot().getJSONArray("accessValues");
                terms = getRoot().getJSONArray("terms");
                peltaNiaList = getRoot().getJSONArray("skyclubs");
                guestPermissions =  getRoot().getString("guestPermissions");
                peltaNiaRules = getRoot().getString("peltaNiaRules");
            } catch (JSONException e) {
                Logger2.log(logTag, e, Log.ERROR);
            }
        }
    }

    /**
     * Returns null for malformed JSON instead of throwing, and the constructor relies on that to
     * decide whether to use the fallback.
     */
    private JSONObject parseJson(String jsonData) {
        JSONObject json = null;

        try {
            json = new JSONObject(jsonData);
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }

        return json;
    }

    /**
     * Null when root is missing or when accessValues or terms could not be read, because
     * loadFields stops at the first failed key.
     */
    @Nullable

    public JSONArray getTerms() {
        return terms;
    }

    //Time
    public String getTime(JSONObject interval) {
        // Like the other single-key getters here, a missing key is logged and gives null; the
        // argument is not null-checked, so callers must pass a non-null object.
        String time = null;

        try {
            time = interval.getString("time");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }

        return time;
    }

    //Value
    public String getValue(JSONObject amenity) {
        String value = null;
        try {
            value = amenity.getString("value");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }

        return value;
    }

    /**
     * A null valueId means there is no requirement and gives true. Otherwise the club's own
     * accessValues array is scanned for an entry whose id matches ignoring case, for example
     * "gold" matches {"id":"GOLD"}. A missing or empty array, or entries without an id, give
     * false.
     */
    public boolean hasAccessValue(String valueId, JSONObject peltaNiaObj) {
        boolean hasAccess = false;

        if (valueId != null) {
            JSONArray accessValues = getAccessValuesFrom(peltaNiaObj);

            if (accessValues != null) {
                if (accessValues.length() != 0) {
                    for (int i = 0; i < accessValues.length(); i++) {
                        JSONObject accessValObj = getObjectAt(i, accessValues);
                        String idVal = getId(accessValObj);

                        if (idVal != null) {
                            if (idVal.equalsIgnoreCase(valueId)) {
                                hasAccess = true;
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            hasAccess = true;
        }
        return hasAccess;
    }

    /**
     * Reports whether any cached club has an airportCode equal to airport ignoring case; a null
     * airport, no loaded clubs or unreadable entries give false.
     */
    public boolean hasPeltaNiaAt(String airport) {
        boolean hasPeltaNia = false;

        if (hasSkyClubs()) {
            for (int i = 0; i < getSkyClubs().length(); i++) {
                JSONObject peltaNiaObj = getObjectAt(i, getSkyClubs());
                String code = null;

                if (peltaNiaObj != null) {
                    code = getAirportCode(peltaNiaObj);
                }

                if (code != null) {
                    if (code.equalsIgnoreCase(airport)) {
                        hasPeltaNia = true;
                        break;
                    }
                }
            }
        }

        return hasPeltaNia;

    }

    //Access Values
    @Nullable
    public JSONArray getAccessValues() {
        // Top-level accessValues, separate from the per-club array read by getAccessValuesFrom;
        // null when root failed to load.
        return accessValues;
    }

    //Access Values from a sky club
    public JSONArray getAccessValuesFrom(JSONObject peltania) {
        JSONArray values = null;

        try {
            values = peltania.getJSONArray("accessValues");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }
        return values;
    }

    //AirportCode
    public String getAirportCode(@Nullable JSONObject peltania) {
        // Accepts a null club object, which getObjectAt returns for unreadable entries, so the
        // scans can pass its result straight through.
        String airportCode = null;

        if (peltania != null) {
            try {
                airportCode = peltania.getString("airportCode");
            } catch (JSONException e) {
                Logger2.log(logTag, e, Log.ERROR);
            }
        }

        return airportCode;
    }

    //Amenities
    public JSONArray getAmenities(JSONObject peltaNia) {
        JSONArray amenities = null;

        try {
            amenities = peltaNia.getJSONArray("amenities");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }
        return amenities;
    }

    //Carrier
    public String getCarrier(JSONObject amenity) {
        String carrier = null;

        try {
            carrier = amenity.getString("carrier");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }
        return carrier;
    }

    //City
    public String getCity(JSONObject peltaNia) {
        String city = null;
        try {
            city = peltaNia.getString("city");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }
        return city;
    }

    //Code
    public String getCode(JSONObject peltaNia) {
        String code = null;
        try {
            code = peltaNia.getString("code");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }
        return code;
    }

    //Definition
    public String getDefinition(JSONObject amenity) {
        String definition = null;

        try {
            definition = amenity.getString("definition");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }

        return definition;
    }


    /**
     * Returns the first club that matches ignoring case, or null. Unlike findSkyClubsByAirport it
     * stops at the first hit, and a null code returns null without scanning.
     */
    public JSONObject findPeltaNia(String aitportCodeStr) {

        if (aitportCodeStr != null) {
            if (hasSkyClubs()) {
                for (int i = 0; i < getSkyClubs().length(); i++) {
                    JSONObject peltaNiaObj = getObjectAt(i, getSkyClubs());
                    // equalsIgnoreCase is called on the non-null argument, so a null airport code
                    // from getAirportCode simply counts as no match.
                    if (aitportCodeStr.equalsIgnoreCase(getAirportCode(peltaNiaObj))) {
                        return peltaNiaObj;
                    }
                }
            }
        }

        return null;
    }


    //Hours
    public JSONArray getHours(JSONObject peltaNia) {
        JSONArray hours = null;

        try {
            hours = peltaNia.getJSONArray("hours");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }
        return hours;
    }

    //Id
    public String getId(@Nullable JSONObject val) {
        // Accepts null for the same reason as getAirportCode, since hasAccessValue passes
        // getObjectAt results straight in.
        String id = null;
        if (val != null) {
            try {
                id = val.getString("id");
            } catch (JSONException e) {
                Logger2.log(logTag, e, Log.ERROR);
            }
        }

        return id;
    }

    //Interval
    public String getInterval(JSONObject hour) {
        String interval = null;

        try {
            interval = hour.getString("interval");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }

        return interval;
    }


    //Get object at index
    @Nullable
    public JSONObject getObjectAt(int position, JSONArray root) {
        // Returns null when the entry at position is missing or is not a JSON object, so scans
        // skip it instead of stopping.
        JSONObject object = null;

        try {
            object = root.getJSONObject(position);
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }

        return object;
    }

    //Latitude
    public double getLat(JSONObject location) {
        // 0.0 is returned both for a missing key and for a real zero coordinate, so the result
        // cannot tell the two apart.
        double lat = 0.0;

        try {
            lat = location.getDouble("lat");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }
        return lat;
    }

    //Location
    public String getLocation(JSONObject peltaNia) {
        String location = null;

        try {
            location = peltaNia.getString("location");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }

        return location;
    }

    //LocationNote
    public String getLocationNote(JSONObject peltaNia) {
        String locationNote = null;
        try {
            locationNote = peltaNia.getString("locationNote");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }

        return locationNote;
    }

    //Long
    public double getLong(JSONObject location) {
        // Uses the same 0.0 default as getLat; the key read is "long".
        double lng = 0.0;
        try {
            lng = location.getDouble("long");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }
        return lng;
    }

    //Name
    public String getName(JSONObject peltaNia) {
        String name = null;
        try {
            name = peltaNia.getString("name");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }
        return name;
    }

    //numberOfGuests
    public String getNumberOfGuests(JSONObject guestPermissions) {
        // Reads numberOfGuests from whatever object is passed in; guestPermissions here is a
        // parameter, not the cached string field of the same name.
        String numberOfGuests = null;

        try {
            numberOfGuests = guestPermissions.getString("numberOfGuests");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }

        return numberOfGuests;
    }

    //Json Root
    public JSONObject getRoot() {
        return root;
    }

    //Guest Permissions
    public String getGuestPermissions() {
        return guestPermissions;
    }

    //Sky Club Rules
    public String getPeltaNiaRules() {
        return peltaNiaRules;
    }


    // SkyClubs
    public JSONArray getSkyClubs() {
        return peltaNiaList;
    }

    /**
     * Returns null when no clubs are loaded but an empty array when clubs exist and none match, so
     * callers must handle both. All matches are collected in list order; for example, two clubs
     * coded "AAA" and one coded "BBB", searched with "aaa", give a two-element array.
     */
    public JSONArray findSkyClubsByAirport(String aitportCodeStr) {

        if (!hasSkyClubs()) {
            return null;
        }

        JSONArray foundObjs = new JSONArray();

        for (int i = 0; i < getSkyClubs().length(); i++) {
            JSONObject peltaNiaObj = getObjectAt(i, getSkyClubs());
            String code = null;

            if (peltaNiaObj != null) {
                code = getAirportCode(peltaNiaObj);
            }

            if (code != null) {
                if (code.equalsIgnoreCase(aitportCodeStr)) {
                    foundObjs.put(peltaNiaObj);
                }
            }
        }

        return foundObjs;
    }

    //stationName
    public String getStationName(JSONObject location) {
        String stationName = null;

        try {
            stationName = location.getString("stationName");
        } catch (JSONException e) {
            Logger2.log(logTag, e, Log.ERROR);
        }

        return stationName;
    }
}
