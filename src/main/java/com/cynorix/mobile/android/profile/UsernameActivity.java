/*
 * Lets the user add, change or delete their username. onCreate reads two feature flags, fills the
 * field with the username passed by intent and wires a UsernameViewModel whose UI states drive the
 * follow-up: a successful save or delete reloads the profile through loadProfile, and the reloaded
 * profile sends the user to the profile tab after a save or restarts the app after a delete. When
 * the airline_comms_login_info flag is off, save and delete go through legacy requests with
 * UsernameCallbacks instead. isDeleteClicked is the shared state that tells the handlers whether
 * the pending result came from a delete.
 */
package com.cynorix.mobile.android.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.core.domain.profile.ManageProfileDataSource;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.login.LogoutHelper;
import com.cynorix.mobile.android.mydelta.MyDeltaTabs;
import com.cynorix.mobile.android.profile.apiclient.AddUsernameRequest;
import com.cynorix.mobile.android.profile.apiclient.DeleteUsernameRequest;
import com.cynorix.mobile.android.profile.apiclient.ProfileRequest;
import com.cynorix.mobile.android.profile.apiclient.UpdateUsernameRequest;
import com.cynorix.mobile.android.profile.apiclient.UsernameCallbacks;
import com.cynorix.mobile.android.profile.viewmodel.ManageProfileViewModelFactory;
import com.cynorix.mobile.android.profile.viewmodel.UsernameViewModel;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.manager.ProfileManager;

import addressstate.ProfileUpdateState;
import app.analytics.AnalyticsFacade;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import resources.StringIds;
import toggles.FeatureFlagChecker;

public class UsernameActivity extends UsernameActivityBase {

    /**
     * Username from the intent; null or empty means the user has none, so saving adds rather than
     * updates.
     */
    private String existingUsername;
    /**
     * Last text read from the field by saveUsername(View), kept for updateUsernameInDB.
     */
    private String updatedUsername;
    private boolean isDeleteClicked;
    private UsernameViewModel usernameViewModel;
    /**
     * Holds the session-update subscription so onDestroy can dispose it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    public static final String USERNAME_INTENT_EXTRA = "com.cynorix.mobile.android.profile.username";

    /**
     * Set through UsernameMembersInjector; must be non-null by the time onCreate reads it.
     */
    UserSessionManager sessionManager;

    FeatureFlagChecker togglesManager;

    boolean isZuluEnabled;

    boolean isManageProfileFacadeRewriteEnabled;

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flags are read before setUpViewModelAndObservers, because the view model factory takes
        // their values.
        isZuluEnabled = togglesManager.isFeatureEnabled("zulu_facade_profile");
        isManageProfileFacadeRewriteEnabled = togglesManager.isFeatureEnabled("facade_rewrite_manageProfile");

        setContentView(ResourceIds2.usernameLayout);
        existingUsername = getIntent().getStringExtra(USERNAME_INTENT_EXTRA);
        populateUsername();

        // The delete button is shown only for an existing, non-empty username and only when
        // zulu_facade_profile is off.
        if(doesUsernameExist() && !isZuluEnabled)
            showDeleteUserButton();
        setUpViewModelAndObservers();

        AnalyticsFacade analyticsFacade = new AnalyticsFacade(this);
        analyticsFacade.trackProfileUsernamePage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

    private String getExistingUsername(){
        return this.existingUsername;
    }

    private boolean doesUsernameExist() {
        // Null and "" both count as no username.
        return existingUsername != null ? !existingUsername.isEmpty() : false;
    }

    private void populateUsername() {
        EditTextControl editTextField = (EditTextControl) findViewById(AppResourceIds.usernameField);
        editTextField.setText(getExistingUsername());
    }

    private void showDeleteUserButton() {
        View view = findViewById(AppResourceIds.deleteUsernameButton);
        view.setVisibility(View.VISIBLE);
    }

