/*
 * Backs a drop-down control: it supplies the option list and enforces the mandatory rule. Options
 * come inline from the control's attributes or, when a data source type is set, from
 * DropDownRepository; if a default value is configured, a placeholder entry built with "NO_VALUE"
 * is put first. Validation treats that placeholder, an empty value, or a value equal to the
 * default as no selection.
 */
package com.cynorix.form.builder.viewModel;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.Nullable;

import com.cynorix.form.builder.model.DropDownAttributes;
import com.cynorix.form.builder.model.DropDownControl;
import com.cynorix.form.builder.model.DropDownData;
import com.cynorix.form.builder.model.DropDownType;
import com.cynorix.form.builder.model.validation.Validation;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import dropdown.DropDownRepository;

/**
 * View-Model for a Drop Down
 */
public class DropDownViewModel extends BaseViewModel {

    private DropDownControl control;
    private DropDownRepository dropDownRepository;
    private Resources resources;
    private List<DropDownData> dropDownData;

    public DropDownViewModel(DropDownControl control, DropDownRepository dropDownRepository, Resources resources) {
        this.control = control;
        this.dropDownRepository = dropDownRepository;
        this.resources = resources;
    }

    private boolean isSelectionInvalid() {
        DropDownAttributes dropDownAttributes = control.getAttributes();

        // With a default configured, this returns true only when the value differs from the
        // default ignoring case; default "Select" with value "select" returns false, meaning
        // nothing was really chosen.
        if ((dropDownAttributes != null && control.getAttributes().getDefaultValue() != null)) {
            return !(control.getAttributes() == null ||
                    control.getAttributes().getDefaultValue() == null ||
                    control.getAttributes().getDefaultValue().equalsIgnoreCase(control.getValue().get(control.getId())));
        }

        // Without a default, any non-empty value counts as a selection.
        return !StringUtil.isEmpty(control.getValue().get(control.getId()));
    }

    private List<DropDownData> buildDataWithNoValue(Context context) {
        List<DropDownData> listWithNoValue = new ArrayList<>();
        // The placeholder is built from "NO_VALUE" and the default value, and the loaded options
        // follow it.
        listWithNoValue.add(new DropDownData("NO_VALUE", getDefaultValue()));
        List<DropDownData> dropData = loadData(context);
        listWithNoValue.addAll(dropData);
        return listWithNoValue;
    }

    private List<DropDownData> loadData(Context context) {
        // Expects attributes to be present; a null data source means the options are embedded in
        // the control.
        DropDownType type = control.getAttributes().getDataSource();

        if (type == null) {
            return control.getAttributes().getData();
        }

        return dropDownRepository.loadDropDown(type, context).getData();
    }

    private String getDefaultValue() {
        return control.getAttributes().getDefaultValue();
    }

    private boolean isEmptyValue() {
        // True when nothing real is chosen: the placeholder key, an empty value, or the default
        // itself.
        return "NO_VALUE".equals(control.getValue().get(control.getId())) ||
                StringUtil.isEmpty(control.getValue().get(control.getId())) ||
                !isSelectionInvalid();
    }
    private boolean isMandatoryFailed() {
        Validation validation = control.getValidations();
        return validation != null && validation.getMandatoryCheck() != null &&
                validation.getMandatoryCheck().getValue();
    }

    private boolean hasDefaultValue() {
        return control.getAttributes().getDefaultValue() != null;
    }

    @Override
    public boolean validate() {

        // A hidden drop-down always passes.
        if (View.GONE == control.getView().getVisibility()) {
            return true;
        }

        if (isMandatoryFailed() && isEmptyValue()) {
                control.showError(control.getValidations().getMandatoryCheck().getFailureMessage());
                return false;
        }
        return true;
    }

    public String getLabel() {
        return this.control.getLabel();
    }

    @Nullable
    public String getSubLabel() {
        return this.control.getSubLabel();
    }

    /*Data List includes the NO_VALUE entry when a default value is set.*/
    public List<DropDownData> getDropDownData(Context context) {
        List<DropDownData> dropDownData;

        if (hasDefaultValue()) {
            dropDownData = buildDataWithNoValue(context);

        } else {
            dropDownData = loadData(context);
        }
        // The list just loaded is also kept in the field.
        this.dropDownData = dropDownData;
        return dropDownData;
    }
}
