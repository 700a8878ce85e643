package com.cynorix.form.builder.model;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.databinding.FormFieldBinding;

import com.cynorix.form.builder.model.validation.MandatoryCheck;
import com.cynorix.form.builder.viewModel.BaseViewModel;
import com.cynorix.form.builder.viewModel.CheckboxViewModel;
import com.cynorix.form.builder.viewdata.FormControlMetaData;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.google.gson.annotations.Expose;

import formcache.FormCacheData;

import java.util.List;
import java.util.Map;

/**
 * A checkbox with a label that may hold links. Its value is "true" or "false" under CHECKBOX_CONTROL_VALUE, and
 * checking it shows or hides the controls that name it as their originator.
 */
public class CheckboxControl extends FormControl {

    public static final String CHECKBOX_CONTROL_VALUE = "CHECKBOX_CONTROL_VALUE";

    @Expose
    private CheckBoxValidations validations;

    private boolean checked;
    private CheckboxViewModel viewModel;
    private FormFieldBinding binding;

    public CheckBoxValidations getCheckBoxValidations() {
        return validations;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public Map<String, String> getControlDataForSubmission() {
        return CollectionUtils2.toMap(CollectionUtils2.entry(getRequestParam(), String.valueOf(checked)));
    }

    @Override
    public Map<String, String> getValue() {
        return CollectionUtils2.toMap(CollectionUtils2.entry(CHECKBOX_CONTROL_VALUE, String.valueOf(checked)));
    }

    @Override
    public View getView(Context context, FormControlMetaData formData, FormCacheData dynamicData,
                        List<FormControl> modelFormControls) {
        if (viewModel == null) {
            viewModel = new CheckboxViewModel(this);
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIds2.form_checkbox, null, false);
        binding.setViewModel(viewModel);
        binding.label.setText(viewModel.getLabelText(context));
        binding.label.setMovementMethod(LinkMovementMethod.getInstance());
        String prefilled = handleDynamicFieldPopulation(formData);
        checked = Boolean.parseBoolean(prefilled != null ? prefilled : getDefaultValue());
        binding.holder.setChecked(checked);
        binding.holder.setOnCheckedChangeListener((button, isChecked) -> {
            checked = isChecked;
            resetError();
            controlSelectionChanged();
        });
        setViewAndControls(binding.getRoot(), modelFormControls);
        return binding.getRoot();
    }

    @Override
    public BaseViewModel getViewModel(Context activityContext) {
        viewModel = new CheckboxViewModel(this);
        return viewModel;
    }

    @Override
    public void resetError() {
        if (binding != null) {
            binding.label.setError(null);
        }
    }

    @Override
    public void showError(String message) {
        if (binding != null) {
            binding.label.setError(message);
        }
    }

    @Override
    public void autoFill(String value) {
        checked = Boolean.parseBoolean(value);
        if (binding != null) {
            binding.holder.setChecked(checked);
        }
    }

    /** Builds a checkbox in code (not from the form JSON). */
    public static class Builder {
        private final CheckboxControl control = new CheckboxControl();

        public Builder(String label) {
            control.label = label;
            control.type = ControlType.CHECKBOX.toString();
        }

        public Builder required(boolean required, String failureMessage) {
            control.validations = new CheckBoxValidations(new MandatoryCheck(required, failureMessage));
            return this;
        }

        public CheckboxControl build() {
            return control;
        }
    }
}
