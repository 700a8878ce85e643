/*
 * Drop-down field in a dynamic form that hands all view work to a DropDownField controller built
 * in getView from the control's attributes. The control passes itself to the controller as change
 * listener, so each selection change reaches controlSelectionChanged. Submission, value reading,
 * caching and error display all go through the controller, which exists only after getView. The
 * nested builder creates a control without JSON, setting label, alias, request param, mandatory
 * check and list data.
 */
package com.cynorix.form.builder.model;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionHelpers.entry;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionHelpers.toMap;

import android.content.Context;
import android.view.View;

import app.form.DropDownField;

import com.cynorix.form.builder.model.validation.MandatoryCheck;
import com.cynorix.form.builder.model.validation.Validation;
import com.cynorix.form.builder.viewModel.BaseViewModel;
import com.cynorix.form.builder.viewModel.DropDownViewModel;
import com.cynorix.form.builder.viewdata.FormControlMetaData;
import com.cynorix.mobile.android.baggage.model.WizardDataKeys;
import com.google.gson.annotations.Expose;

import formcache.FormCacheData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.text.WordUtils;

import dropdownsupport.DropDownDataSource;
import formlistener.DropDownChangeListener;

public class DropDownControl extends FormControl implements DropDownChangeListener {
    @Expose
    private DropDownAttributes attributes;
    @Expose
    private Validation validations;
    private View containerView;
    /**
     * Created in getView; every method that reads the selection or shows an error needs getView to
     * have run first.
     */
    private DropDownField controller;

    /**
     * Static package-level setters let the nested builder assign the private fields of the control
     * it creates.
     */
    static void setAttributes(DropDownControl dropDownControl, DropDownAttributes attributes) {
        dropDownControl.attributes = attributes;
    }

    static void setValidations(DropDownControl dropDownControl, Validation validations) {
        dropDownControl.validations = validations;
    }

    @Override
    public void autoFill(String autoFillValue) {
        controller.selectValue(autoFillValue);
    }

    @Override
    public void onSelectionChanged() {
        controlSelectionChanged();
    }

    @Override
    public Map<String, String> getControlDataForSubmission() {
        // A color param submits the label under the param and the key under colorKey, the reverse
        // of the default case.
        if ("color".equalsIgnoreCase(getRequestParam())) {
            return toMap(entry(getRequestParam(), controller.getSelectedLabel()), entry("colorKey", controller.getSelectedValue()));
        }
        if (WizardDataKeys.ADDRESS_LINE_STATE.getKeyName().equalsIgnoreCase(getRequestParam())) {
            // A state param submits the value plus the label in title case under stateKey; a label
            // NEW YORK is lowered to new york, and WordUtils.capitalize turns that into New York.
            return toMap(entry(getRequestParam(), controller.getSelectedValue()), entry("stateKey", WordUtils.capitalize(controller.getSelectedLabel().toLowerCase(Locale.US))));
        } else {
            // Any other param submits only the selected value.
            return toMap(entry(getRequestParam(), controller.getSelectedValue()));
        }
    }

    public Validation getValidations() {
        return validations;
    }

    @Override
    public Map<String, String> getValue() {
        // Keyed by the control id, not by the request param used for submission.
        return toMap(entry(getId(), controller.getSelectedValue()));
    }

    @Override
    public View getView(Context context, FormControlMetaData savedFormControl, FormCacheData cacheData, List<FormControl> parentControls) {
        // Built here apart from the one getViewModel returns; each call creates a new instance.
        DropDownViewModel viewModel = new DropDownViewModel(this, new DropDownDataSource(), context.getResources());
        controller = new DropDownField(viewModel, attributes, this);
        containerView = controller.createView(context, cacheData);
        // Selected after createView has used the cache, so this value is applied last.
        controller.selectValue(handleDynamicFieldPopulation(savedFormControl));
        setViewAndControls(containerView, parentControls);

        return containerView;
    }

    @Override
    public BaseViewModel getViewModel(Context context) {
        return new DropDownViewModel(this, new DropDownDataSource(), context.getResources());
    }

    public DropDownAttributes getAttributes() {
        return attributes;
    }

    public View getContainerView() {
        return containerView;
    }

    @Override
    public FormCacheData onSaveCacheData() {
        // The controller builds the cache entry from its current selection.
        return controller.createSelection();
    }

    @Override
    public void resetError() {
        controller.hideError();
    }

    @Override
    public void showError(String errorMessage) {
        controller.showError(errorMessage);
    }

    public static class DropDownControlBuilder {
        private DropDownControl control;
        private MandatoryCheck mandatoryCheck;
        private String alias;
        private List<DropDownData> data;
        private String requestParam;
        private String selectedValue;
        private String defaultValue;

        public DropDownControlBuilder(String label) {
            // One control instance per builder; build fills and returns that same object each time
            // it is called.
            control = new DropDownControl();
            control.label = label;
            // Starts empty, so build passes a list rather than null unless setData is given null.
            this.data = new ArrayList<>();
        }

        public DropDownControl build() {
            control.alias = alias;
            control.requestParam = requestParam;
            // No regex list for a drop-down; the mandatory check stays null if setMandatory was
            // never called.
            setValidations(control, new Validation(mandatoryCheck, null));
            setAttributes(control, new DropDownAttributes(data, selectedValue, defaultValue));
            return control;
        }

        public DropDownControlBuilder setMandatory(boolean shouldBeMandatory, String failureMessage) {
            mandatoryCheck = new MandatoryCheck(shouldBeMandatory, failureMessage);
            return this;
        }

        public DropDownControlBuilder setAlias(String alias) {
            this.alias = alias;
            return this;
        }

        public DropDownControlBuilder setData(List<DropDownData> data) {
            this.data = data;
            return this;
        }

        public DropDownControlBuilder setRequestParam(String requestParam) {
            this.requestParam = requestParam;
            return this;
        }

        public DropDownControlBuilder setSelectedValue(String selectedValue) {
            this.selectedValue = selectedValue;
            return this;
        }

        public DropDownControlBuilder setDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }
    }
}
