package com.cynorix.mobile.services.bean.baggage.model.response;

import com.google.gson.annotations.Expose;

/**
 * The error of a failed bag purchase, as the service nests it: errorInfoResponseBody, then
 * errorInfoResponse with the code and message.
 */
public class ProcessBagErrorInfo {

    @Expose
    private ErrorInfoResponseBody errorInfoResponseBody;

    public ErrorInfoResponseBody getErrorInfoResponseBody() {
        return errorInfoResponseBody;
    }

    public void setErrorInfoResponseBody(ErrorInfoResponseBody errorInfoResponseBody) {
        this.errorInfoResponseBody = errorInfoResponseBody;
    }

    public static class ErrorInfoResponseBody {

        @Expose

        private ErrorInfoResponse errorInfoResponse;

        public ErrorInfoResponse getErrorInfoResponse() {
            return errorInfoResponse;
        }

        public void setErrorInfoResponse(ErrorInfoResponse errorInfoResponse) {
            this.errorInfoResponse = errorInfoResponse;
        }
    }

    public static class ErrorInfoResponse {

        @Expose

        private String code;
        @Expose
        private String message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
