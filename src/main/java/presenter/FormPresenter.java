package presenter;

import com.cynorix.form.builder.WizardHost;
import com.cynorix.form.builder.factory.PresenterFactory;
import com.cynorix.form.builder.model.InterFieldValidation;
import com.cynorix.form.builder.viewModel.BaseViewModel;

import java.util.List;
import java.util.Map;

import app.form.FormFieldsView;

/**
 * Validates one form of a wizard and hands its answers on. Every control checks its own value and
 * the form's inter-field rules are checked across fields (errors shown on the fields each rule
 * names); when all pass and every control's asynchronous check has accepted its value, the
 * controls' state is cached and the answers go to the wizard host.
 */
public class FormPresenter {

    private final List<BaseViewModel> viewModels;
    private final WizardHost wizardHost;
    private final FormFieldsView view;
    private final PresenterFactory presenterFactory;

    public FormPresenter(List<BaseViewModel> viewModels, WizardHost wizardHost, FormFieldsView view,
                         PresenterFactory presenterFactory) {
        this.viewModels = viewModels;
        this.wizardHost = wizardHost;
        this.view = view;
        this.presenterFactory = presenterFactory;
    }

    public void submitForm(List<InterFieldValidation> interFieldValidations, Map<String, String> formData) {
        view.resetError();
        boolean valid = true;
        // Every control is validated, so all field errors show at once.
        for (BaseViewModel viewModel : viewModels) {
            valid &= viewModel.validate();
        }
        if (interFieldValidations != null) {
            for (InterFieldValidation validation : interFieldValidations) {
                Map<String, String> values = view.getValues(validation.getFields());
                if (!presenterFactory.createRuleCheck(validation.getRule()).test(values.values())) {
                    view.showError(validation.getErrorOnFields(), validation.getMessage());
                    valid = false;
                }
            }
        }
        if (valid) {
            validateAsync(0, formData);
        }
    }

    private void validateAsync(int index, Map<String, String> formData) {
        if (index == viewModels.size()) {
            cacheControlData();
            wizardHost.onNavigateClick(formData);
            return;
        }
        viewModels.get(index).validateAsync(() -> validateAsync(index + 1, formData));
    }

    /** Keeps the controls' state, so the form shows it again when the user comes back to it. */
    public void goBack() {
        cacheControlData();
    }

    private void cacheControlData() {
        for (int i = 0; i < viewModels.size(); i++) {
            wizardHost.cacheControlDataBundle(i, view.onSaveCacheData(i));
        }
    }
}
