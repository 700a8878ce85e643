package com.cynorix.mobile.android.actionbanners.service.models;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * Body of the card offer request sent when a member accepts the credit card offer of a checkout
 * banner: the banner's session, device and offer identifiers. Built only through
 * {@link CardOfferRequestBuilder}.
 */
public class CardOfferRequest implements ProguardJsonMappable {

    @Expose
    private String sessionId;
    @Expose
    private String channel;
    @Expose
    private String locale;
    @Expose
    private String deviceType;
    @Expose
    private String deviceModel;
    @Expose
    private String appVersion;
    @Expose
    private String osVersion;
    @Expose
    private String brand;
    @Expose
    private String productId;
    @Expose
    private String acquisitionOfferId;
    @Expose
    private String campaign;
    @Expose
    private String trackingId;

    private CardOfferRequest(CardOfferRequestBuilder builder) {
        sessionId = builder.sessionId;
        channel = builder.channel;
        locale = builder.locale;
        deviceType = builder.deviceType;
        deviceModel = builder.deviceModel;
        appVersion = builder.appVersion;
        osVersion = builder.osVersion;
        brand = builder.brand;
        productId = builder.productId;
        acquisitionOfferId = builder.acquisitionOfferId;
        campaign = builder.campaign;
        trackingId = builder.trackingId;
    }

    public static class CardOfferRequestBuilder {
        private String sessionId;
        private String channel;
        private String locale;
        private String deviceType;
        private String deviceModel;
        private String appVersion;
        private String osVersion;
        private String brand;
        private String productId;
        private String acquisitionOfferId;
        private String campaign;
        private String trackingId;

        public CardOfferRequestBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public CardOfferRequestBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public CardOfferRequestBuilder setLocale(String locale) {
            this.locale = locale;
            return this;
        }

        public CardOfferRequestBuilder setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public CardOfferRequestBuilder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public CardOfferRequestBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public CardOfferRequestBuilder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public CardOfferRequestBuilder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public CardOfferRequestBuilder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public CardOfferRequestBuilder setAcquisitionOfferId(String acquisitionOfferId) {
            this.acquisitionOfferId = acquisitionOfferId;
            return this;
        }

        public CardOfferRequestBuilder setCampaign(String campaign) {
            this.campaign = campaign;
            return this;
        }

        public CardOfferRequestBuilder setTrackingId(String trackingId) {
            this.trackingId = trackingId;
            return this;
        }

        public CardOfferRequest build() {
            return new CardOfferRequest(this);
        }
    }
}
