package com.cynorix.mobile.services.bean.checkin;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;
import java.util.List;

/**
 * The outcome of a check-in: the booking after it, each passenger's outcome, and the texts the confirmation shows (corporate recognition, mandated legal message).
 */
public class ProcessCheckinResponse extends BaseResponse {

    private PnrDTO pnrDTO;
    private List<PassengerCheckinData> passengerCheckinDatas;
    private String corporateRecognitionText;
    private String mandateLegalMessage;

    public PnrDTO getPnrDTO() {
        return pnrDTO;
    }

    public void setPnrDTO(PnrDTO pnrDTO) {
        this.pnrDTO = pnrDTO;
    }

    public List<PassengerCheckinData> getPassengerCheckinDatas() {
        return passengerCheckinDatas;
    }

    public void setPassengerCheckinDatas(List<PassengerCheckinData> passengerCheckinDatas) {
        this.passengerCheckinDatas = passengerCheckinDatas;
    }

    public String getCorporateRecognitionText() {
        return corporateRecognitionText;
    }

    public void setCorporateRecognitionText(String corporateRecognitionText) {
        this.corporateRecognitionText = corporateRecognitionText;
    }

    public String getMandateLegalMessage() {
        return mandateLegalMessage;
    }

    public void setMandateLegalMessage(String mandateLegalMessage) {
        this.mandateLegalMessage = mandateLegalMessage;
    }
}