    private void setUpViewModelAndObservers() {
        // Without a user session the factory gets a null number.
        String smNumber = sessionManager.isUserSessionAvailable() ? sessionManager.getUserSession().getSmNumber() : null;
        ViewModelProvider.Factory viewModelFactory =
                new ManageProfileViewModelFactory(new ManageProfileDataSource(), smNumber, ProfileManager.create(this), isZuluEnabled, isManageProfileFacadeRewriteEnabled);
        usernameViewModel = new ViewModelProvider(this,viewModelFactory).get(UsernameViewModel.class);
        // States other than the four listed are ignored.
        usernameViewModel.getUiState().observe(this, profileUiState -> {
            if(profileUiState instanceof ProfileUpdateState.SaveSuccess) {
                handleSaveDeleteSuccess();
            } else if(profileUiState instanceof ProfileUpdateState.SaveError) {
                handleSaveDeleteError(((ProfileUpdateState.SaveError) profileUiState).getError());
            } else if(profileUiState instanceof ProfileUpdateState.GetSuccess) {
                handleGetProfileSuccess();
            } else if(profileUiState instanceof ProfileUpdateState.GetError) {
                handleGetProfileError((ProfileUpdateState.GetError) profileUiState);
            }
        });
    }

    private void handleSaveDeleteSuccess() {
        // A delete clears the cached profile and logs the delete; a save pushes the new name into
        // the session and logs the save. Either way the profile is reloaded, and its Get state
        // finishes the flow.
        if(isDeleteClicked) {
            removeUserProfileCache();
            trackDeleteUsernameSuccess();
        } else {
            updateUsernameInDB();
            AnalyticsFacade analyticsFacade = new AnalyticsFacade(this);
            analyticsFacade.trackProfileSaveUsername();
        }
        usernameViewModel.loadProfile();
    }

    private void handleGetProfileSuccess() {
        CustomProgress.dismiss();
        // After a delete the app restarts via logout; after a save the user lands on the profile
        // tab.
        if(isDeleteClicked) {
            LogoutHelper.restartAppAfterLogout(this);
        } else {
            DeltaAndroidUIUtils.navigateToMyDeltaTab(this, MyDeltaTabs.PROFILE_TAB);
        }
    }

    private void handleSaveDeleteError(NetworkError networkError) {
        CustomProgress.dismiss();
        // A null error only dismisses the progress dialog, with no message shown.
        if(networkError != null) {
            showErrorDialog(networkError.getErrorTitle(getResources()), networkError.getErrorMessage(getResources()));
            AnalyticsFacade analyticsFacade = new AnalyticsFacade(this);
            analyticsFacade.trackProfileUsernameError(networkError.getErrorMessage(getResources()));
        }
    }

    private void handleGetProfileError(ProfileUpdateState.GetError getError) {
        CustomProgress.dismiss();
        // A failed reload after a delete still restarts via logout; only after a save is the error
        // shown.
        if(isDeleteClicked) {
            LogoutHelper.restartAppAfterLogout(this);
        } else {
            showErrorDialog(getError.getTitle(), getError.getMessage());
        }
    }

    private void showErrorDialog(String title, String message) {
        // A missing title or message is replaced by the default string resource before the dialog
        // is built.
        if (message == null) {
            message = getText(StringIds.defaultErrorMessage).toString();
        }
        if (title == null) {
            title = getText(StringIds.defaultErrorTitle).toString();
        }
        ErrorResponse errorResponse = new ErrorResponse(message, title);
        DeltaAndroidUIUtils.showErrorDialog(this, errorResponse);
    }

    /**
     * Sets state 1 on the control when the name passes UsernameValidator and 2 when it fails, then
     * refreshes the control through ActivityStateCleaner.update.
     */
    private boolean validateUsername(EditTextControl editTextControl, String username) {
        boolean isValid;
        UsernameValidator validator = new UsernameValidator();
        if ((isValid = validator.isValidUsername(username))) {
            editTextControl.setState(1);
        } else {
            editTextControl.setState(2);
        }

        helpers.ActivityStateCleaner.update(editTextControl);
        return isValid;
    }

