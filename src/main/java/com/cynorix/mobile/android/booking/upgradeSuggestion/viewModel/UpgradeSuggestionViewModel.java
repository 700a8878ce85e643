/*
 * Turns a JSON upgrade-suggestion string into a view model that can be passed through a Parcel.
 * create parses the string with Gson into an UpgradeSuggestionModel. It builds a Comparison from
 * the whole model and a TermsAndCondition from its terms list, then copies five display strings
 * from the model. Parceling writes the five strings and then the two nested parcelables, and the
 * Parcel constructor reads them back in exactly that order, so any new field must be added at the
 * same position on both sides.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.viewModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.booking.flightsearch.model.UpgradeSuggestionModel;
import com.google.gson.Gson;

public class UpgradeSuggestionViewModel implements Parcelable {

    private String heading;
    private String toCabinFareTypeCode;
    private String fromCabinFareTypeCode;
    private String selectFromCabinButtonText;
    private String selectToCabinButtonText;

    private Comparison comparison;
    private TermsAndCondition termsAndCondition;

    public static final Creator<UpgradeSuggestionViewModel> CREATOR = new Creator<UpgradeSuggestionViewModel>() {
        @Override
        public UpgradeSuggestionViewModel createFromParcel(Parcel source) {
            return new UpgradeSuggestionViewModel(source);
        }

        @Override
        public UpgradeSuggestionViewModel[] newArray(int size) {
            return new UpgradeSuggestionViewModel[size];
        }
    };

    /**
     * Copies only the five strings from the model; the model itself is not kept, so model must be
     * non-null.
     */
    public UpgradeSuggestionViewModel(UpgradeSuggestionModel model, Comparison comparison,
                                      TermsAndCondition termsAndCondition) {
        this.heading = model.getHeading();
        this.toCabinFareTypeCode = model.getToCabinFareTypeCode();
        this.fromCabinFareTypeCode = model.getFromCabinFareTypeCode();
        this.selectFromCabinButtonText = model.getSelectFromCabinButtonText();
        this.selectToCabinButtonText = model.getSelectToCabinButtonText();
        this.comparison = comparison;
        this.termsAndCondition = termsAndCondition;
    }

    /**
     * The string must parse to a non-null model, because the model is dereferenced to fetch its
     * terms. Comparison is built before TermsAndCondition, and both are then passed to the
     * constructor.
     */
    public static UpgradeSuggestionViewModel create(String fareChoiceUpgradeSuggestion) {
        UpgradeSuggestionModel model = new Gson().fromJson(fareChoiceUpgradeSuggestion, UpgradeSuggestionModel.class);
        Comparison comparison = Comparison.create(model);
        TermsAndCondition termsAndCondition = TermsAndCondition.create(model.getTermsAndConditions());

        return new UpgradeSuggestionViewModel(model, comparison, termsAndCondition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.heading);
        dest.writeString(this.toCabinFareTypeCode);
        dest.writeString(this.fromCabinFareTypeCode);
        dest.writeString(this.selectFromCabinButtonText);
        dest.writeString(this.selectToCabinButtonText);
        // writeParcelable records each object's class name ahead of its contents, which allows
        // null values and lets the reader recreate the concrete type.
        dest.writeParcelable(this.comparison, flags);
        dest.writeParcelable(this.termsAndCondition, flags);
    }

    protected UpgradeSuggestionViewModel(Parcel in) {
        this.heading = in.readString();
        this.toCabinFareTypeCode = in.readString();
        this.fromCabinFareTypeCode = in.readString();
        this.selectFromCabinButtonText = in.readString();
        this.selectToCabinButtonText = in.readString();
        // The class loader lets readParcelable resolve the class name recorded by writeParcelable;
        // the two reads must stay after the five strings.
        this.comparison = in.readParcelable(Comparison.class.getClassLoader());
        this.termsAndCondition = in.readParcelable(TermsAndCondition.class.getClassLoader());
    }

    public String getHeading() {
        return heading;
    }

    public String getToCabinFareTypeCode() {
        return toCabinFareTypeCode;
    }

    public String getFromCabinFareTypeCode() {
        return fromCabinFareTypeCode;
    }

    public String getSelectFromCabinButtonText() {
        return selectFromCabinButtonText;
    }

    public String getSelectToCabinButtonText() {
        return selectToCabinButtonText;
    }

    public Comparison getComparison() {
        return comparison;
    }

    public TermsAndCondition getTermsAndCondition() {
        return termsAndCondition;
    }

}
