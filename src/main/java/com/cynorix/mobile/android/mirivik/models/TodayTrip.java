package com.cynorix.mobile.android.mirivik.models;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;

import java.util.List;

/**
 * One trip of a trips/today request. The builder takes the generic names of UpgradeOptionDetails
 * and maps them as AirportModeRequestBody does: title to confirmation number, label to origin,
 * code to destination, subtitle to first name and description to last name.
 */
public class TodayTrip implements ProguardJsonMappable {

    private final String confirmationNumber;
    private final String origin;
    private final String destination;
    private final String firstName;
    private final String lastName;
    private final String message;
    private final String status;
    private final List<String> options;
    private final Integer count;

    private TodayTrip(Builder builder) {
        confirmationNumber = builder.title;
        origin = builder.label;
        destination = builder.code;
        firstName = builder.subtitle;
        lastName = builder.description;
        message = builder.message;
        status = builder.status;
        options = builder.options;
        count = builder.count;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public static class Builder {
        private String title;
        private String code;
        private String label;
        private String subtitle;
        private String description;
        private String message;
        private String status;
        private List<String> options;
        private Integer count;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder subtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder status(String status) {
            this.status = status;
            return this;
        }

        public Builder options(List<String> options) {
            this.options = options;
            return this;
        }

        public Builder count(Integer count) {
            this.count = count;
            return this;
        }

        public TodayTrip build() {
            return new TodayTrip(this);
        }
    }
}
