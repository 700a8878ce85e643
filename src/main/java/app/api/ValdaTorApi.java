package app.api;

import com.cynorix.mobile.services.bean.valdator.ProcessPnrValdaTorRequest;
import com.cynorix.mobile.services.bean.valdator.ProcessPnrValdaTorResponse;
import com.cynorix.mobile.services.bean.valdator.ProcessPnrInternationalValdaTorRequest;
import com.cynorix.mobile.services.bean.valdator.ProcessPnrInternationalValdaTorResponse;
import com.cynorix.mobile.services.bean.valdator.ValidatePnrValdaTorRequest;
import com.cynorix.mobile.services.bean.valdator.ValidatePnrValdaTorResponse;
import com.cynorix.mobile.services.bean.valdator.ValidatePnrInternationalValdaTorRequest;
import com.cynorix.mobile.services.bean.valdator.ValidatePnrInternationalValdaTorResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Domestic calls use flat paths, and international ones sit under valdator/. Each kind has its
 * own validate and process pair.
 */
public interface ValdaTorApi {

    @POST("processValdaTorPnr")
    Observable<ProcessPnrValdaTorResponse> processValdaTor(@Body ProcessPnrValdaTorRequest processPnrValdaTorRequest);

    @POST("validateValdaTorPnr")
    Observable<ValidatePnrValdaTorResponse> validateValdaTor(@Body ValidatePnrValdaTorRequest validatePnrValdaTorRequest);

    /**
     * The international flow has its own route and shares no path with processValdaTor.
     */
    @POST("valdator/processCheckin")
    Observable<ProcessPnrInternationalValdaTorResponse> processInternationalCheckin(@Body ProcessPnrInternationalValdaTorRequest processPnrInternationalValdaTorRequest);

    /**
     * validateEligiblity is spelled as written in the route. Correcting the spelling changes the
     * path requested.
     */
    @POST("valdator/validateEligiblity")
    Observable<ValidatePnrInternationalValdaTorResponse> validateInternationalCheckin(@Body ValidatePnrInternationalValdaTorRequest validatePnrInternationalValdaTorRequest);
}
