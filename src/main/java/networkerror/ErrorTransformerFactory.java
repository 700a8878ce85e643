package networkerror;

import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.exceptions.UnknownRequestTypeException;

public class ErrorTransformerFactory {

    /**
     * V2 and ACL bodies may wrap the error, so they get the unwrapping transformer. Any type not
     * listed throws UnknownRequestTypeException.
     */
    public static ErrorTransformer forRequestType(RequestType requestType) throws UnknownRequestTypeException {
        switch (requestType) {
            case WEB_SERVER:
            case CDN:
            case SIGN_IN_WITH_RETRY:
            case SIGN_IN:
            case V4:
            case V3:
                return new ErrorTransformer();
            case V2:
            case ACL:
                return new JsonErrorTransformer();
            default:
                throw new UnknownRequestTypeException(String.format("Couldn't recognize the request type: %s for error transformation", requestType.getValue()));
        }
    }
}
