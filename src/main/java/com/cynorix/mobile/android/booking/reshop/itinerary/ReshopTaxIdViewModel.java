/*
 * Row view model for one passenger's tax form. It shows the passenger's name, offers the
 * form-of-ID choices, and validates the entered tax ID number and the chosen form. isValidTaxInfo
 * sets a number error state with a message and a form-error visibility, both read by bound views,
 * and returns true only when both checks pass. The option labels and values are listed with a hint
 * entry first, so picking the hint counts as no choice.
 */
package com.cynorix.mobile.android.booking.reshop.itinerary;

import android.content.res.Resources;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.model.ReshopTaxInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * View model for each tax form.
 */

public class ReshopTaxIdViewModel extends BaseObservable implements ViewModel {

    /**
     * The longest accepted tax ID, counted in characters, hyphens included.
     */
    private static final int MAX_TAX_ID_LIMIT = 13;
    /**
     * The value paired with the hint label at index 0; isValidTaxInfo treats it the same as an
     * empty choice.
     */
    static final String TAX_FORM_HINT_VALUE = "HINT_VALUE";
    /**
     * Digits and hyphens only. The pattern would also match an empty string, but that case is
     * caught earlier with its own message.
     */
    private static final Pattern VALID_TAX_ID_PATTERN = Pattern.compile("^[0-9-]*$");
    private final ReshopTaxInfoModel taxInfoModel;
    private final Resources resources;
    private int idNumberErrorState;
    private int formOfIdErrorVisibility;
    private String taxIdNumber;
    private String taxError;
    private String formOfTaxId;

    public ReshopTaxIdViewModel(ReshopTaxInfoModel taxInfoModel, Resources resources) {
        this.taxInfoModel = taxInfoModel;
        this.resources = resources;
        // Starts as passing, with the form error hidden; taxError stays null until a check fails.
        idNumberErrorState = 1;
        taxIdNumber = "";
        formOfTaxId = "";
        formOfIdErrorVisibility = View.GONE;
    }

    public String getPassengerTaxName() {
        return resources.getString(R.string.reshop_contact_full_name, taxInfoModel.getTaxFirstName(), taxInfoModel.getTaxLastName());
    }

    public String getTaxIdFirstName() {
        return taxInfoModel.getTaxFirstName();
    }

    public String getTaxIdLastName() {
        return taxInfoModel.getTaxLastName();
    }

    @Bindable
    public String getTaxIdNumber() {
        return taxIdNumber;
    }

    /**
     * There is no notify here; the value is read when validation runs.
     */
    public void setTaxIdNumber(String taxIdNumber) {
        this.taxIdNumber = taxIdNumber;
    }

    @Bindable
    public String getFormOfTaxId() {
        return formOfTaxId;
    }

    public void setFormOfTaxId(String formOfTaxId) {
        this.formOfTaxId = formOfTaxId;
        notifyPropertyChanged(352);
    }

    @Bindable
    public int getIdNumberErrorState() {
        return idNumberErrorState;
    }

    @Bindable
    public String getTaxError() {
        return taxError;
    }

    private void setTaxError(String taxError) {
        this.taxError = taxError;
        notifyPropertyChanged(666);
    }

    @Bindable
    public int getFormOfIdErrorVisibility() {
        return formOfIdErrorVisibility;
    }

    public boolean isValidTaxInfo() {
        // The fields are reset without notifying. Both update calls below run on every path and do
        // notify, so views still see the final state.
        resetErrorState();

        String taxIdNumber = StringUtils.neverNull(this.taxIdNumber);
        if (taxIdNumber.isEmpty()) {
            setTaxError(resources.getString(R.string.reshop_tax_id_number_empty_error));
            updateTaxNumberErrorState(2);
        } else if (taxIdNumber.length() > MAX_TAX_ID_LIMIT || !VALID_TAX_ID_PATTERN.matcher(taxIdNumber).matches()) {
            setTaxError(resources.getString(R.string.reshop_tax_id_number_error));
            updateTaxNumberErrorState(2);
        } else {
            updateTaxNumberErrorState(1);
        }

        // A null, empty or hint selection shows the form error.
        if (StringUtils.isNullOrEmpty(formOfTaxId) || TAX_FORM_HINT_VALUE.equals(formOfTaxId)) {
            updateFormOfIdErrorVisibility(View.VISIBLE);
        } else {
            updateFormOfIdErrorVisibility(View.GONE);
        }

        return getFormOfIdErrorVisibility() == View.GONE && getIdNumberErrorState() == 1;
    }

    /**
     * The hint label comes first, followed by the option map's keys; getTaxIdOptionValues lists
     * the same map's values after its own hint entry.
     */
    public List<String> getTaxIdOptionLabels() {
        List<String> taxIdLabels = new ArrayList<>();
        taxIdLabels.add(resources.getString(R.string.reshop_tax_id_hint));
        taxIdLabels.addAll(taxInfoModel.getTaxIdOptions().keySet());
        return taxIdLabels;
    }

    /**
     * Package-private counterpart to the labels; index 0 is TAX_FORM_HINT_VALUE.
     */
    List<String> getTaxIdOptionValues() {
        List<String> taxIdValues = new ArrayList<>();
        taxIdValues.add(TAX_FORM_HINT_VALUE);
        taxIdValues.addAll(taxInfoModel.getTaxIdOptions().values());
        return taxIdValues;
    }

    private void updateTaxNumberErrorState(int errorState) {
        idNumberErrorState = errorState;
        notifyPropertyChanged(386);
    }

    private void updateFormOfIdErrorVisibility(int visibility) {
        formOfIdErrorVisibility = visibility;
        notifyPropertyChanged(351);
    }

    private void resetErrorState() {
        idNumberErrorState = 1;
        formOfIdErrorVisibility = View.GONE;
    }

    @Override
    public int dataBindingVariable() {
        return 670;
    }

    @Override
    public int layoutResId() {
        return R.layout.reshop_tax_id_item;
    }
}
