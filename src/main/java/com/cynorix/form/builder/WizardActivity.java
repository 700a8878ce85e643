/*
 * Hosts a multi-form wizard. It loads the wizard, shows each form as a FormFragment on the back
 * stack, and routes navigation, back presses, submission, data caching and privacy-policy links to
 * one of two back ends. A feature toggle, checked anew on each call, picks either a
 * WizardViewModel, whose load result arrives through an observed UI state, or a WizardPresenter
 * created in onCreate. Subclasses supply the form name, version and completion callback, and may
 * override hooks that default to empty maps. The current fragment is tracked so menu actions and
 * back presses reach the visible form.
 */
package com.cynorix.form.builder;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.banners.ConnectivityState;
import app.form.FormView;
import app.form.WizardDismissHandler;
import app.tracking3.TrackingHelper;
import app.web.WebViewLauncher;

import com.cynorix.form.builder.model.CustomData;
import com.cynorix.form.builder.model.Form;
import com.cynorix.form.builder.model.FormControl;
import com.cynorix.form.builder.model.FormErrorListener;
import com.cynorix.form.builder.model.Wizard;
import com.cynorix.form.builder.model.WizardDismissAlert;
import com.cynorix.form.builder.network.FormWizardService;
import com.cynorix.form.builder.viewModel.WizardViewModel;
import com.cynorix.form.builder.viewdata.FormControlMetaData;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.baggage.WizardFlowHandler;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.exception.SuperMethodNotImplementedException;

import storage.ControlDataStore;
import json.GsonProvider;
import formcache.FormCacheData;
import presenter.WizardPresenter;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import resources.StringIds;

import java.util.HashMap;
import java.util.Map;

public abstract class WizardActivity extends InjectableSpiceActivity implements FormView, WizardHost, WizardFlowHandler, WizardDismissHandler {
    protected static final int CANCEL_MENU = 1;
    private static final String AUTOFILL = "Autofill";
    private static final int AUTOFILL_MENU = 2;
    /**
     * Argument keys under which showForm passes the serialized form and prefill mappings to
     * FormFragment.
     */
    public static final String FORM_JSON = "com.cynorix.form.builder.FORM";
    public static final String PREFILL_VALUE = "com.cynorix.form.builder.PREFILL_VALUE";
    /**
     * Fragment of the visible form; showForm replaces it, and onBackPressed moves it to the
     * previous back-stack entry.
     */
    private FormFragment currentForm;
    protected Menu optionsMenu;
    private WizardPresenter wizardPresenter;
    private Map<String, String> autoFillData;
    private AlertDialog cancelAlert;
    protected boolean inReview;
    private WizardViewModel wizardViewModel;

