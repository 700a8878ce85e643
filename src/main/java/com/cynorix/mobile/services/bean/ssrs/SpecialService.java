package com.cynorix.mobile.services.bean.ssrs;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A special service a passenger may request on a flight, or already holds: the SSR code, whether it
 * is selected (held), may be requested and applies to all segments, the line number of a held
 * request, and the infant and wheelchair details that some codes carry.
 */
public class SpecialService implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    private String ssrCode;
    @Expose
    private boolean selected;
    @Expose
    private boolean availableForRequest;
    @Expose
    private boolean applicableToAllSegments;
    @Expose
    private String ssrLineNumber;
    @Expose
    private String segmentNumber;
    @Expose
    private boolean appliedToAllSegments;
    @Expose
    private String infantLastName;
    @Expose
    private String infantFirstName;
    @Expose
    private String infantBirthYear;
    @Expose
    private String infantBirthMonth;
    @Expose
    private String infantBirthDay;
    @Expose
    private String wheelchairLength;
    @Expose
    private String wheelchairWidth;
    @Expose
    private String wheelchairHeight;
    @Expose
    private String wheelchairWeight;

    public String getSsrCode() {
        return ssrCode;
    }

    public void setSsrCode(String ssrCode) {
        this.ssrCode = ssrCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isAvailableForRequest() {
        return availableForRequest;
    }

    public void setAvailableForRequest(boolean availableForRequest) {
        this.availableForRequest = availableForRequest;
    }

    public boolean isApplicableToAllSegments() {
        return applicableToAllSegments;
    }

    public void setApplicableToAllSegments(boolean applicableToAllSegments) {
        this.applicableToAllSegments = applicableToAllSegments;
    }

    public String getSsrLineNumber() {
        return ssrLineNumber;
    }

    public void setSsrLineNumber(String ssrLineNumber) {
        this.ssrLineNumber = ssrLineNumber;
    }

    public String getSegmentNumber() {
        return segmentNumber;
    }

    public void setSegmentNumber(String segmentNumber) {
        this.segmentNumber = segmentNumber;
    }

    public boolean isAppliedToAllSegments() {
        return appliedToAllSegments;
    }

    public void setAppliedToAllSegments(boolean appliedToAllSegments) {
        this.appliedToAllSegments = appliedToAllSegments;
    }

    public String getInfantLastName() {
        return infantLastName;
    }

    public void setInfantLastName(String infantLastName) {
        this.infantLastName = infantLastName;
    }

    public String getInfantFirstName() {
        return infantFirstName;
    }

    public void setInfantFirstName(String infantFirstName) {
        this.infantFirstName = infantFirstName;
    }

    public String getInfantBirthYear() {
        return infantBirthYear;
    }

    public void setInfantBirthYear(String infantBirthYear) {
        this.infantBirthYear = infantBirthYear;
    }

    public String getInfantBirthMonth() {
        return infantBirthMonth;
    }

    public void setInfantBirthMonth(String infantBirthMonth) {
        this.infantBirthMonth = infantBirthMonth;
    }

    public String getInfantBirthDay() {
        return infantBirthDay;
    }

    public void setInfantBirthDay(String infantBirthDay) {
        this.infantBirthDay = infantBirthDay;
    }

    public String getWheelchairLength() {
        return wheelchairLength;
    }

    public void setWheelchairLength(String wheelchairLength) {
        this.wheelchairLength = wheelchairLength;
    }

    public String getWheelchairWidth() {
        return wheelchairWidth;
    }

    public void setWheelchairWidth(String wheelchairWidth) {
        this.wheelchairWidth = wheelchairWidth;
    }

    public String getWheelchairHeight() {
        return wheelchairHeight;
    }

    public void setWheelchairHeight(String wheelchairHeight) {
        this.wheelchairHeight = wheelchairHeight;
    }

    public String getWheelchairWeight() {
        return wheelchairWeight;
    }

    public void setWheelchairWeight(String wheelchairWeight) {
        this.wheelchairWeight = wheelchairWeight;
    }
}
