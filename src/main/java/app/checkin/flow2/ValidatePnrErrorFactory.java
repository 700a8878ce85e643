/*
 * Turns a validate-PNR error body into a ValidatePNRErrorResponse built from its "ociResponse" map
 * when isErrorPayload accepts the parsed map, and into an empty Optional otherwise; the status
 * code plays no part.
 */
package app.checkin.flow2;

import com.cynorix.apiclient.ErrorResponseParser;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.checkin.ValidatePNRErrorResponse;

import java.util.LinkedHashMap;
import java.util.Map;

public class ValidatePnrErrorFactory extends ErrorResponseParser {
  @Override
  public Optional<ErrorResponse> getErrorResponse(String errorJson, int statusCode) {
    LinkedHashMap<String, Object> errorHandler = parseToMap(errorJson);
    // The raw Map cast requires the "ociResponse" value to be a map; any other type throws
    // ClassCastException.
    return Optional.fromNullable(isErrorPayload(errorHandler) ?
                                 new ValidatePNRErrorResponse((Map) errorHandler.get("ociResponse")) :
                                 null);
  }
}
