package presenter;

import android.content.res.Resources;

import com.cynorix.form.builder.WizardHost;
import com.cynorix.form.builder.gson.FormControlAdapter;
import com.cynorix.form.builder.model.FormControl;
import com.cynorix.form.builder.model.FormErrorListener;
import com.cynorix.form.builder.model.FormTracking;
import com.cynorix.form.builder.model.Wizard;
import com.cynorix.form.builder.network.FormWizardService;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.baggage.WizardFlowHandler;
import com.cynorix.mobile.android.skyMilesEnrollment.EnrollmentWizardCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import app.form.FormView;
import app.form.WizardDismissHandler;
import app.tracking3.TrackingHelper;
import app.web.WebViewLauncher;
import controldata.ControlDataHandler;
import formcache.FormCacheData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import json.GsonProvider;
import logging.Logger2;
import toggles.FeatureFlagChecker;

/**
 * Runs a server-driven form wizard (the flow used while the zulu_form_wizard toggle is off): loads
 * the wizard from the wizard service, shows its forms one by one as the flow handler chooses,
 * merges every form's answers into one map and finally submits them, handing the outcome to the
 * completion callback. Control state is cached per form and control position.
 */
public class WizardPresenter {

    private static final String TAG = WizardPresenter.class.getSimpleName();

    private final FormView formView;
    private final FormWizardService wizardService;
    private final WizardFlowHandler flowHandler;
    private final WizardDismissHandler dismissHandler;
    private final WizardHost wizardHost;
    private final TrackingHelper trackingHelper;
    private final ControlDataHandler controlDataHandler;
    private final Resources resources;
    private final Map<String, String> defaultRequestParams;
    private final Map<String, String> apiDataForBody;
    private final boolean inReview;
    private final WebViewLauncher webViewLauncher;
    private final FeatureFlagChecker togglesManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /** Answers of every form so far; a later form's value replaces an earlier one of the same key. */
    private final Map<String, String> formData = new HashMap<>();

    private Wizard wizard;
    private FormErrorListener completionCallback;
    /** -1 stands for the last form. */
    private int currentFormIndex = 0;

    public WizardPresenter(FormView formView, FormWizardService wizardService, WizardFlowHandler flowHandler,
                           WizardDismissHandler dismissHandler, WizardHost wizardHost, TrackingHelper trackingHelper,
                           ControlDataHandler controlDataHandler, Resources resources,
                           Map<String, String> defaultRequestParams, Map<String, String> apiDataForBody,
                           boolean inReview, WebViewLauncher webViewLauncher, FeatureFlagChecker togglesManager) {
        this.formView = formView;
        this.wizardService = wizardService;
        this.flowHandler = flowHandler;
        this.dismissHandler = dismissHandler;
        this.wizardHost = wizardHost;
        this.trackingHelper = trackingHelper;
        this.controlDataHandler = controlDataHandler;
        this.resources = resources;
        this.defaultRequestParams = defaultRequestParams;
        this.apiDataForBody = apiDataForBody;
        this.inReview = inReview;
        this.webViewLauncher = webViewLauncher;
        this.togglesManager = togglesManager;
    }

    /** Loads the wizard (sending the default request parameters) and shows its first form. */
    public void start(Map<String, Class<? extends FormControl>> customControls, FormErrorListener completionCallback,
                      String flow) {
        this.completionCallback = completionCallback;
        formView.showLoader(resources.getString(ResourceIds3.loading));
        disposables.add(wizardService.submit(defaultRequestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> onWizardLoaded(body.string(), customControls, flow), this::onWizardFailed));
    }

    private void onWizardLoaded(String json, Map<String, Class<? extends FormControl>> customControls, String flow) {
        formView.hideLoader();
        Map<Type, Object> adapters = new HashMap<>();
        adapters.put(FormControlAdapter.TYPE_TOKEN, new FormControlAdapter(customControls));
        wizard = GsonProvider.getGsonWithAdapters(adapters).fromJson(json, Wizard.class);
        if (wizard == null || wizard.getForms() == null || wizard.getForms().isEmpty()) {
            onWizardFailed(null);
            return;
        }
        // In review the flow handler may reshape the wizard before anything is shown.
        if (inReview && flow != null && !flow.isEmpty()) {
            wizard = flowHandler.modifyFlow(flow, new HashMap<>(), wizard);
        }
        if (wizard.getWizardDismissAlert() != null) {
            dismissHandler.enableWizardDismiss(wizard.getWizardDismissAlert());
        }
        currentFormIndex = 0;
        formView.showForm(wizard.getForms().get(0));
        trackFormEnd();
    }

