/*
 * Text-input field in a dynamic form. getViewModel builds an EditTextViewModel with a
 * ValueValidator over this control's validations, and getView binds that model into the inflated
 * layout. getView then sets the text from the dynamic or saved value and, when the cache holds
 * text, overwrites it with the cached text. Input is trimmed for submission and getValue but
 * cached untrimmed. The error, loader and popup methods act on the inflated views, so they need
 * getView to have run first.
 */
package com.cynorix.form.builder.model;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionHelpers.entry;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionHelpers.toMap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.databinding.EditTextBinding;

import com.cynorix.apiclient.SpiceRequestExecutor;
import com.cynorix.form.builder.model.validation.MandatoryCheck;
import com.cynorix.form.builder.model.validation.Validation;
import com.cynorix.form.builder.viewModel.BaseViewModel;
import com.cynorix.form.builder.viewModel.EditTextViewModel;
import com.cynorix.form.builder.viewModel.ValueValidator;
import com.cynorix.form.builder.viewdata.FormControlMetaData;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.StringIds;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.google.gson.annotations.Expose;

import commonres.CommonStringIds;

import formcache.FormCacheData;
import formcache.TextCacheData;

import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditTextControl extends FormControl {

    @Expose
    private EditTextAttributes attributes;
    @Expose
    private Validation validations;
    private View containerView;
    /**
     * Set by getViewModel, which must run before getView so the binding receives this model.
     */
    private EditTextViewModel presenter;

    /**
     * Static package-level setters let the nested builder assign the private fields of the control
     * it creates.
     */
    static void setAttributes(EditTextControl editTextControl, EditTextAttributes attributes) {
        editTextControl.attributes = attributes;
    }

    static void setValidations(EditTextControl editTextControl, Validation validations) {
        editTextControl.validations = validations;
    }

    @NonNull
    private String getTrimmedInput() {
        // Leading and trailing whitespace is dropped, so input of only spaces gives an empty
        // string.
        return getInputField().getText().trim();
    }

    @Override
    public void autoFill(String autoFillValue) {
        getInputField().setText(autoFillValue);
    }

    @Override
    public Map<String, String> getControlDataForSubmission() {
        // Submission keys the trimmed text by the request param, while getValue keys it by the
        // control id.
        return toMap(entry(getRequestParam(), getTrimmedInput()));
    }

    @NonNull
    private View.OnClickListener getInfoClickListener() {
        return this::onInfoClick;
    }

    public String getHint() {
        return attributes.getHint();
    }

    public Validation getValidations() {
        return validations;
    }

    @Override
    public Map<String, String> getValue() {
        return toMap(entry(getId(), getTrimmedInput()));
    }

    @Override
    public View getView(Context context, FormControlMetaData savedFormControl, FormCacheData cacheData, List<FormControl> parentControls) {
        EditTextBinding editTextBinding = DataBindingUtil.inflate(LayoutInflater
                .from(context), LayoutIds.form_edit_text_control, null, false);
        editTextBinding.setViewModel(presenter);
        containerView = editTextBinding.getRoot();
        containerView.findViewById(AppResourceIds.info_icon).setOnClickListener(getInfoClickListener());
        getInputField().setText(handleDynamicFieldPopulation(savedFormControl));
        // Cache goes in after the saved value, so when both exist the cached text wins, the
        // opposite order to DateControl.
        restoreCacheData(cacheData);
        setViewAndControls(containerView, parentControls);

        return containerView;
    }

    @Override
    public BaseViewModel getViewModel(Context context) {
        // A new SpiceRequestExecutor is made from the given context on each call and handed to the
        // validator with this control's validations.
        ValueValidator valueValidator = new ValueValidator(getValidations(), new SpiceRequestExecutor(context));
        presenter = new EditTextViewModel(this, valueValidator);

        return presenter;
    }

    public void hideLoader() {
        // Dismisses the CustomProgress dialog; unlike showLoader it does not touch containerView.
        CustomProgress.dismiss();
    }

    public EditTextAttributes getAttributes() {
        return attributes;
    }

    public View getContainerView() {
        return containerView;
    }

    private com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl getInputField() {
        // The UI kit's own EditTextControl view, looked up on each call; it is not this form
        // control class.
        return containerView.findViewById(AppResourceIds.edit_text_input);
    }

    private void onInfoClick(View view) {
        showInfo(view.getContext());
    }

    @Override
    public FormCacheData onSaveCacheData() {
        // Caches the raw text, not the trimmed text, so restoring gives back any whitespace that
        // was typed.
        return new TextCacheData(getInputField().getText());
    }

    @Override
    public void resetError() {
        // state 1: input shown without error
        getInputField().setState(1);
    }

    @Override
    public void showError(String errorMessage) {
        showErrorState(errorMessage);
    }

    public void showErrorPopup() {
        // The message is resolved to a string from the container's context, while the title and
        // button go in as resource ids.
        DialogHelper.showAlert(containerView.getContext(),
                containerView.getContext().getString(CommonStringIds.error_popup_message),
                CommonStringIds.error_popup_title,
                StringIds.error_dialog_button);
    }

    private void showErrorState(String errorMessage) {
        // state 2: input shown with the given error message
        getInputField().setState(2, errorMessage);
    }

    public void showLoader(String loadingMessage) {
        // The false flag is passed straight to CustomProgress.show.
        CustomProgress.show(containerView.getContext(), loadingMessage, false);
    }

    private void restoreCacheData(FormCacheData cacheData) {
        // Only TextCacheData restores text; any other type or null keeps what getView already set.
        if (cacheData instanceof TextCacheData) {
            getInputField().setText(((TextCacheData) cacheData).getText());
        }
    }

    public static class EditTextControlBuilder {
        private final EditTextControl control;
        private final List<FormControlRegex> regexes;
        private MandatoryCheck mandatoryCheck;
        private String alias;
        private String hint;
        private String requestParam;

        public EditTextControlBuilder(String label) {
            control = new EditTextControl();
            control.label = label;
            // Final list that each addRegex call appends to, so the rules keep their call order.
            regexes = new ArrayList<>();
        }

        public EditTextControl build() {
            control.alias = alias;
            control.requestParam = requestParam;
            // Only the hint is set, so input type and input format stay null for controls built
            // here.
            setAttributes(control, new EditTextAttributes(hint));
            // Without setMandatory the mandatory check passed here is null.
            setValidations(control, new Validation(mandatoryCheck, regexes));
            return control;
        }

        public EditTextControlBuilder setMandatory(boolean shouldBeMandatory, String failureMessage) {
            mandatoryCheck = new MandatoryCheck(shouldBeMandatory, failureMessage);
            return this;
        }

        public EditTextControlBuilder setAlias(String alias) {
            this.alias = alias;
            return this;
        }

        public EditTextControlBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public EditTextControlBuilder addRegex(String validationRegex, String failureMessage) {
            this.regexes.add(new FormControlRegex(validationRegex, failureMessage));
            return this;
        }

        public EditTextControlBuilder setRequestParam(String requestParam) {
            this.requestParam = requestParam;
            return this;
        }
    }
}
