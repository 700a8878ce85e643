/*
 * Instance wrapper that delegates city-name lookups to the static
 * DeltaAndroidCityAirportUtils.cityNameForAirportCode.
 */
package com.cynorix.mobile.android.util;

import android.content.Context;

public class DeltaAndroidCityAirportUtilsRepository {

    public String getCityNameFromAirportCode(Context context,String airportCode){
        return DeltaAndroidCityAirportUtils.cityNameForAirportCode(context,airportCode);
    }


}
