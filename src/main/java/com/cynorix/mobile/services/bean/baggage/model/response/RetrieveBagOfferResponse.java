package com.cynorix.mobile.services.bean.baggage.model.response;

import com.google.gson.annotations.Expose;

/** The answer of a bag offer lookup; the offers are under responseBody.bagOfferInfo. */
public class RetrieveBagOfferResponse {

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

        private RetrieveBagOfferInfo bagOfferInfo;

        public RetrieveBagOfferInfo getBagOfferInfo() {
            return bagOfferInfo;
        }

        public void setBagOfferInfo(RetrieveBagOfferInfo bagOfferInfo) {
            this.bagOfferInfo = bagOfferInfo;
        }
    }
}
