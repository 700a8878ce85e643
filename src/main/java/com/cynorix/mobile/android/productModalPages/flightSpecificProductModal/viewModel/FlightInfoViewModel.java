package com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel;

import android.text.TextUtils;
import android.view.View;

import com.cynorix.mobile.android.booking.flightdetails.model.Flight;

/**
 * The flight section of the product modal: flight number, aircraft (name and picture), layover and
 * on-time performance, with the section's labels. Built by {@link Builder}.
 */
public class FlightInfoViewModel {
    private final Flight flight;
    private final String title;
    private final String contentDescription;
    private final String headerLabel;
    private final String footerLabel;
    private final String linkLabel;
    private final String sectionLabel;
    private final String statusLabel;
    private final String cabinLabel;
    private final String pinMessage;
    private final LayoverInfo layoverInfo;
    private final OtpData otpData;

    private FlightInfoViewModel(Builder builder) {
        flight = builder.flight;
        title = builder.title;
        contentDescription = builder.contentDescription;
        headerLabel = builder.headerLabel;
        footerLabel = builder.footerLabel;
        linkLabel = builder.linkLabel;
        sectionLabel = builder.sectionLabel;
        statusLabel = builder.statusLabel;
        cabinLabel = builder.cabinLabel;
        pinMessage = builder.pinMessage;
        layoverInfo = builder.layoverInfo;
        otpData = builder.otpData;
    }

    /** The carrier code and flight number. */
    public String getFlightNumber() {
        return title;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public String getFlightInfoHeader() {
        return headerLabel;
    }

    public String getNote() {
        return footerLabel;
    }

    public String getViewSeatsLink() {
        return linkLabel;
    }

    public String getSectionLabel() {
        return sectionLabel;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public String getCabinLabel() {
        return cabinLabel;
    }

    public String getAircraftName() {
        return flight != null ? flight.getAircraftName() : null;
    }

    /** The booking flight model carries no distance: the text stays empty. */
    public String getMilesFlown() {
        return null;
    }

    /** The booking flight model carries no duration: the text stays empty. */
    public String getTotalFlightTime() {
        return null;
    }

    /** The aircraft picture the shop response names for the leg (empty when it names none). */
    public String getAircraftImageUrl() {
        return pinMessage;
    }

    public int getAircraftImageVisibility() {
        return TextUtils.isEmpty(pinMessage) ? View.GONE : View.VISIBLE;
    }

    public String getLayoverTime() {
        return layoverInfo != null ? layoverInfo.getLayoverTime() : null;
    }

    public String getLayoverTimeLabel() {
        return layoverInfo != null ? layoverInfo.getLayoverTimeLabel() : null;
    }

    public int getLayoverVisibility() {
        return layoverInfo != null ? View.VISIBLE : View.GONE;
    }

    public OtpData getOtpData() {
        return otpData;
    }

    public int getOtpSectionVisibility() {
        return otpData != null ? View.VISIBLE : View.GONE;
    }

    public static class Builder {
        private final Flight flight;
        private String title;
        private String contentDescription;
        private String headerLabel;
        private String footerLabel;
        private String linkLabel;
        private String sectionLabel;
        private String statusLabel;
        private String cabinLabel;
        private String pinMessage;
        private LayoverInfo layoverInfo;
        private OtpData otpData;

        public Builder(Flight flight) {
            this.flight = flight;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder contentDescription(String contentDescription) {
            this.contentDescription = contentDescription;
            return this;
        }

        public Builder headerLabel(String headerLabel) {
            this.headerLabel = headerLabel;
            return this;
        }

        public Builder footerLabel(String footerLabel) {
            this.footerLabel = footerLabel;
            return this;
        }

        public Builder linkLabel(String linkLabel) {
            this.linkLabel = linkLabel;
            return this;
        }

        public Builder sectionLabel(String sectionLabel) {
            this.sectionLabel = sectionLabel;
            return this;
        }

        public Builder statusLabel(String statusLabel) {
            this.statusLabel = statusLabel;
            return this;
        }

        public Builder cabinLabel(String cabinLabel) {
            this.cabinLabel = cabinLabel;
            return this;
        }

        public Builder pinMessage(String pinMessage) {
            this.pinMessage = pinMessage;
            return this;
        }

        public Builder layoverInfo(LayoverInfo layoverInfo) {
            this.layoverInfo = layoverInfo;
            return this;
        }

        public Builder otpData(OtpData otpData) {
            this.otpData = otpData;
            return this;
        }

        public FlightInfoViewModel build() {
            return new FlightInfoViewModel(this);
        }
    }
}
