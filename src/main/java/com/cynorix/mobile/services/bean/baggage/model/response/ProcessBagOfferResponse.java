package com.cynorix.mobile.services.bean.baggage.model.response;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The answer of a bag purchase: its status ("SUCCESS" when it went through) and the outcome per
 * passenger.
 */
public class ProcessBagOfferResponse {

    @Expose
    private ResponseBody responseBody;

    public ResponseBody getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    public static class ResponseBody {

        @Expose

        private String status;
        @Expose
        private List<ProcessOfferResponse> processOfferResponse;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<ProcessOfferResponse> getProcessOfferResponse() {
            return processOfferResponse;
        }

        public void setProcessOfferResponse(List<ProcessOfferResponse> processOfferResponse) {
            this.processOfferResponse = processOfferResponse;
        }
    }
}
