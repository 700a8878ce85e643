/*
 * Converts between JSON text and trip response beans through the shared Gson instance, reading and
 * writing through the PNRResponse wrapper. Single-trip reads turn parse failures into a response
 * set to the default error, and list reads return an empty list; each failure is logged.
 */
package com.cynorix.mobile.services.bean;

import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.PNRResponse;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import json.GsonProvider;

public class PNRSerializer
{
    private static final String TAG = "PNRSerializer";

    public static GetPNRResponse deSerializePNR(String pnrresp)
    {
    	PNRResponse response;
    	GetPNRResponse getPNRResponse;
    	try
        {
    		response  = GsonProvider.getGson().fromJson(pnrresp, PNRResponse.class);
    		// A null parse result, which Gson returns for null or empty input, makes this call
    		// throw NullPointerException, handled below.
    		getPNRResponse = response.getSingleTripResponse();
        }
        catch (JsonSyntaxException e)
        {
            ErrorLogger.log(TAG, e);
            getPNRResponse = new GetPNRResponse();
            getPNRResponse.setDefaultError();
        } catch (NullPointerException nullPointerException) {
            // A new exception carries the raw input in its message, so the log shows the text that
            // failed to deserialize.
            ErrorLogger.log(TAG, new NullPointerException("Failed to deserialize\n" + pnrresp));
            getPNRResponse = new GetPNRResponse();
            getPNRResponse.setDefaultError();
        }

        return getPNRResponse;
    }

    public static List<GetPNRResponse> deSerializePNRListResponse(String pnrListResponse)
    {
    	PNRResponse response;
    	// Starts empty, so a syntax error or a null parse result still returns an empty list.
    	List<GetPNRResponse> getPNRResponse  = new ArrayList<>();
    	try
        {
    		response = GsonProvider.getGson().fromJson(pnrListResponse, PNRResponse.class);
    		if (response != null)
    		{
    			getPNRResponse = response.getMultiTripsResponse();
    		}
        }
        catch (JsonSyntaxException e)
        {
            ErrorLogger.log(TAG, e);
        }
        return getPNRResponse;
    }

    public static String serializePNR(GetPNRResponse getPNRResponse)
    {
    	return serializePNR(new PNRResponse(getPNRResponse));
    }

    private static String serializePNR(PNRResponse response)
    {
    	return GsonProvider.getGson().toJson(response);
    }
}
