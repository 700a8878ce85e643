/*
 * Looks up a country code for a city code sent over the bridge. execute reads
 * "destinationCityCode" from the JSON parameters and asks the airport database manager obtained
 * for the context. Whatever that lookup returns goes straight to the callback.
 */
package com.cynorix.bridge.command;

import android.content.Context;

import com.cynorix.bridge.NativeCommand;
import com.cynorix.bridge.nativeflow.NativeFlowCallBack;
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class AirportDatabaseCommand implements NativeCommand {

    private static final String TAG = AirportDatabaseCommand.class.getSimpleName();
    private static final String DESTINATION_CODE = "destinationCityCode";

    @Override
    public void execute(Context context, String jsonParams, NativeFlowCallBack nativeFlowCallBack) {
        IAirportDatabaseManager airportDatabaseManager = IAirportDatabaseManager.getAirportDatabaseInstance(context);
        nativeFlowCallBack.invoke(airportDatabaseManager.getAirportCountryCode(context, getCityCodeFromJson(jsonParams)));
    }

    private String getCityCodeFromJson(String responseJson) {
        // Stays null when the JSON is malformed or lacks the key, so the lookup is then made with
        // a null city code.
        String cityCode = null;
        try {
            JSONObject destinationJsonObject = new JSONObject(responseJson);
            cityCode = destinationJsonObject.getString(DESTINATION_CODE);
        } catch (JSONException e) {
            Logger2.log(TAG, e, 6);
        }
        return cityCode;
    }

}
