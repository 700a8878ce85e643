/*
 * Looks up airports in the airports.db database, formats city, name, country and time-zone text
 * for an airport code, and checks the syntax of codes. Most Context-based lookups open their own
 * DatabaseHelper and pass it to AirportListRecord.getByAirportCode. The exceptions are
 * getCityFullNameByCode, which queries the helper directly and closes it, and
 * countryCodeFromAirportCode, which uses a helper the caller supplies. Depending on the method, a
 * missing record falls back to the code, null or an empty string.
 */
package com.cynorix.mobile.android.util;

import android.content.Context;
import android.util.Log;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.database.DatabaseHelper;
import com.cynorix.mobile.android.database.airport.AirportListRecord;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings({"PMD.CommentSize", "LawOfDemeter", "MethodParametersNamingConvention", "MethodParametersNamingConvention"})
public class DeltaAndroidCityAirportUtils {
    /**
     * Tag used for all logging.
     */
    private static final String TAG = DeltaAndroidCityAirportUtils.class.getSimpleName();
    
    private DeltaAndroidCityAirportUtils()
    {
    
    }
	
	/**
	 * validate city / airport code
	 * @param cityCode city code
	 * @return boolean
	 */
	public static boolean isValidCityCode(String cityCode)
	{
		// Accepts codes of three or more letters, digits or underscores, e.g. 'ATL' or 'LHR1', but
		// not 'AT' or 'A-B'. Empty input stays false, and a null code throws inside the try, which
		// is logged and returns false.
		boolean isValid = false;
		
    	try
        {
            Pattern pattern= Pattern.compile("\\w{3,}");
            Matcher matcher = pattern.matcher(cityCode);
            if(!cityCode.equalsIgnoreCase(""))
            {
                if (matcher.matches())
                {
                    isValid = true;
                } 
                else
                {                   
                    isValid = false;
                }           
            }
        }
        catch(Exception e)
        {
            DLog.log(TAG, e, Log.ERROR);
            isValid = false;
        }
        
        return isValid;
	}
	
	
	/**
	 * @param context context
	 * @param cityCode city code
	 * @return city/airport fullName
	 */
	public static String getCityFullNameByCode(Context context, String cityCode)
	{
		// Starts as the code itself, which is what gets returned when no record, airport code or
		// full name is found or when the query throws.
		String fullName = cityCode;
		DatabaseHelper dbHelper = null;

		try
        {
			dbHelper = new DatabaseHelper(context, "airports.db");
    		AirportListRecord airportListRecord = dbHelper.getAirportListRecord(cityCode);
			if (airportListRecord != null 
					&& airportListRecord.getAirportCode() != null
					&& airportListRecord.getAirportFullName() != null)
			{
				fullName = airportListRecord.getAirportFullName();
			}
        }
    	catch(Exception e)
    	{
    		DLog.log(TAG, e, Log.ERROR);
    	}
    	finally
    	{
    		// dbHelper is null only if the constructor threw; otherwise the database is closed on
    		// every path.
    		if (dbHelper != null)
    		{
    			dbHelper.closeDatabase();
    		}
    	}
		
		return fullName;
	}

    public static String cityNameForAirportCode(Context context,String airportCode){
        AirportListRecord airportListRecord=AirportListRecord.getByAirportCode(airportCode,new DatabaseHelper(context, "airports.db"));
        // Falls back to the airport code when no record exists.
        return airportListRecord != null?airportListRecord.getCityName():airportCode;
    }

    public static String fullAirportNameFromAirportCode(Context context,String airportCode){
        AirportListRecord airportListRecord=AirportListRecord.getByAirportCode(airportCode, new DatabaseHelper(context, "airports.db"));
        return airportListRecord == null? null : airportListRecord.getAirportFullName();
    }
    
    public static String formattedAirportFullNameFromAirportCode(Context context,String airportCode){
        AirportListRecord airportListRecord=AirportListRecord.getByAirportCode(airportCode, new DatabaseHelper(context, "airports.db"));
        // E.g. code 'ATL' with airport name 'Example Intl' gives 'ATL: Example Intl'; no record
        // gives null.
        return airportListRecord == null? null :airportCode+": "+airportListRecord.getAirportName();
    }

    public static String formattedAirportCityStateFromAirportCode(Context context, String airportCode) {
        AirportListRecord airportListRecord = AirportListRecord.getByAirportCode(airportCode, new DatabaseHelper(context, "airports.db"));
        // The resource chosen from the record's country code and region decides how many values
        // fill the format.
        return airportListRecord == null ? null : getFormattedCityDisplay(context, airportListRecord, getFormattedCityResource(airportListRecord));
    }

    private static String getFormattedCityDisplay(Context context, AirportListRecord airportListRecord, int resource) {

        String formattedCityDisplay = null;

        // Covers the four resources that getFormattedCityResource returns; any other id yields
        // null.
        switch(resource) {
            case R.string.city_format_city:
                formattedCityDisplay =  context.getString(resource, airportListRecord.getCityName());
                break;
            case R.string.city_format_city_region:
                formattedCityDisplay = context.getString(resource, airportListRecord.getCityName(), airportListRecord.getRegion());
                break;
            case R.string.city_format_city_country_code:
                formattedCityDisplay = context.getString(resource, airportListRecord.getCityName(), airportListRecord.getCountryCode());
                break;
            case R.string.city_format_city_region_country_code:
                formattedCityDisplay = context.getString(resource, airportListRecord.getCityName(), airportListRecord.getRegion(), airportListRecord.getCountryCode());
                break;
        }

        return formattedCityDisplay;
    }

    private static int getFormattedCityResource(AirportListRecord airportListRecord) {

        // getCountryCode must not be null, since isEmpty is called on it. Country 'US' with region
        // 'GA' selects city, region and country. An empty country with a region selects city and
        // region. A country without a region selects city and country. An empty country with a
        // null region falls through to city alone.
        if (!airportListRecord.getCountryCode().isEmpty() && airportListRecord.getRegion() != null) {
            return R.string.city_format_city_region_country_code;
        }

        if (airportListRecord.getCountryCode().isEmpty() && airportListRecord.getRegion() != null) {
            return R.string.city_format_city_region;
        }

        if (!airportListRecord.getCountryCode().isEmpty() && airportListRecord.getRegion() == null) {
            return R.string.city_format_city_country_code;
        }

        return R.string.city_format_city;
    }

    public static String countryCodeFromAirportCode(DatabaseHelper dbHelper,String airportCode){
        AirportListRecord airportListRecord=AirportListRecord.getByAirportCode(airportCode,dbHelper);
        // Returns an empty string, not null, when no record matches; the helper's lifetime stays
        // with the caller.
        return airportListRecord != null? airportListRecord.getCountryCode() : "";
    }

    public static String timeZoneFromAirportCode(Context context,String airportCode){
        AirportListRecord airportListRecord=AirportListRecord.getByAirportCode(airportCode, new DatabaseHelper(context, "airports.db"));
        // Null when no record exists.
        return airportListRecord== null?null:airportListRecord.getTimeZoneId();
    }
}
