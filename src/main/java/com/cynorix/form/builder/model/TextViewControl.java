/*
 * Renders a text entry form control from attributes and validations that Gson reads, plus an error
 * text view. getViewModel builds a FormEditTextViewModel from the request parameter and a
 * MaxLengthValidator. getView then inflates form_edit_text, binds that view model, caches the edit
 * and error views, and prefills any control value from the metadata. Submission and getValue both
 * send the default value in place of empty text.
 */
package com.cynorix.form.builder.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.cynorix.form.builder.model.validation.Validation;
import com.cynorix.form.builder.viewModel.BaseViewModel;
import com.cynorix.form.builder.viewModel.FormEditTextViewModel;
import com.cynorix.form.builder.viewdata.FormControlMetaData;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import app.databinding.FormEditTextBinding;
import form.rules.MaxLengthValidator;
import formcache.FormCacheData;
import com.google.gson.annotations.Expose;

import java.util.List;
import java.util.Map;

public class TextViewControl extends FormControl {

    @Expose
    private EditTextAttributes attributes;

    @Expose
    private Validation validations;

    /**
     * Both are set in getView. getControlDataForSubmission dereferences editText directly, so it
     * needs getView to have run, while getValue and the error methods check for null first.
     */
    private EditText editText;
    private TextView errorView;

    /**
     * Set by getViewModel; getView binds whatever it holds, so getViewModel has to be called
     * first.
     */
    private FormEditTextViewModel viewModel;

    @NonNull
    private View.OnClickListener createClickListener() {
        return view -> onInfoClicked(view);
    }

    private void onInfoClicked(View view) {
        Context context = view.getContext();

        showInfo(context);
    }

    /**
     * Empty text sends the default value, and other text is trimmed. For example, "  ab " is sent
     * as "ab", while "   " is not empty, so after trimming it is sent as "".
     */
    @Override
    public Map<String, String> getControlDataForSubmission() {
        String text = editText.getText().toString();
        if(text.isEmpty()){
            return CollectionUtils2.toMap(CollectionUtils2.entry(getRequestParam(), getDefaultValue()));
        }
        return CollectionUtils2.toMap(CollectionUtils2.entry(getRequestParam(), text.trim()));
    }

    public String getHint() {
        return attributes.getHint();
    }

    /**
     * Returns null, not an empty map, when the field has not been built or is not visible. Unlike
     * submission, non-empty text is returned untrimmed.
     */
    @Override
    public Map<String, String> getValue() {

        if(editText != null && editText.getVisibility() == View.VISIBLE) {
            String data = editText.getText().toString();
            if(data.isEmpty()){
                return CollectionUtils2.toMap(CollectionUtils2.entry(getRequestParam(), getDefaultValue()));
            }
            return CollectionUtils2.toMap(CollectionUtils2.entry(getRequestParam(), data));
        }

        return null;
    }

    @Override
    public View getView(Context context, FormControlMetaData rawFormControl, FormCacheData formCacheData, List<FormControl> controls) {

        // Null parent and attach false: the caller attaches the returned view.
        FormEditTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIds2.form_edit_text, null, false);
        binding.setFormEditTextViewModel(viewModel);
        View rootView = binding.getRoot();

        rootView.findViewById(AppResourceIds.info_icon).setOnClickListener(createClickListener());

        editText = rootView.findViewById(AppResourceIds.edit_text);
        errorView = rootView.findViewById(AppResourceIds.error_text);

        // Prefills only when metadata is given; a null rawFormControl leaves the text as inflated.
        if(rawFormControl != null) {
            editText.setText(rawFormControl.getControlValue());
        }
        setViewAndControls(rootView, controls);
        return rootView;
    }

    @Override
    public BaseViewModel getViewModel(Context context) {
        // Every call builds a new validator and view model and replaces the stored one.
        MaxLengthValidator validator = new MaxLengthValidator(validations);
        viewModel = new FormEditTextViewModel(getRequestParam(), this, validator);

        return viewModel;
    }

    @Override
    public void resetError() {
        // Both error methods do nothing until getView has created errorView.
        if(errorView != null) {
            errorView.setText("");
            // INVISIBLE, not GONE, keeps the error's space in the layout, so the control's height
            // stays the same.
            errorView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showError(String error) {
        if(errorView != null) {
            errorView.setText(error);
            errorView.setVisibility(View.VISIBLE);
        }
    }

}
