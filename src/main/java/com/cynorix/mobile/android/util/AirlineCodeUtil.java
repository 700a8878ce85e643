package com.cynorix.mobile.android.util;

import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;

/**
 *
 *<DL>
 * Class containing information about the airlineInfo code.
 * <DT>Purpose:
 *<DD>To provide methods to retrieve the airlineInfo code.
 *
*/
public class AirlineCodeUtil {

    static SharedPreferenceManager sharedPreferenceManager;

    /**
     * Must run before getAirlineCode, which otherwise dereferences a null field.
     */
    public static void initialize(SharedPreferenceManager sharedPrefs) {
        sharedPreferenceManager = sharedPrefs;
    }

	/**
	 * Retrieve the airlineInfo code
	 * @return the airlineInfo code that was retrieved.
	 */
	public static String getAirlineCode()
	{
		// "VS" is passed as the default for the "AIRLINE_CODE" key.
		return sharedPreferenceManager.getString("AIRLINE_CODE", "VS");
	}

}
