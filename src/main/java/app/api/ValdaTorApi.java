package app.api;

import com.cynorix.mobile.services.bean.valdator.ProcessPnrValdaTorRequest;
import com.cynorix.mobile.services.bean.valdator.ProcessPnrValdaTorResponse;
import com.cynorix.mobile.services.bean.valdator.ProcessPnrInternationalValdaTorRequest;
import com.cynorix.mobile.services.bean.valdator.ProcessPnrInternationalValdaTorResponse;
import com.cynorix.mobile.services.bean.valdator.ValidatePnrValdaTorRequest;
import com.cynorix.mobile.services.bean.valdator.ValidatePnrValdaTorResponse;
import com.cynorix.mobile.services.bean.valdator.ValidatePnrInternationalValdaTorRequest;
import com.cynorix.mobile.services.bean.valdator.ValidatePnrInternationalValdaTorResponse;

import io.reactivex.p_2;
import mr.a_2;
import mr.o_2;

/**
 * Domestic calls use flat paths, and international ones sit under valdator/. Each kind has its
 * own validate and process pair.
 */
public interface ValdaTorApi {

    @o_2("processValdaTorPnr")
    p_2<ProcessPnrValdaTorResponse> processValdaTor(@a_2 ProcessPnrValdaTorRequest processPnrValdaTorRequest);

    @o_2("validateValdaTorPnr")
    p_2<ValidatePnrValdaTorResponse> validateValdaTor(@a_2 ValidatePnrValdaTorRequest validatePnrValdaTorRequest);

    /**
     * The international flow has its own route and shares no path with processValdaTor.
     */
    @o_2("valdator/processCheckin")
    p_2<ProcessPnrInternationalValdaTorResponse> processInternationalCheckin(@a_2 ProcessPnrInternationalValdaTorRequest processPnrInternationalValdaTorRequest);

    /**
     * validateEligiblity is spelled as written in the route. Correcting the spelling changes the
     * path requested.
     */
    @o_2("valdator/validateEligiblity")
    p_2<ValidatePnrInternationalValdaTorResponse> validateInternationalCheckin(@a_2 ValidatePnrInternationalValdaTorRequest validatePnrInternationalValdaTorRequest);
}
