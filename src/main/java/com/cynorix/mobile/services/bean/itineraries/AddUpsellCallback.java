/*
 * Handles the response to an upsell price request: responseToModel flattens it into a map, and
 * onSuccess copies that map onto the UpsellInfo given at construction, saves it through
 * DatabaseHelper and hands it to the wrapped callback. Failures go straight to that callback. The
 * UpsellInfo is changed in place, so whoever supplied it sees the new values.
 */
package com.cynorix.mobile.services.bean.itineraries;

import android.content.Context;

import com.cynorix.apiclient.ApiCallback;
import com.cynorix.apiclient.ModelParsingException;
import com.cynorix.apiclient.Response;
import com.cynorix.mobile.android.upsell.UpsellInfo;
import com.cynorix.mobile.android.upsell.UpsellType;
import com.cynorix.mobile.services.bean.ErrorResponse;

import app.trips.cache.DatabaseHelper;

import callback.ResponseCallback;

import logging.Logger2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

public class AddUpsellCallback extends ApiCallback<Map<String, Object>> {
    private static final String TAG = AddUpsellCallback.class.getSimpleName();
    /**
     * FARE_PER_PAX, CACHE_KEY_SUFFIX and CURRENCY_CODE are keys of the flat map; TOTAL_FARE and
     * BASE_CURRENCY_CODE are read inside each fare object.
     */
    public static final String FARE_PER_PAX = "farePerPax";
    public static final String TOTAL_FARE = "totalFare";
    public static final String BASE_CURRENCY_CODE = "baseCurrencyCode";
    /**
     * UPSELL_ keys apply to FirstBusiness upsells and W_ keys to every other type;
     * UPSELL_TOTAL_FARE also keys the total in the flat map.
     */
    public static final String UPSELL_TOTAL_FARE = "upsellTotalFare";
    public static final String UPSELL_FARE_PER_PAX = "upsellFarePerPax";
    public static final String W_UPSELL_TOTAL_FARE = "WUpsellTotalFare";
    public static final String W_UPSELL_FARE_PER_PAX = "WUpsellFarePerPax";
    public static final String CACHE_KEY_SUFFIX = "cacheKeySuffix";
    public static final String CURRENCY_CODE = "currencyCode";

    UpsellInfo upsellInfo;
    ResponseCallback<UpsellInfo, ErrorResponse> callback;
    private Context context;

    public AddUpsellCallback(ResponseCallback<UpsellInfo, ErrorResponse> callback, UpsellInfo upsellInfo, Context context) {
        this.callback = callback;
        this.upsellInfo = upsellInfo;
        this.context = context;
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        callback.onFailure(errorResponse);
    }

    @Override
    public void onSuccess(Map<String, Object> data) {
        // String.valueOf turns a number into text and a missing value into "null"; the two casts
        // below need strings or null.
        upsellInfo.setFarePerPassenger((String.valueOf(data.get(FARE_PER_PAX))));
        upsellInfo.setTotalFare((String.valueOf(data.get(UPSELL_TOTAL_FARE))));
        upsellInfo.setCurrencyCode((String) data.get(CURRENCY_CODE));
        upsellInfo.setCacheKeySuffix((String) data.get(CACHE_KEY_SUFFIX));
        try {
            ArrayList<Map<String, Object>> specialFareRuleList = (ArrayList<Map<String, Object>>) data.get("specialFareRuleList");
            upsellInfo.setCabinCode((String) specialFareRuleList.get(0).get("bookingClass"));
            ObjectMapper mapper = new ObjectMapper();
            upsellInfo.setFareRuleCriteria(mapper.writeValueAsString(specialFareRuleList));
        } catch (IOException e) {
            Logger2.log(TAG, e, 6);
        }
        // Saving first means the listener receives an UpsellInfo whose save call has already
        // returned.
        upsellInfo.usingDatabase(new DatabaseHelper(context)).save();
        callback.onSuccess(upsellInfo);
    }

    @Override
    public Map<String, Object> responseToModel(String responseString) throws ModelParsingException {
        Map<String, Object> responseMap;
        try {
            responseMap = Response.fromString(responseString);
        } catch (IOException e) {
            throw new ModelParsingException(e);
        }

        // Example: a FirstBusiness upsell with upsellTotalFare {totalFare 250, baseCurrencyCode
        // USD} and upsellFarePerPax {totalFare 125} yields farePerPax 125, upsellTotalFare 250 and
        // currencyCode USD.
        String upsellTotalFareKey = (upsellInfo.getUpsellType() == UpsellType.FirstBusiness) ? UPSELL_TOTAL_FARE : W_UPSELL_TOTAL_FARE;
        String upsellFarePerPaxKey = (upsellInfo.getUpsellType() == UpsellType.FirstBusiness) ? UPSELL_FARE_PER_PAX : W_UPSELL_FARE_PER_PAX;

        Map<String, Object> upsellTotalFare = (Map<String, Object>) responseMap.get(upsellTotalFareKey);
        Map<String, Object> upsellFarePerPax = (Map<String, Object>) responseMap.get(upsellFarePerPaxKey);

        Map<String, Object> data = new HashMap<>();
        data.put(FARE_PER_PAX, upsellFarePerPax.get(TOTAL_FARE));
        data.put(UPSELL_TOTAL_FARE, upsellTotalFare.get(TOTAL_FARE));
        data.put(CURRENCY_CODE, upsellTotalFare.get(BASE_CURRENCY_CODE));
        // Fare rules come from the per-passenger object, and the cache key suffix from the
        // response's top level.
        data.put("specialFareRuleList", upsellFarePerPax.get("specialFareRuleList"));
        data.put(CACHE_KEY_SUFFIX, responseMap.get(CACHE_KEY_SUFFIX));
        return data;
    }
}
