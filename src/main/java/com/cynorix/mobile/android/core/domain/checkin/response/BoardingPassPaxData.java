package com.cynorix.mobile.android.core.domain.checkin.response;

import com.google.gson.annotations.Expose;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Boarding pass content for one passenger on one flight leg.
 */
@Keep
public class BoardingPassPaxData {
    @Expose
    private String customerId;
    @Expose
    private String segmentNum;
    @Expose
    private String legId;
    @Expose
    private String signedBarcode2D;
    @Expose
    private String zone;
    @Expose
    private String originAirportCode;
    @Expose
    private String destinationAirportCode;
    @Expose
    private String seatId;
    @Expose
    private String boardingLocalTime;
    @Expose
    private Boolean skyPriority;
    @Expose
    private String boardingDocumentColorStart;
    @Expose
    private String boardingDocumentColorEnd;
    @Expose
    private String gradientAngle;
    @Expose
    private Boolean preCheck;
    @Expose
    private String tsaInformationText;
    @Expose
    private String name;
    @Expose
    private String displayText;
    @Expose
    private String bgColor;
    @Expose
    private Boolean touchlessIdEligible;
    @Expose
    private String nonRevenueHeaderText;
    @Expose
    private String brandedName;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getSegmentNum() {
        return segmentNum;
    }

    public void setSegmentNum(String segmentNum) {
        this.segmentNum = segmentNum;
    }

    public String getLegId() {
        return legId;
    }

    public void setLegId(String legId) {
        this.legId = legId;
    }

    public String getSignedBarcode2D() {
        return signedBarcode2D;
    }

    public void setSignedBarcode2D(String signedBarcode2D) {
        this.signedBarcode2D = signedBarcode2D;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public void setOriginAirportCode(String originAirportCode) {
        this.originAirportCode = originAirportCode;
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    public void setDestinationAirportCode(String destinationAirportCode) {
        this.destinationAirportCode = destinationAirportCode;
    }

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    public String getBoardingLocalTime() {
        return boardingLocalTime;
    }

    public void setBoardingLocalTime(String boardingLocalTime) {
        this.boardingLocalTime = boardingLocalTime;
    }

    public Boolean getSkyPriority() {
        return skyPriority;
    }

    public void setSkyPriority(Boolean skyPriority) {
        this.skyPriority = skyPriority;
    }

    public String getBoardingDocumentColorStart() {
        return boardingDocumentColorStart;
    }

    public void setBoardingDocumentColorStart(String boardingDocumentColorStart) {
        this.boardingDocumentColorStart = boardingDocumentColorStart;
    }

    public String getBoardingDocumentColorEnd() {
        return boardingDocumentColorEnd;
    }

    public void setBoardingDocumentColorEnd(String boardingDocumentColorEnd) {
        this.boardingDocumentColorEnd = boardingDocumentColorEnd;
    }

    public String getGradientAngle() {
        return gradientAngle;
    }

    public void setGradientAngle(String gradientAngle) {
        this.gradientAngle = gradientAngle;
    }

    public Boolean getPreCheck() {
        return preCheck;
    }

    public void setPreCheck(Boolean preCheck) {
        this.preCheck = preCheck;
    }

    public String getTsaInformationText() {
        return tsaInformationText;
    }

    public void setTsaInformationText(String tsaInformationText) {
        this.tsaInformationText = tsaInformationText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public Boolean getTouchlessIdEligible() {
        return touchlessIdEligible;
    }

    public void setTouchlessIdEligible(Boolean touchlessIdEligible) {
        this.touchlessIdEligible = touchlessIdEligible;
    }

    public String getNonRevenueHeaderText() {
        return nonRevenueHeaderText;
    }

    public void setNonRevenueHeaderText(String nonRevenueHeaderText) {
        this.nonRevenueHeaderText = nonRevenueHeaderText;
    }

    public String getBrandedName() {
        return brandedName;
    }

    public void setBrandedName(String brandedName) {
        this.brandedName = brandedName;
    }

}
