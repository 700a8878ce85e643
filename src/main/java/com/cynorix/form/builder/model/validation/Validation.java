/*
 * Gson model bundling the rules a form control can carry: minimum and maximum length, a mandatory
 * flag, a list of regular expressions, a server check (plain API or loyalty API) and row or
 * section limits for collection views. ValueValidator runs the local checks, and EditTextViewModel
 * picks the server check. Any getter may return null when that rule is absent.
 */
package com.cynorix.form.builder.model.validation;

import androidx.annotation.Nullable;

import com.cynorix.form.builder.model.Api;
import com.cynorix.form.builder.model.FormControlRegex;
import com.cynorix.form.builder.model.LoyaltyApi;
import com.cynorix.form.builder.view.SelectionCheckInCollectionView;
import com.google.gson.annotations.Expose;

import java.util.List;

public class Validation {

    @Expose
    private LengthCheck minLengthCheck;

    @Expose
    private LengthCheck maxLengthCheck;

    @Expose
    private MandatoryCheck mandatoryCheck;

    @Expose
    private Api api;

    @Expose
    private LoyaltyApi loyaltyApi;

    @Expose
    private List<FormControlRegex> regex;

    @Expose
    private SelectionCheckInCollectionView selectionCheckInCollectionView;


    /**
     * Only the mandatory check and the regex list are set here; every other rule stays null unless
     * it is filled from JSON.
     */
    public Validation(MandatoryCheck mandatoryCheck,  List<FormControlRegex> regex) {
        this.mandatoryCheck = mandatoryCheck;
        this.regex = regex;
    }

    public Api getApi() {
        return api;
    }

    public List<FormControlRegex> getRegex() {
        return regex;
    }

    public LoyaltyApi getLoyaltyApi() {
        return loyaltyApi;
    }

    public MandatoryCheck getMandatoryCheck() {
        return mandatoryCheck;
    }

    public LengthCheck getMaxLengthCheck() {
        return maxLengthCheck;
    }

    public LengthCheck getMinLengthCheck() {
        return minLengthCheck;
    }

    @Nullable
    public SelectionCheckInCollectionView getSelectionCheckInCollectionView() {
        return selectionCheckInCollectionView;
    }
}
