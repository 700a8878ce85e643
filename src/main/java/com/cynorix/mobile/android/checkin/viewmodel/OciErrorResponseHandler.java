/*
 * Error resolver that lets ErrorResponseParser build the error response. When one exists, it
 * replaces that response's message with one found in the body's travel-document responses. The raw
 * body is parsed twice, once by the delegate and once as an OCIResponse. A failure that arrives as
 * a SpiceException yields no error response at all.
 */
package com.cynorix.mobile.android.checkin.viewmodel;

import androidx.annotation.Nullable;

import com.cynorix.apiclient.ErrorResponseParser;
import com.cynorix.apiclient.ErrorResponseResolver;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.checkin.OCIResponse;
import com.cynorix.mobile.services.bean.internationalcheckin.AddTravelDocumentsResponse;
import com.cynorix.mobile.services.bean.internationalcheckin.ErrorInfo;
import com.octo.android.robospice.persistence.exception.SpiceException;

public class OciErrorResponseHandler implements ErrorResponseResolver {

    private final ErrorResponseResolver delegate = new ErrorResponseParser();

    @Nullable
    private String extractErrorMessage(AddTravelDocumentsResponse docsResponse) {
        // Each pass overwrites the previous value, so the last ErrorInfo's message wins. For
        // example, messages A then B give B, and an empty list gives null.
        String errorMessage = null;
        for (ErrorInfo errorInfo : docsResponse.getErrorInfos()) {
            errorMessage = errorInfo.getMessage();
        }
        return errorMessage;
    }

    private @Nullable
    String parseErrorMessage(String rawErrorContent) {
        OCIResponse ociResponse = JSONResponseFactory.parseOCIResponse(rawErrorContent);

        if (ociResponse.getAddTravelDocumentResponses() == null || ociResponse.getAddTravelDocumentResponses().isEmpty()) {
            return null;
        }

        // Only the first response with a non-null error list counts. If that list is empty, the
        // result is null and later responses are never examined.
        for (AddTravelDocumentsResponse response : ociResponse.getAddTravelDocumentResponses()) {
            if (response.getErrorInfos() != null) {
                return extractErrorMessage(response);
            }
        }
        return null;
    }

    private Optional<ErrorResponse> attachErrorMessage(String rawErrorContent, Optional<ErrorResponse> errorResponseOptional) {
        if (errorResponseOptional.isPresent()) {
            String errorMessage = parseErrorMessage(rawErrorContent);
            // A null message leaves the delegate's own message in place.
            if (errorMessage != null) {
                errorResponseOptional.get().setErrorMessage(errorMessage);
            }
        }
        return errorResponseOptional;
    }

    @Override
    public Optional<ErrorResponse> getErrorResponse(String rawErrorContent, int status) {
        return attachErrorMessage(rawErrorContent, delegate.getErrorResponse(rawErrorContent, status));
    }

    @Override
    public Optional<ErrorResponse> getErrorResponse(SpiceException spiceException) {
        return Optional.absent();
    }
}
