package com.cynorix.mobile.android.payment.emv3ds.model;

/**
 * The header values of a 3-D Secure call (the initialize request and the authenticator's fetch
 * of the JWT). Built through Builder; a value not set stays null.
 */
public class HeaderInfo {

    private String orgId;
    private String apiKey;
    private String merchantId;
    private String dfReferenceId;
    private String cacheKey;
    private String serverJwt;
    private String paymentReferenceId;
    private String cartId;
    private String airlineCode;
    private String channelId;
    private String appId;
    private String pageId;
    private String checkoutId;

    private HeaderInfo() {
    }

    public String getOrgId() {
        return orgId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getDfReferenceId() {
        return dfReferenceId;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getServerJwt() {
        return serverJwt;
    }

    public String getPaymentReferenceId() {
        return paymentReferenceId;
    }

    public String getCartId() {
        return cartId;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getAppId() {
        return appId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getCheckoutId() {
        return checkoutId;
    }

    public static class Builder {
        private final HeaderInfo headerInfo = new HeaderInfo();

        public Builder setOrgId(String orgId) {
            headerInfo.orgId = orgId;
            return this;
        }

        public Builder setApiKey(String apiKey) {
            headerInfo.apiKey = apiKey;
            return this;
        }

        public Builder setMerchantId(String merchantId) {
            headerInfo.merchantId = merchantId;
            return this;
        }

        public Builder setDfReferenceId(String dfReferenceId) {
            headerInfo.dfReferenceId = dfReferenceId;
            return this;
        }

        public Builder setCacheKey(String cacheKey) {
            headerInfo.cacheKey = cacheKey;
            return this;
        }

        public Builder setServerJwt(String serverJwt) {
            headerInfo.serverJwt = serverJwt;
            return this;
        }

        public Builder setPaymentReferenceId(String paymentReferenceId) {
            headerInfo.paymentReferenceId = paymentReferenceId;
            return this;
        }

        public HeaderInfo build() {
            return headerInfo;
        }
    }
}
