package ticket;

import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;

/**
 * The service ticket of a Retrofit client: the request type (service family) that its requests go
 * to. It rides on each request as its tag, so that the interceptors and the error parser can pick
 * the error format of that service.
 */
public class RequestInfo2 {

    private final RequestType requestType;

    public RequestInfo2(RequestType requestType) {
        this.requestType = requestType;
    }

    /** The request type's value (its key in the environment's services), as the error handling reads it. */
    public String getRequestType() {
        return requestType.getValue();
    }

    /** Same as {@link #getRequestType()}. */
    public String getType() {
        return getRequestType();
    }

    public RequestType toRequestType() {
        return requestType;
    }
}
