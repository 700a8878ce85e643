package com.cynorix.mobile.android.core.domain.checkin.response;

import com.google.gson.annotations.Expose;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Result of checking passengers in: who was checked in, their boarding passes, legal texts, or the advisory that stopped it.
 */
@Keep
public class CheckInResponse {
    @Expose
    private List<Passenger> passengers;
    @Expose
    private BoardingPassData boardingPassData;
    @Expose
    private String dotMandateLegalMessage;
    @Expose
    private String corporateRecognitionText;
    @Expose
    private AdvisoryDetail advisoryDetail;

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public BoardingPassData getBoardingPassData() {
        return boardingPassData;
    }

    public void setBoardingPassData(BoardingPassData boardingPassData) {
        this.boardingPassData = boardingPassData;
    }

    public String getDotMandateLegalMessage() {
        return dotMandateLegalMessage;
    }

    public void setDotMandateLegalMessage(String dotMandateLegalMessage) {
        this.dotMandateLegalMessage = dotMandateLegalMessage;
    }

    public String getCorporateRecognitionText() {
        return corporateRecognitionText;
    }

    public void setCorporateRecognitionText(String corporateRecognitionText) {
        this.corporateRecognitionText = corporateRecognitionText;
    }

    public AdvisoryDetail getAdvisoryDetail() {
        return advisoryDetail;
    }

    public void setAdvisoryDetail(AdvisoryDetail advisoryDetail) {
        this.advisoryDetail = advisoryDetail;
    }

}
