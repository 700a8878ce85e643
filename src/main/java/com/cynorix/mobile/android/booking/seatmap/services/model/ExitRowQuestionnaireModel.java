package com.cynorix.mobile.android.booking.seatmap.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * The exit row questionnaire: the criteria a passenger must meet to sit in an exit row.
 */
public class ExitRowQuestionnaireModel implements Parcelable {

    @Expose
    private List<ExitRowQuestionnaireCriteriaModel> criteriaList = new ArrayList<>();

    public ExitRowQuestionnaireModel() {
    }

    protected ExitRowQuestionnaireModel(Parcel in) {
        criteriaList = in.createTypedArrayList(ExitRowQuestionnaireCriteriaModel.CREATOR);
    }

    public List<ExitRowQuestionnaireCriteriaModel> getCriteriaList() {
        return criteriaList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(criteriaList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExitRowQuestionnaireModel> CREATOR = new Creator<ExitRowQuestionnaireModel>() {
        @Override
        public ExitRowQuestionnaireModel createFromParcel(Parcel in) {
            return new ExitRowQuestionnaireModel(in);
        }

        @Override
        public ExitRowQuestionnaireModel[] newArray(int size) {
            return new ExitRowQuestionnaireModel[size];
        }
    };
}
