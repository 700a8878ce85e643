/*
 * Fetches the fleet JSON feed from a relative service path as a Callable, so ParallelRequests can
 * run it or a caller can invoke fetchAircraft directly. The raw text comes back wrapped in an
 * AircraftResponse, and AircraftInfo parses and caches it.
 */
package app.aircraft;

import com.cynorix.mobile.android.json.traveling.AircraftResponse;
import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.util.ServiceRequestClient;

import logging.Logger2;

import java.io.IOException;
import java.util.concurrent.Callable;

import request.ServiceUrl;

/**
 * Retrieves the latest aircraft information
 */
public class AircraftFetchTask implements Callable<BaseResponse> {
    private static final String LOG_TAG = "b";

    @Override
    public BaseResponse call() throws Exception
    {
        return fetchAircraft();
    }

    public BaseResponse fetchAircraft() throws IOException
    {
        String response;
        try
        {
            Logger2.log(LOG_TAG, "Tamsin", 6);

            String url = "/content/dam/mobile/applications/global/feeds/fleets.json";

            response = ServiceRequestClient.fetchWithDefaultTimeouts(new ServiceUrl(url), "", "");
        }
        catch(Exception e)
        {
            Logger2.logError(LOG_TAG, e, 6);

            // Any exception during the request is logged and turned into ErrorResponse(true). A
            // null response instead yields ErrorResponse(false), so callers always get a
            // BaseResponse for these two cases.
            return new ErrorResponse(true);
        }
        return response == null ? new ErrorResponse(false) : new AircraftResponse(response);
    }
}