    private void onWizardFailed(Throwable error) {
        if (error != null) {
            Logger2.logError(TAG, error);
        }
        formView.hideLoader();
        formView.showError(null, resources.getString(ResourceIds3.genericErrorMessage), true);
    }

    /** The loaded wizard (null until it has loaded). */
    public Wizard getWizardData() {
        return wizard;
    }

    /**
     * Merges the current form's answers and moves on: the flow handler picks the next form, and
     * after the last form (outside review) the answers are submitted. Offline nothing changes.
     */
    public void navigate(Map<String, String> submissionData) {
        if (!formView.isOnline()) {
            formView.showError(null, resources.getString(ResourceIds3.genericErrorMessage), false);
            return;
        }
        if (submissionData != null) {
            formData.putAll(submissionData);
        }
        trackFormStart();
        if (inReview || currentFormIndex == -1 || currentFormIndex < wizard.getForms().size() - 1) {
            currentFormIndex = flowHandler.findNextForm(currentFormIndex, formView, formData, wizard);
            trackFormEnd();
        } else {
            submit();
        }
    }

    /** The flow handler picks the previous form. */
    public void goBack() {
        if (wizard != null) {
            currentFormIndex = flowHandler.handleBackNavigation(currentFormIndex, formView, formData, wizard);
        }
    }

    /**
     * Sends every answer (with the host's extra body data) to the wizard service; the completion
     * callback gets the service's answer with the answers. Without a submit action the answers go
     * straight to the callback; a failed submission shows the generic error and stays on the form.
     */
    public void submit() {
        if (completionCallback instanceof EnrollmentWizardCallback) {
            ((EnrollmentWizardCallback) completionCallback).mfaEnabled =
                    togglesManager.isFeatureEnabled("mfa_account_recovery");
        }
        if (wizard == null || wizard.getSubmitAction() == null) {
            completionCallback.showErrors("", formData);
            return;
        }
        Map<String, String> body = new HashMap<>(formData);
        if (apiDataForBody != null) {
            body.putAll(apiDataForBody);
        }
        String loaderMessage = wizard.getSubmitAction().getApi() != null
                ? wizard.getSubmitAction().getApi().getLoaderMessage() : null;
        formView.showLoader(loaderMessage != null ? loaderMessage : resources.getString(ResourceIds3.loading));
        disposables.add(wizardService.submit(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    formView.hideLoader();
                    completionCallback.showErrors(response.string(), formData);
                }, error -> {
                    // As in the new wizard flow, a failed submission keeps the user on the form.
                    Logger2.logError(TAG, error);
                    formView.hideLoader();
                    formView.showError(null, resources.getString(ResourceIds3.genericErrorMessage), false);
                }));
    }

    public void cacheControlDataBundle(int controlIndex, FormCacheData data) {
        controlDataHandler.saveData(currentFormIndex, controlIndex, data);
    }

    public FormCacheData getDataBundle(int controlIndex) {
        return controlDataHandler.loadData(currentFormIndex, controlIndex);
    }

    public void goToPrivacyPolicy() {
        webViewLauncher.launch(WebViewLauncher.PRIVACY_POLICY);
    }

    private int trackedIndex() {
        return currentFormIndex == -1 ? wizard.getForms().size() - 1 : currentFormIndex;
    }

    private void trackFormStart() {
        int index = trackedIndex();
        if (index < 0 || index >= wizard.getForms().size()) {
            return;
        }
        FormTracking tracking = wizard.getForms().get(index).getTracking();
        if (tracking != null && tracking.getChannel() != null && tracking.getTrackingActions() != null
                && tracking.getTrackingActions().getNavigate() != null) {
            trackingHelper.trackChannelAction(tracking.getChannel(), tracking.getTrackingActions().getNavigate());
        }
    }

    private void trackFormEnd() {
        int index = trackedIndex();
        if (index < 0 || index >= wizard.getForms().size()) {
            return;
        }
        FormTracking tracking = wizard.getForms().get(index).getTracking();
        if (tracking != null && tracking.getChannel() != null && tracking.getTrackingState() != null
                && tracking.getTrackingState().getPage() != null) {
            trackingHelper.trackPageView(tracking.getChannel(), tracking.getTrackingState().getPage());
        }
    }
}
