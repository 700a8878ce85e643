/*
 * Validates a text field in two stages. validate runs the local rules through ValueValidator and
 * shows the first failure message; validateAsync then runs a server check when the validations
 * define one, showing a loader, and calls the CompletionCallback only when that check passes. A
 * plain API check goes through ValueValidator.executeValidationRequest, while a loyalty API check
 * goes through a ReferenceVerificationViewModel whose LiveData state is observed on the hosting
 * activity.
 */
package com.cynorix.form.builder.viewModel;

import android.content.Context;
import android.text.InputType;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cynorix.apiclient.GsonModelCallback;
import com.cynorix.form.builder.model.EditTextControl;
import com.cynorix.form.builder.model.ErrorMessage;
import com.cynorix.form.builder.model.LoyaltyResponse;
import com.cynorix.form.builder.model.ValidateApiResponse;
import com.cynorix.form.builder.model.validation.Validation;
import com.cynorix.form.builder.repository.ReferenceVerificationRepository;
import com.cynorix.mobile.android.StringIds;
import com.cynorix.mobile.services.bean.ErrorResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import uistate.VerificationResult;

public class EditTextViewModel extends BaseViewModel {

    private EditTextControl control;
    private ValueValidator validationRepository;

    public EditTextViewModel(EditTextControl control, ValueValidator validationRepository) {
        this.control = control;
        this.validationRepository = validationRepository;
    }

    /**
     * Either a plain API or a loyalty API counts as server validation.
     */
    private boolean hasServerValidation() {
        Validation validations = control.getValidations();
        if (validations != null) {
            if (validations.getApi() != null) {
                return true;
            }

            if (validations.getLoyaltyApi() != null) {
                return true;
            }
        }

        return false;
    }

    private boolean showError(String errorMessage) {
        control.showError(errorMessage);
        return false;
    }

    private void onVerificationResult(CompletionCallback callback, Context context, VerificationResult result) {
        if (result instanceof VerificationResult.Success) {
            List<LoyaltyResponse> success = ((VerificationResult.Success)result).getData();
            // Expects a non-null list whose first entry decides the outcome, and requireNonNull
            // throws on null data; a reference that does not already exist passes.
            if (!Objects.requireNonNull(success).get(0).getReferenceExist()) {
                callback.onComplete();
            } else {
                // The first configured error message is shown; with none configured, a generic
                // string resource is used instead.
                ArrayList<ErrorMessage> errorMessage = control.getValidations().getLoyaltyApi().getErrorMessages();
                if (errorMessage != null && !errorMessage.isEmpty()) {
                    showError(errorMessage.get(0).getErrorMessage());
                } else {
                    showError(context.getString(StringIds.referenceExistsError));
                }
            }
            control.hideLoader();
        } else if (result instanceof VerificationResult.Error) {
            control.showErrorPopup();
            control.hideLoader();
        }
    }

    private void verifyReference(CompletionCallback callback) {
      // A new view model and repository are created per call, so each verification observes its
      // own state.
      ReferenceVerificationViewModel viewModel = new ReferenceVerificationViewModel(new ReferenceVerificationRepository());

      viewModel.verifyUsername(control.getValue().get(control.getId()),
              control.getValidations().getLoyaltyApi());

       Context context = control.getView().getContext();

       // The view's context must be an AppCompatActivity or the cast throws; observing ties the
       // result handling to that activity's lifecycle.
       viewModel.getState().observe((AppCompatActivity) context,
                      result -> onVerificationResult(callback, context, result));
    }

    @Override
    public void validateAsync(CompletionCallback callback) {

        if (!hasServerValidation()) {
            callback.onComplete();
        } else if (control.getValidations().getApi() != null) {
            control.showLoader(control.getValidations().getApi().getLoaderMessage());
            validationRepository.executeValidationRequest(control.getValue().get(control.getId()), new GsonModelCallback<ValidateApiResponse>(ValidateApiResponse.class) {
                @Override
                public void onSuccess(ValidateApiResponse response) {
                    // On an invalid response the server's message is shown on the field and the
                    // callback is not called.
                    if (response.isValid()) {
                        callback.onComplete();
                        control.hideLoader();
                    } else {
                        showError(response.getErrorMessage());
                        control.hideLoader();
                    }
                }

                @Override
                public void onFailure(ErrorResponse response) {
                    control.showErrorPopup();
                    control.hideLoader();
                }
            });
        } else {
            control.showLoader(control.getValidations().getLoyaltyApi().getLoaderMessage());
            verifyReference(callback);
        }
    }

    @Override
    public boolean validate() {

        final int visibility = control.getView().getVisibility();

        if (View.GONE == visibility) {
            return true;
        }

        String editTextString = control.getValue().get(control.getId());

        // The error text comes from getErrorMessage with the control's alias and matches whichever
        // rule failed first.
        if (!validationRepository.isValidInput(editTextString)) {
            showError(validationRepository.getErrorMessage(editTextString, control.getAlias()));
            return false;
        }
        // Clears any error left by an earlier failed check.
        control.resetError();
        return true;
    }

    public String getHint() {
        return control.getHint();
    }

    public int getVisibilityInfo() {
        return control.getInfo() != null ? View.VISIBLE : View.GONE;
    }

    public int getRequestMode() {
        // Any input format switches the keyboard to numbers; without one it stays plain text.
        return control.getAttributes().getInputFormat() != null ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT;
    }

    public String getLabel() {
        return control.getLabel();
    }

    @Nullable
    public String getSubLabel() {
        return control.getSubLabel();
    }

    public int getSubLabelVisibility() {
        return control.getSubLabel() != null ? View.VISIBLE : View.GONE;
    }
}
