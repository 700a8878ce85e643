package com.cynorix.mobile.android.booking.seatmap.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The content texts of a seat map answer: the seat icons for mobile, on-board updates, the
 * advisories of ineligibility reason codes, the exit row questionnaire and dialog texts, and the
 * child proximity advisory. The passenger of an exit row dialog is set on it before it is shown.
 */
public class SeatMapContentMessages implements Parcelable {

    @Expose
    private HashMap<String, SeatMapMobileIcons> seatMapMobileIconsMapping = new HashMap<>();
    @Expose
    private List<OnBoardUpdateModel> onBoardUpdateList = new ArrayList<>();
    @Expose
    private Map<String, IneligibilityReasonModel> ineligibilityReasonCodes = new HashMap<>();
    @Expose
    private ExitRowQuestionnaireModel exitRowQuestionnaire;
    @Expose
    private String exitRowDialogTitle;
    @Expose
    private String exitRowQualificationTitle;
    @Expose
    private String exitRowCTA1Message;
    @Expose
    private String exitRowCTA2Message;
    @Expose
    private ZenroTraAdvisoryModel zenroTraAdvisory;
    @Expose
    private PassengerDetailsModel passengerDetails;

    public SeatMapContentMessages() {
    }

    @SuppressWarnings("unchecked")
    protected SeatMapContentMessages(Parcel in) {
        seatMapMobileIconsMapping = (HashMap<String, SeatMapMobileIcons>) in.readSerializable();
        onBoardUpdateList = in.createTypedArrayList(OnBoardUpdateModel.CREATOR);
        int count = in.readInt();
        ineligibilityReasonCodes = new HashMap<>();
        for (int i = 0; i < count; i++) {
            String key = in.readString();
            ineligibilityReasonCodes.put(key, in.readParcelable(IneligibilityReasonModel.class.getClassLoader()));
        }
        exitRowQuestionnaire = in.readParcelable(ExitRowQuestionnaireModel.class.getClassLoader());
        exitRowDialogTitle = in.readString();
        exitRowQualificationTitle = in.readString();
        exitRowCTA1Message = in.readString();
        exitRowCTA2Message = in.readString();
        zenroTraAdvisory = in.readParcelable(ZenroTraAdvisoryModel.class.getClassLoader());
        passengerDetails = in.readParcelable(PassengerDetailsModel.class.getClassLoader());
    }

    public HashMap<String, SeatMapMobileIcons> getSeatMapMobileIconsMapping() {
        return seatMapMobileIconsMapping;
    }

    public List<OnBoardUpdateModel> getOnBoardUpdateList() {
        return onBoardUpdateList;
    }

    public Map<String, IneligibilityReasonModel> getIneligibilityReasonCodes() {
        return ineligibilityReasonCodes;
    }

    public ExitRowQuestionnaireModel getExitRowQuestionnaire() {
        return exitRowQuestionnaire;
    }

    public String getExitRowDialogTitle() {
        return exitRowDialogTitle;
    }

    public String getExitRowQualificationTitle() {
        return exitRowQualificationTitle;
    }

    public String getExitRowCTA1Message() {
        return exitRowCTA1Message;
    }

    public String getExitRowCTA2Message() {
        return exitRowCTA2Message;
    }

    public ZenroTraAdvisoryModel getZenroTraAdvisory() {
        return zenroTraAdvisory;
    }

    public PassengerDetailsModel getPassengerDetails() {
        return passengerDetails;
    }

    public void setPassengerDetails(PassengerDetailsModel passengerDetails) {
        this.passengerDetails = passengerDetails;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(seatMapMobileIconsMapping);
        dest.writeTypedList(onBoardUpdateList);
        Map<String, IneligibilityReasonModel> codes =
                ineligibilityReasonCodes == null ? new HashMap<>() : ineligibilityReasonCodes;
        dest.writeInt(codes.size());
        for (Map.Entry<String, IneligibilityReasonModel> entry : codes.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeParcelable(exitRowQuestionnaire, flags);
        dest.writeString(exitRowDialogTitle);
        dest.writeString(exitRowQualificationTitle);
        dest.writeString(exitRowCTA1Message);
        dest.writeString(exitRowCTA2Message);
        dest.writeParcelable(zenroTraAdvisory, flags);
        dest.writeParcelable(passengerDetails, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SeatMapContentMessages> CREATOR = new Creator<SeatMapContentMessages>() {
        @Override
        public SeatMapContentMessages createFromParcel(Parcel in) {
            return new SeatMapContentMessages(in);
        }

        @Override
        public SeatMapContentMessages[] newArray(int size) {
            return new SeatMapContentMessages[size];
        }
    };
}
