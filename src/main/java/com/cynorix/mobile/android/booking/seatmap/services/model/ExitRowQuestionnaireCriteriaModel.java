package com.cynorix.mobile.android.booking.seatmap.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * One criterion a passenger must meet to sit in an exit row, with its terms.
 */
public class ExitRowQuestionnaireCriteriaModel implements Parcelable {

    @Expose
    private String header;
    @Expose
    private String description;
    @Expose
    private List<String> terms = new ArrayList<>();

    public ExitRowQuestionnaireCriteriaModel() {
    }

    protected ExitRowQuestionnaireCriteriaModel(Parcel in) {
        header = in.readString();
        description = in.readString();
        terms = in.createStringArrayList();
    }

    public String getHeader() {
        return header;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getTerms() {
        return terms;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(header);
        dest.writeString(description);
        dest.writeStringList(terms);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExitRowQuestionnaireCriteriaModel> CREATOR = new Creator<ExitRowQuestionnaireCriteriaModel>() {
        @Override
        public ExitRowQuestionnaireCriteriaModel createFromParcel(Parcel in) {
            return new ExitRowQuestionnaireCriteriaModel(in);
        }

        @Override
        public ExitRowQuestionnaireCriteriaModel[] newArray(int size) {
            return new ExitRowQuestionnaireCriteriaModel[size];
        }
    };
}
