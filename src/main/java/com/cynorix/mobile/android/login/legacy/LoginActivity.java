/*
 * Drives the main sign-in screen. onCreate builds a LoginPresenter from injected services, binds
 * its view model and the presenter into the layout, and wires the username, password and last-name
 * controls. The presenter makes the decisions. This class, as its LoginView, updates controls,
 * dialogs and the loader, and as the BiometricCallback hands a successful biometric check back to
 * it. Intent extras choose a prefilled username, a toast, a reshop cache key, link hiding, and
 * whether success opens the connected-cabin screen or home. Subclasses vary the screen mainly by
 * overriding provideViewModel, finishLogin and back handling.
 */
package com.cynorix.mobile.android.login.legacy;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.VoidCallback;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.ThemeResources;
import com.cynorix.mobile.android.basemodule.uikit.dialog.BaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.core.commons.biometric.Biometric;
import com.cynorix.mobile.android.core.commons.biometric.BiometricCallback;
import com.cynorix.mobile.android.core.commons.biometric.BiometricDialogModel;
import com.cynorix.mobile.android.core.data.oauth.LoginSharedPrefManager;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.login.LoginOmniture;
import com.cynorix.mobile.android.login.LoginViewModelProvider;
import com.cynorix.mobile.android.login.LoyaltyPromoCardInflater;
import com.cynorix.mobile.android.login.LayoutIds;
import com.cynorix.mobile.android.login.StringIds;
import com.cynorix.mobile.android.login.ViewIds;
import com.cynorix.mobile.android.login.core.LoginManager;
import com.cynorix.mobile.android.login.core.LoginUserRepository;
import com.cynorix.mobile.android.login.core.UserSessionHolder;
import com.cynorix.mobile.android.login.legacy.presenter.LoginPresenter;
import com.cynorix.mobile.android.login.view.Footer;
import com.cynorix.mobile.android.login.view.FooterClickListener;

import app.databinding.LoginBinding;
import login.ErrorDialogs;
import app.login.view.LoginView;
import com.cynorix.mobile.android.login.di.contract.LoginOutwardNavigator;
import com.cynorix.mobile.android.login.di.contract.ReshopVerificationProvider;
import preferences.SharedPreferenceStore;
import resources.CommonStrings;
import validation.LoginFormValidator;
import viewmodel.LoginViewModel2;

