/*
 * Backs one passenger's tax ID row in a recycler list. It supplies the spinner's option labels and
 * a parallel list of option values, shows the passenger's name, and holds the entered tax ID
 * number and the chosen form of ID. isValidTaxInfo checks both inputs, records the error state and
 * message for the bound layout, and returns whether the row is complete.
 */
package com.cynorix.mobile.android.booking.legacy.reshop.itinerary;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.booking.expresscheckout.model.ReshopTaxInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ReshopTaxIdViewModel extends BaseObservable implements RecyclerComponent {
    /**
     * This value is paired with the hint label at position 0 of the spinner; selecting it counts
     * as no form of ID chosen.
     */
    static final String TAX_FORM_HINT_VALUE = "HINT_VALUE";

    /**
     * Accepts only digits and hyphens. The empty string also matches, but isValidTaxInfo catches
     * emptiness first.
     */
    private static final Pattern VALID_TAX_ID_PATTERN = Pattern.compile("^[0-9-]*$");
    private static final int MAX_TAX_ID_LIMIT = 13;
    private final ReshopTaxInfoModel taxInfoModel;
    private int formOfIdErrorVisibility;
    private int idNumberErrorState;
    private String formOfTaxId;
    private String taxIdNumber;
    private final Resources resources;
    private String taxError;

    public ReshopTaxIdViewModel(@NonNull ReshopTaxInfoModel taxInfoModel, @NonNull Resources resources) {
        this.taxInfoModel = taxInfoModel;
        this.resources = resources;
        // Error state 1 means no error. The number and the form start empty, so validating before
        // any input reports both as missing.
        this.idNumberErrorState = 1;
        this.taxIdNumber = "";
        this.formOfTaxId = "";
        this.formOfIdErrorVisibility = View.GONE;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.reshop_tax_id_item;
    }

    @Override
    public int dataBindingVariable() {
        return 672;
    }

    /**
     * The hint comes first, then the option map's keys. getTaxIdOptionValues builds the same shape
     * from the map's values, and keySet and values of one map iterate in the same order, so a
     * spinner position picks the value at the same index.
     */
    public List<String> getTaxIdOptionLabels() {
        List<String> taxIdOptionNames = new ArrayList<>();
        taxIdOptionNames.add(resources.getString(ResourceIds3.tax_id_option_hint));
        taxIdOptionNames.addAll(taxInfoModel.getTaxIdOptions().keySet());
        return taxIdOptionNames;
    }

    List<String> getTaxIdOptionValues() {
        List<String> taxIdOptionValues = new ArrayList<>();
        taxIdOptionValues.add(TAX_FORM_HINT_VALUE);
        taxIdOptionValues.addAll(taxInfoModel.getTaxIdOptions().values());
        return taxIdOptionValues;
    }

    public String getPassengerTaxName() {
        return resources.getString(ResourceIds3.passenger_tax_name_format, taxInfoModel.getTaxFirstName(),
                taxInfoModel.getTaxLastName());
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

    public void setTaxIdNumber(String taxIdNumber) {
        this.taxIdNumber = taxIdNumber;
    }

    @Bindable
    public int getIdNumberErrorState() {
        return idNumberErrorState;
    }

    @Bindable
    public String getFormOfTaxId() {
        return formOfTaxId;
    }

    public void setFormOfTaxId(String formOfTaxId) {
        this.formOfTaxId = formOfTaxId;
        notifyPropertyChanged(353);
    }

    @Bindable
    public int getFormOfIdErrorVisibility() {
        return formOfIdErrorVisibility;
    }

    @Bindable
    public String getTaxError() {
        return taxError;
    }

    /**
     * The fields are reset without notifying, but the branches below always call the notifying
     * updaters for both, so observers still see the final state.
     */
    private void resetErrorState() {
        idNumberErrorState = 1;
        formOfIdErrorVisibility = View.GONE;
    }

    private void setTaxError(String taxError) {
        this.taxError = taxError;
        notifyPropertyChanged(668);
    }

    private void updateFormOfIdErrorVisibility(int formOfIdErrorVisibility) {
        this.formOfIdErrorVisibility = formOfIdErrorVisibility;
        notifyPropertyChanged(352);
    }

    private void updateTaxNumberErrorState(int idNumberErrorState) {
        this.idNumberErrorState = idNumberErrorState;
        notifyPropertyChanged(391);
    }

    public boolean isValidTaxInfo() {
        resetErrorState();
        String taxNumber = StringUtils2.nullToEmpty(taxIdNumber);
        // For example, "" gives the required error, "12345678901234" (14 characters) or "12A45"
        // gives the invalid error, and "123-45-6789" passes. taxError is set only on failure and
        // is left unchanged on success.
        if(taxNumber.isEmpty()) {
            setTaxError(resources.getString(ResourceIds3.tax_id_required_error));
            updateTaxNumberErrorState(2);
        } else if(taxNumber.length() > MAX_TAX_ID_LIMIT || !VALID_TAX_ID_PATTERN.matcher(taxNumber).matches()) {
            setTaxError(resources.getString(ResourceIds3.tax_id_invalid_error));
            updateTaxNumberErrorState(2);
        } else {
            updateTaxNumberErrorState(1);
        }

        // A missing form of ID shows its own error view instead of using taxError.
        if (StringUtils2.isNullOrEmpty(formOfTaxId) || TAX_FORM_HINT_VALUE.equals(formOfTaxId)) {
            updateFormOfIdErrorVisibility(View.VISIBLE);
        } else {
            updateFormOfIdErrorVisibility(View.GONE);
        }

        // Both checks run on every call, so both errors can show at once.
        return getFormOfIdErrorVisibility() == View.GONE && getIdNumberErrorState() == 1;
    }
}
