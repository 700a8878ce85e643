/*
 * Supplies the exit-row qualification dialog's title, its two call-to-action labels, the
 * regulations title and the questionnaire. All of them are read from one content-messages object,
 * and the passenger line is built from that object's passenger details.
 */
package com.cynorix.mobile.android.booking.seatmap.viewmodel;

import com.cynorix.mobile.android.booking.seatmap.services.model.ExitRowQuestionnaireModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapContentMessages;

public class ExitRowQualificationDialogViewModel {

    private SeatMapContentMessages seatMapContentMessages;

    /**
     * Joins the passenger name and seat number with a comma and a space; "Name" and "14C" give
     * "Name, 14C".
     */
    private static final String PASSENGER_NAME_SEAT_NUMBER_FORMAT = "%s, %s";

    public ExitRowQualificationDialogViewModel(SeatMapContentMessages seatMapContentMessages) {
        this.seatMapContentMessages = seatMapContentMessages;
    }

    public String getExitRowCTA1Message() {
        return seatMapContentMessages.getExitRowCTA1Message();
    }

    public String getExitRowCTA2Message() {
        return seatMapContentMessages.getExitRowCTA2Message();
    }

    public String getExitRowDialogTitle() {
        return seatMapContentMessages.getExitRowDialogTitle();
    }

    /**
     * Reads the passenger details object twice. A null name or seat number is written as the text
     * null by String.format.
     */
    public String getExitRowPassengerDetails() {
        return String.format(PASSENGER_NAME_SEAT_NUMBER_FORMAT,
                seatMapContentMessages.getPassengerDetails().getPassengerName(),
                seatMapContentMessages.getPassengerDetails().getSeatNumber());
    }

    public String getExitRowQualificationRegulationsTitle() {
        return seatMapContentMessages.getExitRowQualificationTitle();
    }

    public ExitRowQuestionnaireModel getExitRowQuestionnaire() {
        return seatMapContentMessages.getExitRowQuestionnaire();
    }
}
