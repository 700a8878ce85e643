/*
 * Renders a password entry and a confirmation entry from attributes and validations that Gson
 * reads, then fills, reads, clears and marks errors on those two fields. getViewModel builds a
 * PasswordViewModel over a ValueValidator and stores it. getView then inflates the password_input
 * layout, binds that stored view model and keeps the root view. Both field accessors look their
 * EditTextControl up under that root view, so the fill, value, reset and error methods work only
 * after getView has run.
 */
package com.cynorix.form.builder.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.cynorix.apiclient.SpiceRequestExecutor;
import com.cynorix.form.builder.model.validation.Validation;
import com.cynorix.form.builder.viewModel.BaseViewModel;
import com.cynorix.form.builder.viewModel.PasswordViewModel;
import com.cynorix.form.builder.viewModel.ValueValidator;
import com.cynorix.form.builder.viewdata.FormControlMetaData;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import app.databinding.PasswordInputBinding;
import formcache.FormCacheData;
import com.google.gson.annotations.Expose;

import java.util.List;
import java.util.Map;

public class PasswordInputControl extends FormControl {

    @Expose
    private PasswordInputAttributes attributes;

    @Expose
    private Validation validations;

    /**
     * Root of the inflated layout; it is null until getView runs, and every field lookup goes
     * through it.
     */
    private View rootView;

    /**
     * Set by getViewModel and bound in getView, so getViewModel has to be called first or the
     * binding receives null.
     */
    private PasswordViewModel viewModel;

    private Validation getValidations() {
        return validations;
    }

    /**
     * Looks the field up again on every call instead of caching it, so it always resolves against
     * the current rootView.
     */
    private EditTextControl getConfirmPasswordField() {
        return rootView.findViewById(AppResourceIds.confirm_password_field);
    }

    @NonNull
    private View.OnClickListener createClickListener() {
        // The lambda passes the tapped view's context on to showInfo through onInfoClicked.
        return view -> onInfoClicked(view);
    }

    private void onInfoClicked(View view) {
        showInfo(view.getContext());
    }

    /**
     * The password field is the view found under the flagged_info_txt_view id of the inflated
     * layout.
     */
    private EditTextControl getPasswordField() {
        return rootView.findViewById(AppResourceIds.flagged_info_txt_view);
    }

    private void showErrorOn(EditTextControl editTextControl, String error) {
        // state 2 shows the given error on the field
        editTextControl.setState(2, error);
    }

    /**
     * Writes the same text into both fields, so after a fill the password and its confirmation
     * match.
     */
    @Override
    public void autoFill(String data) {
        getPasswordField().setText(data);
        getConfirmPasswordField().setText(data);
    }

    /**
     * Submits only the password text, keyed by the request parameter, and leaves the confirmation
     * text out. For example, request param pwd and text abc give {pwd=abc}.
     */
    @Override
    public Map<String, String> getControlDataForSubmission() {
        return CollectionUtils2.toMap(CollectionUtils2.entry(getRequestParam(), getPasswordField().getText()));
    }

    public String getHint() {
        return attributes.getHint();
    }

    /**
     * Unlike submission, this keys the password by the control id and adds the confirmation text
     * under the literal key confirmPassword, which gives two entries.
     */
    @Override
    public Map<String, String> getValue() {
        return CollectionUtils2.toMap(CollectionUtils2.entry(getId(), getPasswordField().getText()),
                CollectionUtils2.entry("confirmPassword", getConfirmPasswordField().getText()));
    }

    @Override
    public View getView(Context context, FormControlMetaData rawFormControl, FormCacheData formCacheData, List<FormControl> controls) {

        // Inflates with a null parent and attach set to false, so the caller has to add the
        // returned view to its container.
        PasswordInputBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIds2.password_input, null, false);
        binding.setViewModel(viewModel);

        rootView = binding.getRoot();

        rootView.findViewById(AppResourceIds.info_icon).setOnClickListener(createClickListener());
        setViewAndControls(rootView, controls);
        return rootView;
    }

    @Override
    public BaseViewModel getViewModel(Context context) {
        // Each call makes a new executor, validator and view model and replaces the stored one, so
        // getView binds the most recent.
        ValueValidator valueValidator = new ValueValidator(getValidations(), new SpiceRequestExecutor(context));
        viewModel = new PasswordViewModel(this, valueValidator, context.getResources());

        return viewModel;
    }

    public String getConfirmPasswordHint() {
        return attributes.getConfirmPasswordHint();
    }

    public String getConfirmPasswordLabel() {
        return attributes.getConfirmPasswordLabel();
    }

    /**
     * This and the other attribute getters read straight from attributes, so they need that object
     * present in the JSON.
     */
    public boolean isConfirmPassword() {
        return attributes.isConfirmPassword();
    }

    /**
     * Empties both fields, so a typed password does not stay in them after going back.
     */
    @Override
    public void onBackPressed() {
        getPasswordField().setText("");
        getConfirmPasswordField().setText("");
    }

    @Override
    public void resetError() {
        // state 1 clears the error from the field
        getPasswordField().setState(1);
        getConfirmPasswordField().setState(1);
    }

    /**
     * Only the keys password and confirmPassword are read. Any other key is ignored, and a field
     * whose key is absent keeps its current state.
     */
    @Override
    public void showError(Map<String, String> errors) {
        if(errors.containsKey("password")) {
            showErrorOn(getPasswordField(), errors.get("password"));
        }

        if(errors.containsKey("confirmPassword")) {
            showErrorOn(getConfirmPasswordField(), errors.get("confirmPassword"));
        }
    }

    /**
     * A single error string always goes to the password field and never to the confirmation field.
     */
    @Override
    public void showError(String error) {
        showErrorOn(getPasswordField(), error);
    }
}