    private boolean isFormWizardToggleEnabled() {
        // Queried on every call rather than cached; when on, calls go to the view-model path, and
        // when off, to the presenter path.
        return togglesManager.isFeatureEnabled("zulu_form_wizard");
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    public abstract String getFormName();

    @Override
    public void cacheControlDataBundle(int index, FormCacheData formCacheData) {
        if (isFormWizardToggleEnabled()) {
            wizardViewModel.saveControlData(index, formCacheData, new ControlDataStore());
        } else {
            wizardPresenter.cacheControlDataBundle(index, formCacheData);
        }
    }

    @Override
    public void enableWizardDismiss(WizardDismissAlert wizardDismissAlert) {
        // Needs optionsMenu, which is set in onCreateOptionsMenu. The cancel item always shows in
        // the action bar, and the dialog's dismiss action finishes the activity.
        MenuItem cancelMenu = optionsMenu.add(Menu.NONE, CANCEL_MENU, Menu.NONE, ResourceIds3.cancel);
        cancelMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        cancelAlert = DialogHelper.createActionDialog(this, wizardDismissAlert.getSubtitle(), wizardDismissAlert.getTitle(),
                wizardDismissAlert.getDismissButtonText(), wizardDismissAlert.getDontDismissButtonText(), true, null, dialog -> finish());
    }

    @Override
    public int findNextForm(int currentIndex, FormView formView, Map<String, String> submissionData, Wizard wizard) {
        // The default always moves one form forward, for example from index 2 to index 3, so the
        // wizard must have a form at that next index.
        int nextIndex = currentIndex + 1;
        showForm(wizard.getForms().get(nextIndex));
        return nextIndex;
    }

    public Map<String, String> getApiDataForBody() {
        return new HashMap<>();
    }

    public Map<String, String> getAutoFillData() {
        return new HashMap<>();
    }

    @Override
    public String getAutoFillValueFor(String id) {
        // autoFillData is filled in onCreate from getAutoFillData, so ids missing from that map
        // give null.
        return autoFillData.get(id);
    }

    public abstract FormErrorListener getWizardCompletionCallback();

    @Override
    public Object getApiDataForSubmitActionBody(Map<String, String> body) {
        return null;
    }

    @Override
    public FormFragment getCurrentFormFragment() {
        return currentForm;
    }

    public Map<String, Class<? extends FormControl>> getCustomControlMappings() {
        return new HashMap<>();
    }

    @Override
    public FormCacheData getDataBundle(int formIndex) {
        if (isFormWizardToggleEnabled()) {
            return wizardViewModel.loadControlData(formIndex, new ControlDataStore());
        } else {
            return wizardPresenter.getDataBundle(formIndex);
        }
    }

    public Map<String, String> getDefaultRequestParam() {
        return new HashMap<>();
    }

    public Map<String, FormControlMetaData> getPrefillValueMappings() {
        return new HashMap<>();
    }

    public WizardPresenter getWizardPresenter() {
        return wizardPresenter;
    }

    public void goToPrivacyPolicy(View view) {
        if (isFormWizardToggleEnabled()) {
            new WebViewLauncher(this).launch(WebViewLauncher.PRIVACY_POLICY);
        } else {
            wizardPresenter.goToPrivacyPolicy();
        }
    }

    @Override
    public int handleBackNavigation(int currentIndex, FormView formView, Map<String, String> submissionData, Wizard wizard) {
        // Default back navigation steps to the previous index, for example from 3 to 2.
        return currentIndex - 1;
    }

    @Override
    public void hideLoader() {
        CustomProgress.dismiss();
    }

    @Override
    public boolean isOnline() {
        return ConnectivityState.getInstance().isOnline();
    }

    @Override
    public Wizard modifyFlow(String flowName, Map<String, String> defaultFields, Wizard flowDetails) {
        return flowDetails;
    }

    @Override
    public void onBackPressed() {
        // The visible fragment handles the back press first, then the chosen back end moves its
        // own index.
        currentForm.onBackPressed();
        if (isFormWizardToggleEnabled()) {
            wizardViewModel.goBack(this, this);
        } else {
            wizardPresenter.goBack();
        }
        // A single back-stack entry means the first form is showing; the wizard then closes, after
        // confirmation if a dismiss alert was set up.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            if (cancelAlert != null) {
                cancelAlert.show();
            } else {
                finish();
            }
        } else {
            // The entry just below the top is the form about to be revealed; it is found by the
            // tag showForm gave it, so currentForm points to it before the pop.
            FragmentManager.BackStackEntry previousFragment = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 2);
            currentForm = (FormFragment) getSupportFragmentManager().findFragmentByTag(previousFragment.getName());
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activityWizard);
        // Captured once at creation, before any form can ask for autofill values.
        autoFillData = getAutoFillData();

        if (getIntent() != null) {
            // With no intent, inReview stays false, the same as when the extra is missing.
            inReview = getIntent().getBooleanExtra("InReview", false);
        }

        if (isFormWizardToggleEnabled()) {
            // The loader stays up until the observed UI state reports success or error.
            showLoader(getString(ResourceIds3.loading));
            wizardViewModel = new ViewModelProvider(this).get(WizardViewModel.class);
            wizardViewModel.getWizardResponse(getFormVersion(), getFormName(), inReview, this, "flow", getCustomControlMappings(), togglesManager.isFeatureEnabled("shim_rewrite_wizard"));
            setupWizardControllerObserver();
        } else {
            wizardPresenter = new WizardPresenter(this,
                    FormWizardService.create(this, getFormName(), getFormVersion()), this, this,
                    this, new TrackingHelper(getApplication()),
                    new ControlDataStore(), getResources(),
                    getDefaultRequestParam(), getApiDataForBody(),
                    inReview, new WebViewLauncher(this), togglesManager);
            wizardPresenter.start(getCustomControlMappings(), getWizardCompletionCallback(), "flow");
        }
    }

    private void setupWizardControllerObserver() {
        wizardViewModel.getUiState().observe(this, state -> {
            if (state instanceof WizardViewModel.UiState.SuccessState) {
                // On success the first form is shown, the dismiss menu item is added if the wizard
                // defines an alert, and the loader is removed.
                showForm(wizardViewModel.formWizard.getForms().get(0));
                if (wizardViewModel.formWizard.getWizardDismissAlert() != null) {
                    enableWizardDismiss(wizardViewModel.formWizard.getWizardDismissAlert());
                }
                hideLoader();
                wizardViewModel.trackFormEnd(new TrackingHelper(getApplication()));
            } else if (state instanceof WizardViewModel.UiState.Error) {
                hideLoader();
                // Load errors show a generic dialog whose OK button closes the activity, because
                // exit is true.
                showError(getResources().getString(StringIds.genericErrorTitle), getResources().getString(ResourceIds3.genericErrorMessage), true);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;

        // The autofill item appears only when the environment toggle is on; onOptionsItemSelected
        // handles its id.
        if (DeltaApplication.getEnvironmentsManager().isToggleOn("autofill")) {
            menu.add(Menu.NONE, AUTOFILL_MENU, Menu.NONE, AUTOFILL);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onNavigateClick(Map<String, String> submissionData) {
        if (isFormWizardToggleEnabled()) {
            wizardViewModel.goToNextForm(submissionData, new TrackingHelper(getApplication()), this, getResources(), inReview, this, getWizardCompletionCallback(), getDefaultRequestParam().get("originalApp"));
        } else {
            wizardPresenter.navigate(submissionData);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == AUTOFILL_MENU) {
            currentForm.autoFill();
            return true;
        }

        if (item.getItemId() == CANCEL_MENU) {
            // The cancel item exists only after enableWizardDismiss, which also creates
            // cancelAlert.
            cancelAlert.show();
        }

        // After showing the dialog, cancel falls through to the base handler, unlike autofill,
        // which returns true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showError(@Nullable String title, String message, boolean exit) {
        DialogHelper.showCancelableDialog(this, message, title, ResourceIds3.okButtonText, false,
                dialog -> {
                    if (exit) {
                        finish();
                    }
                });
    }

    @Override
    public final void showForm(Form form) {
        String id;
        // The fragment tag and back-stack name fall back to the title when the form has no id;
        // onBackPressed later finds fragments by this name.
        if (form.getId() != null) {
            id = form.getId();
        } else {
            id = form.getTitle();
        }
        currentForm = new FormFragment();
        Bundle args = new Bundle();
        // The form travels as JSON (written, as it is read, without the controls' views) and is
        // parsed again in FormFragment with the custom control adapter.
        args.putString(FORM_JSON, GsonProvider.getGsonWithAdapters(null).toJson(form));
        // Prefill mappings come from the overridable hook and are written with plain Gson, while
        // FormFragment reads them with its adapter-aware Gson.
        args.putString(PREFILL_VALUE, GsonProvider.getGson().toJson(getPrefillValueMappings()));
        currentForm.setArguments(args);
        // Each shown form adds one back-stack entry, which lets onBackPressed step back one form
        // at a time.
        getSupportFragmentManager().beginTransaction()
                .replace(AppResourceIds.wizardContainer, currentForm, id)
                .addToBackStack(id)
                .commit();
    }

    @Override
    public void showLoader(String message) {
        CustomProgress.show(this, message, false);
    }

    public void startCustomDataInputActivity(CustomData customData, SelectionListener selectionListener) {
        // Subclasses that offer custom data input must override this, because the base version
        // always throws.
        throw new SuperMethodNotImplementedException(getClass().getSimpleName(), "startCustomDataInputActivity");
    }

    public void triggerSubmission(Map<String, String> submissionData) { // TODO: Check why it's parameter never used
        if (isFormWizardToggleEnabled()) {
            // The view-model path passes the originalApp default request param, which is null when
            // the hook does not supply it.
            wizardViewModel.completeWizard(this, getResources(), getWizardCompletionCallback(), getDefaultRequestParam().get("originalApp"));
        } else {
            wizardPresenter.submit();
        }
    }

    public abstract String getFormVersion();

    public interface SelectionListener {
        void selectionUpdate(String data);
    }
}