public class LoginActivity extends InjectableLoginActivity
        implements TextView.OnEditorActionListener, LoginView, LoginViewModelProvider, BiometricCallback {

    private LoginBinding binding;
    protected LoginPresenter loginPresenter;
    /**
     * Package-private, like the other injected fields here, so LoginActivityMembersInjector can
     * assign them before onCreate reads them.
     */
    Biometric biometric;
    LoginOutwardNavigator loginOutwardNavigator;
    FooterClickListener clickListener;
    UserSessionManager sessionManager;
    LoginManager loginService;
    ReshopVerificationProvider reshopVerificationProvider;

    /**
     * Taken from the presenter in onCreate and handed to the binding, so both work on the same
     * instance.
     */
    private LoginViewModel2 viewModel;

    private EditTextControl usernameControl;
    private CheckBox rememberCB;
    private EditTextControl passwordControl;
    private EditTextControl lastNameControl;
    private CheckBox biometricEnable;
    private LoginFormValidator loginFormValidator;
    /**
     * Reshop cache key from the launching intent, or an empty string when the extra is absent; it
     * is passed to each login call.
     */
    private String reshopCacheKey;

    ThemeResources appThemeManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first: it dispatches the context-available event that injects
        // loginService, appThemeManager and the other fields used below.
        super.onCreate(savedInstanceState);
        loginService.setInterceptors(this.appInterceptors);
        // The theme is applied before setContentView so the inflated layout uses it.
        setTheme(appThemeManager.getDefaultStyle());

        Log.d("ENV", " " + environmentsManager);
        reshopCacheKey = getIntent().hasExtra("com.cynorix.mobile.android.reshop_cacheKey")
                ? getIntent().getStringExtra("com.cynorix.mobile.android.reshop_cacheKey")
                : "";

        binding =
                DataBindingUtil.setContentView(this, LayoutIds.loginLayout);
        LoginOmniture loginOmniture = new LoginOmniture(this);
        loginOmniture.updateDeviceLanguageInfo();
        loginFormValidator = new LoginFormValidator();

        loginPresenter =
                new LoginPresenter(
                        loginOutwardNavigator,
                        loginFormValidator,
                        loginService,
                        this,
                        environmentsManager,
                        loginOmniture,
                        new LoginUserRepository(this),
                        new LoginSharedPrefManager(SharedPreferenceStore.getInstance(this)),
                        sessionManager,
                        this,
                        reshopVerificationProvider, biometric);
        viewModel = loginPresenter.getViewModel();
        binding.setViewModel(viewModel);
        binding.setPresenter(loginPresenter);
        binding.setActivity(this);
        binding.setNavigateToConnectedCabin(shouldNavigateToConnectedCabin());

        // Must follow setContentView, since it looks the controls up in the inflated layout.
        initializeViews();

        // The promo card is inflated into its Compose container only when the model shows it and
        // the intent does not hide links.
        if (viewModel.getPromoCardVisibility() == View.VISIBLE && !shouldHideLinks()) {
            ComposeView ebpComposeView =
                    (ComposeView)
                            binding.getRoot().findViewById(ViewIds.promoCardContainer);
            LoyaltyPromoCardInflater cardInflater = new LoyaltyPromoCardInflater();
            cardInflater.inflate(
                    ebpComposeView,
                    loginPresenter,
                    shouldNavigateToConnectedCabin());
        }

        // Runs once the model exists; it can only hide continue-as-guest, never show it.
        setContinueAsGuestVisibility();
        showToast(getIntent());
        prefillUserName(getIntent());
        // Called last, so the biometric prompt opens over a screen whose views and model are
        // already set up.
        initBiometric();
    }

    /**
     * Offers biometric sign-in automatically only when permission is granted, the device can
     * authenticate and the user has enabled it; if any check fails, the form is left for manual
     * entry.
     */
    private void initBiometric() {
        if (biometric.permissionGranted()
                && biometric.canAuthenticate()
                && biometric.isBiometricUserPreferenceEnabled()) {
            startBiometricLogin();
        }
    }

    /**
     * Fetches the three text controls, the remember-me and biometric checkboxes and the footer;
     * username and password listeners recompute last-name visibility when their text changes, and
     * all three inputs submit through onEditorAction.
     */
    private void initializeViews() {
        usernameControl = findViewById(ViewIds.usernameInput);
        usernameControl.setOnEditTextListener(usernameEditTextListener);

        passwordControl = findViewById(ViewIds.passwordInput);
        passwordControl.setOnEditTextListener(passwordEditTextListener);

        lastNameControl = findViewById(ViewIds.lastNameInput);
        if (togglesManager.isFeatureEnabled("name_length_change")) {
            lastNameControl.resetMaxLength();
        }
        rememberCB = findViewById(ViewIds.rememberMeCheckbox);
        biometricEnable = findViewById(ViewIds.biometricCheckbox);
        Footer footer = findViewById(ViewIds.footer);
        footer.setFooterClickListener(clickListener);


        passwordControl.setEditorActionListener(this);
        lastNameControl.setEditorActionListener(this);
        usernameControl.setEditorActionListener(this);
    }

    /**
     * Reads a boolean intent extra; no extras, a missing key or a false value all give false, so
     * links show by default.
     */
    private boolean isDeltaExperience() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("Delta Sync Experience")) {
            return bundle.getBoolean("Delta Sync Experience");
        }
        return false;

    }

    private boolean shouldHideLinks() {
        return isDeltaExperience();
    }


    @Override
    protected void onResume() {
        super.onResume();
        binding.executePendingBindings();
        // With a session already present the screen closes on resume, except when the model is in
        // reshop mode.
        if (UserSessionHolder.getInstance().hasSession() && !viewModel.isReshop()) {
            finish();
        }
    }

    @Override
    protected void applyTheme() {
        //  no ops
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showToast(intent);
        prefillUserName(intent);
    }

    @Override
    public void showLoader(String message) {
        CustomProgress.show(this, message, false);
    }

    @Override
    public void hideLoader() {
        CustomProgress.hide();
    }


    @Override
    public void setPasswordText(String password) {
        passwordControl.setText(password);
    }

    @Override
    public void setUserNameText(String smNumber) {
        usernameControl.setText(smNumber);
    }

    @Override
    public void updateUserNameOrEmailControlState(boolean isUserNameValid) {
        usernameControl.setState(isUserNameValid ? EditTextControl.STATE_VALID : EditTextControl.STATE_ERROR);
    }

    @Override
    public void updateLastNameControlState(boolean validLastName) {
        lastNameControl.setState(validLastName ? EditTextControl.STATE_VALID : EditTextControl.STATE_ERROR);
    }

    @Override
    public void updatePasswordControlState(boolean isPasswordValid) {
        passwordControl.setState(isPasswordValid ? EditTextControl.STATE_VALID : EditTextControl.STATE_ERROR);
    }

    @Override
    public void finishLogin() {
        hideLoader();
        if (loginPresenter.shouldShowBiometricPrompt(viewModel) && !biometricEnable.isChecked()) {
            displayBiometricLoginPrompt((dialogInterface, i) -> {
                loginPresenter.updateBiometricPromptState(true);
                finishBiometricLoginPrompt();
            });
        } else {
            finishBiometricLoginPrompt();
        }
    }

    /**
     * On the connected-cabin path the activity stays open behind the next screen and
     * continue-as-guest is shown again; otherwise it opens home and finishes.
     */
    public void finishBiometricLoginPrompt() {
        if (shouldNavigateToConnectedCabin()) {
            loginOutwardNavigator.navigateToMiriVik(this);
            viewModel.setContinueAsGuestVisible(true);
        } else {
            loginOutwardNavigator.navigateToHome(this);
            finish();
        }
    }

    /**
     * True only when the launching intent carries the navigate-to-login extra set to true; a
     * missing bundle or key gives false.
     */
    private boolean shouldNavigateToConnectedCabin() {
        Bundle bundle = getIntent().getExtras();
        return bundle != null && bundle.containsKey("com.cynorix.mobile.android.navigate_to_login") && bundle.getBoolean("com.cynorix.mobile.android.navigate_to_login", false);
    }


    /**
     * Builds a dialog with a single OK button; a null listener attaches no action to it.
     */
    protected void buildAndShowDialog(String message, int titleResourceId,
                                      DialogInterface.OnClickListener listener) {
        new BaseAlertDialog.Builder(this).setTitle(titleResourceId).setMessage(message)
                .setPositiveButton(StringIds.DIALOG_OK_BUTTON, listener).show();
    }

    @Override
    public void showNoInternetConnectionMessage() {
        DialogHelper.showInfoDialog(this);
    }

    @Override
    public void displayLoginError(String errorMessage, String errorTitle, String errorCode,
                                  VoidCallback clickCallback) {
        ErrorDialogs.showErrorDialog(this, errorMessage, errorTitle, errorCode, clickCallback);
    }

    public void startBiometricLogin() {
        // Nothing is shown unless checkBiometrics passes; the result comes back through this
        // activity's BiometricCallback methods, and on success the presenter is asked to load the
        // biometric login.
        if (biometric.checkBiometrics()) {
            BiometricDialogModel model =
                    new BiometricDialogModel(
                            getString(StringIds.BIOMETRIC_AUTH_TITLE),
                            getString(StringIds.BIOMETRIC_PROMPT_DESCRIPTION),
                            "",
                            getString(StringIds.CANCEL_BIOMETRIC_ENABLE),
                            false,
                            false);
            biometric.getBiometricPromptInfo(this, model, this);
        }
    }

    private void displayBiometricLoginPrompt(final DialogInterface.OnClickListener listener) {
        buildAndShowDialog(
                getString(StringIds.BIOMETRIC_INFO_MESSAGE),
                (StringIds.BIOMETRIC_LOGIN_TITLE),
                listener);
    }

    @Override
    public void onAuthenticationError(int errMsgId, @NonNull CharSequence errString) {

    }

    @Override
    public void onAuthenticationSucceeded() {
        loginPresenter.loadBiometricLogin(this);
    }

    @Override
    public void onAuthenticationFailed() {

    }

    @Override
    public void showCancelDialog() {
    }

    @Override
    public void setLastNameControl(String lastName) {
        lastNameControl.setText(lastName);
    }

    @Override
    public void setErrorOnUserNameOrEmailField(String userNameOrEmail, boolean isValid) {
        if (isValid) {
            usernameControl.setText(userNameOrEmail);
        }
        usernameControl.setState(isValid ? EditTextControl.STATE_VALID : EditTextControl.STATE_ERROR);
    }

    @Override
    public void showVerifyAccountErrorDialog(NetworkError error) {
        //no operation
    }

    @Override
    public void showBiometricLoginError() {
        // Uses a fresh NetworkError, so the dialog shows that class's default title and message
        // rather than details of this failure.
        NetworkError networkError = new NetworkError();
        DialogHelper.showMessageDialog(this, networkError.getErrorMessage(getResources()), networkError.getErrorTitle(getResources()), CommonStrings.ERROR_DIALOG_BUTTON, null);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Ignores actions from an empty field; otherwise the presenter decides from all three
        // values and the action id whether to submit.
        if (!TextUtils.isEmpty(view.getText().toString())) {
            String userName = usernameControl.getText();
            String password = passwordControl.getText();
            String ln = lastNameControl.getText();
            boolean canSubmitForm = loginPresenter.shouldSubmitOnAction(userName, password, ln, actionId);

            // Email-style usernames must also pass email validation before the form is submitted.
            if (loginPresenter.isEmailInput(userName)) {
                canSubmitForm = canSubmitForm && loginFormValidator.validateEmail(userName);
            }

            // Validation has already happened here, so the login is sent with the bypass flag set;
            // a true return consumes the editor action, and false leaves default handling to the
            // keyboard.
            if (canSubmitForm) {
                doLogin(true);
            }

            return canSubmitForm;
        }
        return false;
    }

    /**
     * Collects the form and both checkbox states and hands them to the presenter with the reshop
     * cache key; the flag is true from the keyboard path, which already validated, and false from
     * the login button.
     */
    private void doLogin(boolean byPassValidationCheck) {
        String userName = usernameControl.getText();
        String ln = lastNameControl.getText();
        String password = passwordControl.getText();

        boolean saveUserName = rememberCB.isChecked();

        loginPresenter.login(byPassValidationCheck, userName, ln, password, saveUserName,
                biometricEnable.isChecked(), this, reshopCacheKey);
    }

    /**
     * The TOAST_MESSAGE extra must hold a string resource id; an id with no matching resource
     * makes getString throw.
     */
    private void showToast(Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle != null && bundle.containsKey("TOAST_MESSAGE")) {
            int toastResId = bundle.getInt("TOAST_MESSAGE");
            Toast.makeText(getApplicationContext(), getResources().getString(toastResId), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLoginClicked() {
        doLogin(false);
    }

    @Override
    public void onContinueAsGuestPurchaseMilesClicked() {
        finishLogin();
    }

    @Override
    public void onInfoIconClicked() {
        // Shows the biometric info dialog with no listener, so OK does nothing beyond the dialog
        // itself.
        displayBiometricLoginPrompt(null);
    }

    /**
     * Each listener pairs the changed text with the other field's current text, so last-name
     * visibility is always computed from both values.
     */
    private final EditTextControl.OnEditTextListener usernameEditTextListener = text ->
            setLastNameVisibility(text.toString(), passwordControl.getText());

    private final EditTextControl.OnEditTextListener passwordEditTextListener = text -> setLastNameVisibility(usernameControl.getText(), text.toString());

    /**
     * The last-name field appears only when the presenter reports the username and password as
     * invalid credentials, and is GONE, taking no layout space, otherwise.
     */
    private void setLastNameVisibility(String userName, String password) {
        int visibility = loginPresenter.hasInvalidCredentials(userName, password) ? View.VISIBLE : View.GONE;
        viewModel.setLastNameVisibility(visibility);
    }


    @Override
    public void onViewEbpClicked() {
        // The target activity is looked up by class name at runtime; if it cannot be loaded,
        // nothing opens.
        try {
            startActivity(new Intent(this, Class.forName("com.cynorix.mobile.android.minimalebp.ui.MinimalEbpListActivity")));
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * The username is always overwritten, with null when the extra is absent, and the password is
     * always cleared; only when no number is supplied does the presenter load a saved username.
     */
    private void prefillUserName(Intent intent) {
        String skyMiles = intent.getStringExtra("SKYMILES_NUMBER");

        setUserNameText(skyMiles);
        setPasswordText("");
        if (StringUtils2.isNullOrEmpty(skyMiles)) {
            loginPresenter.loadSessionUserName();
        }
    }

    private void setContinueAsGuestVisibility() {
        if (shouldNavigateToConnectedCabin() || shouldHideLinks()) {
            viewModel.setContinueAsGuestVisible(false);
        }
    }


    @NonNull
    @Override
    public LoginViewModel2 provideViewModel() {
        boolean isEbpEnabled = togglesManager.isFeatureEnabled("minimal_ebp");
        LoginViewModel2 model = new LoginViewModel2(getResources(), false, true,
                getString(StringIds.SIGN_IN_LINK_STRING), biometric, isEbpEnabled);
        model.setContinueAsGuestVisible(true);
        model.setShowLinks(false);
        return model;
    }
}