    public void updateUsernameInDB() {
        // Only runs when a username already existed, so adding a first username leaves the
        // session's name untouched. Success and failure are both only logged as Throwables, and
        // the subscription is added to compositeDisposable so it ends in onDestroy.
        if(!TextUtils.isEmpty(existingUsername)) {
            Disposable disposable = sessionManager.updateUserName(updatedUsername).subscribe(b -> ErrorLogger.log(TAG, new Throwable("Update UserName Success")), e -> ErrorLogger.log(TAG, new Throwable("Update UserName failed")));
            compositeDisposable.add(disposable);
        }
    }

    public void removeUserProfileCache() {
        // The key comes from a ProfileRequest built with the first argument true, so only the
        // profile cached under that key is removed.
        removeDataFromCache(ProfileRequest.class,
                new ProfileRequest(true, true, sessionManager).cacheKey());
    }

    public void trackDeleteUsernameSuccess() {
        AnalyticsFacade analyticsFacade = new AnalyticsFacade(this);
        analyticsFacade.trackProfileDeleteUsername();
    }

    public void removeLoaderAndNavigateToHome() {
        CustomProgress.dismiss();
        LogoutHelper.restartAppAfterLogout(this);
    }

    /**
     * Click handler for save: the raw text is kept in updatedUsername even when it fails
     * validation, and only a valid name is sent.
     */
    public void saveUsername(View view) {
        EditTextControl editTextField = (EditTextControl) findViewById(AppResourceIds.usernameField);
        updatedUsername = editTextField.getText();
        if(validateUsername(editTextField, updatedUsername)) {
            saveUsername(updatedUsername);
        }
    }

    /**
     * Click handler that asks for confirmation first; only the positive button dismisses the
     * dialog and calls the private deleteUsername().
     */
    public void deleteUsername(View view) {
        TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this);
        builder.setTitle(ResourceIds3.deleteUsernameTitle)
                .setMessage(ResourceIds3.deleteUsernameMessage)
                .setPositiveButton(ResourceIds3.deleteUsernameConfirm,
                        (dialog, which) -> {
                            DialogHelper.dismissAny(dialog);
                            deleteUsername();
                        })
                .setNegativeButton(ResourceIds3.deleteUsernameCancel,
                        (dialog, which) -> DialogHelper.dismissAny(dialog));
        builder.show();
    }

    public void cancel(View view) {
        finish();
    }

    private void saveUsername(String username) {
        String message = getResources().getString(ResourceIds3.savingUsernameMessage);
        CustomProgress.show(this, message, false);
        // The airline_comms_login_info flag picks the view-model path, which reports through the
        // observer, over the legacy requests, whose results go to UsernameCallbacks. On both paths
        // an existing username is updated and a missing one is added.
        if(togglesManager.isFeatureEnabled("airline_comms_login_info")) {
            if(doesUsernameExist()) {
                usernameViewModel.updateUsername(username);
            } else {
                usernameViewModel.addUsername(username);
            }
            // Cleared so the observer treats the coming result as a save.
            isDeleteClicked = false;
        } else {
            if (doesUsernameExist()) {
                executeRequest(new UpdateUsernameRequest(username), UsernameCallbacks.updateUsernameCallback(this));
            } else {
                executeRequest(new AddUsernameRequest(username), UsernameCallbacks.addUsernameCallback(this));
            }
        }
    }

    private void deleteUsername(){
        String message = getResources().getString(ResourceIds3.deletingUsernameMessage);
        CustomProgress.show(this, message, false);
        if(togglesManager.isFeatureEnabled("airline_comms_login_info")){
            usernameViewModel.resetUsername();
            // Set so the observer treats the coming result as a delete; the legacy branch leaves
            // it unchanged.
            isDeleteClicked = true;
        } else {
            executeRequest(new DeleteUsernameRequest(), UsernameCallbacks.deleteUsernameCallback(this));
        }
    }
}
