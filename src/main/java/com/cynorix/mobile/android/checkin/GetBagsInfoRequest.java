/*
 * Request body for fetching baggage info, serialized by Simple XML with root "ociRequest" holding
 * requestInfo and retrieveBaggageInfoRequest elements. The constructor keeps the request info and
 * builds the baggage request from the check-in DTO's transaction id and passenger numbers.
 */
package com.cynorix.mobile.android.checkin;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.services.bean.baggage.model.request.RetrieveBaggageInfoRequest;
import com.cynorix.mobile.services.bean.checkin.OCIRequestDTO;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ociRequest")
public class GetBagsInfoRequest implements ProguardJsonMappable {

    @Element
    private RequestInfo requestInfo;
    @Element
    private RetrieveBaggageInfoRequest retrieveBaggageInfoRequest;

    public GetBagsInfoRequest(RequestInfo requestInfo, OCIRequestDTO ociRequest) {
        this.requestInfo = requestInfo;
        this.retrieveBaggageInfoRequest = new RetrieveBaggageInfoRequest(ociRequest.getTransactionId(),
                getPassengerNumbers(ociRequest));
    }

    private List<String> getPassengerNumbers(OCIRequestDTO ociRequest) {
        // Passenger numbers take the form lastNIN.firstNIN, e.g. 3 and 1 give "3.1"; a null
        // passenger list gives an empty list instead of failing.
        List<Passenger> passengers = ociRequest.getPassengers();
        if (passengers != null) {
            return CollectionUtils2.mapList(passenger -> passenger.getLastNIN() + "." + passenger.getFirstNIN(), passengers);
        } else {
            return Collections.emptyList();
        }
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public RetrieveBaggageInfoRequest getRetrieveBaggageInfoRequest() {
        return retrieveBaggageInfoRequest;
    }
}
