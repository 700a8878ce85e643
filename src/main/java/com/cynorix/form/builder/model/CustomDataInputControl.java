package com.cynorix.form.builder.model;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionHelpers.entry;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionHelpers.toMap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cynorix.form.builder.WizardActivity;
import com.cynorix.form.builder.model.validation.Validation;
import com.cynorix.form.builder.viewModel.BaseViewModel;
import com.cynorix.form.builder.viewModel.CustomDataInputViewModel;
import com.cynorix.form.builder.viewdata.FormControlMetaData;
import com.cynorix.mobile.android.ResourceIds2;
import com.google.gson.annotations.Expose;

import java.util.List;
import java.util.Map;

import app.databinding.FormFieldBinding2;
import form.rules.RequiredFieldValidator;
import formcache.FormCacheData;
import formcache.TextCacheData;

/**
 * A form field whose value is picked on another screen: tapping it asks the wizard to start that
 * screen with the control's custom data, and the picked value fills the field. In the choice
 * benefits forms the control groups nested controls instead.
 */
public class CustomDataInputControl extends FormControl {

    @Expose
    private String hint;
    @Expose
    private CustomData customData;
    @Expose
    private Validation validations;
    @Expose
    private List<FormControl> nestedControls;

    private String value;
    private FormFieldBinding2 binding;
    private CustomDataInputViewModel viewModel;

    public String getHint() {
        return hint;
    }

    public List<FormControl> getNestedControls() {
        return nestedControls;
    }

    @Override
    public Map<String, String> getControlDataForSubmission() {
        return toMap(entry(getRequestParam(), value));
    }

    @Override
    public Map<String, String> getValue() {
        return toMap(entry(getId(), value));
    }

    /** getViewModel must run first, so the binding gets the view model. */
    @Override
    public View getView(Context context, FormControlMetaData formData, FormCacheData cacheData,
                        List<FormControl> modelFormControls) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIds2.form_custom_data_input, null, false);
        binding.setFormViewModel(viewModel);
        // The value comes from the picking screen only.
        binding.inputField.setFocusable(false);
        binding.inputField.setOnClickListener(v -> ((WizardActivity) context)
                .startCustomDataInputActivity(customData, this::setValue));
        // A saved or dynamic value first; cached text replaces it when present.
        setValue(handleDynamicFieldPopulation(formData));
        if (cacheData instanceof TextCacheData) {
            setValue(((TextCacheData) cacheData).getText());
        }
        View view = binding.getRoot();
        setViewAndControls(view, modelFormControls);
        return view;
    }

    private void setValue(String value) {
        this.value = value;
        if (binding != null) {
            binding.inputField.setText(value);
        }
    }

    @Override
    public BaseViewModel getViewModel(Context activityContext) {
        viewModel = new CustomDataInputViewModel(this, new RequiredFieldValidator(validations));
        return viewModel;
    }

    @Override
    public FormCacheData onSaveCacheData() {
        return new TextCacheData(value);
    }

    /** The binding's labelText is the field's message line. */
    @Override
    public void resetError() {
        if (binding != null) {
            binding.labelText.setText(null);
            binding.labelText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        if (binding != null) {
            binding.labelText.setText(message);
            binding.labelText.setVisibility(View.VISIBLE);
        }
    }
}
