/*
 * Shows a screen where the user picks a country calling code, types a phone number and submits it
 * to start a chat, and places a result fragment in a child container on success. onCreate builds
 * the request executor, the tracking wrapper and a ChatPresenter before any view exists.
 * onCreateView then sets up the error label, the phone field with its country spinner, the submit
 * button and the footer links, in that order. Submission goes to LiveChatViewModel or to the
 * presenter, chosen on each call by the zulu_live_person_android toggle, and results come back
 * through the ChatView callbacks or the observed UI state. Field text, error, spinner position and
 * button state are saved in onSaveInstanceState and read back by the setup methods.
 */
package com.cynorix.mobile.android.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.chat.ChatPresenter;
import app.databinding.FragmentChatInitiationBinding;

import com.cynorix.apiclient.SpiceRequestExecutor;
import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.form.builder.DropDownAdapter;
import com.cynorix.form.builder.model.DropDownData;
import com.cynorix.form.builder.model.DropDownOption;
import com.cynorix.mobile.android.AppLayouts;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.AppStrings;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.chat.viewmodel.LiveChatViewModel;
import com.cynorix.mobile.android.chat.viewmodel.LiveChatViewModelFactory;
import com.cynorix.mobile.android.core.domain.livechat.LiveChatDataSource;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.profile.apiclient.ProfileRequest;
import com.cynorix.mobile.android.profile.repository.CountryCodeRepository;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.chat.ChatResponseBody;

import java.util.List;

import chatview.ChatView;

import livechat.result.LiveChatResult;

import keyboard.KeyboardHelper;

import com.cynorix.form.builder.viewdata.CountryPhoneCodeDataProvider;

public class ChatInitiationFragment extends Hilt_ChatInitiationFragment implements ChatView {

    private static final boolean BARCODE_NOT_REQUIRED = false;
    /**
     * Bundle keys written by onSaveInstanceState and read back by setupError,
     * setupCountryCodeDropdown, setupPhoneNumberAndCountryCode and setupSubmitButton.
     */
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String SPINNER_INDEX = "spinnerIndex";
    public static final String ERROR = "error";
    public static final String SUBMIT_BUTTON_ENABLED = "submitButtonEnabled";

    /**
     * Protected so a subclass can replace it after super.onCreate, as FlavorChatInitiationFragment
     * does.
     */
    protected ChatPresenter chatInitiationPresenter;

    protected Spinner dropdown;
    private Button submit;
    private EditTextControl phoneNumber;
    private TextView error;
    /**
     * Only one formatter is attached to the phone field at a time; addTextChangedListener swaps it
     * whenever the country changes.
     */
    protected PhoneNumberFormattingTextWatcher phoneNumberFormattingTextWatcher;
    private SpiceRequestExecutor unboundSpiceApiClient;
    private ChatOmniture chatOmniture;
    /**
     * The option last chosen in the spinner; sendChatRequest reads its option value for validation
     * and its code for sending.
     */
    private DropDownOption currentCountryCodeData;
    protected FragmentChatInitiationBinding fragmentChatInitiationBinding;

    private LiveChatViewModel liveChatViewModel;

    /**
     * Must be set before onCreate runs, because onCreate hands it to the presenter.
     */
    UserSessionManager sessionManager;

    public static ChatInitiationFragment newInstance(){
        return new ChatInitiationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView, so the phone field, spinner, button and error label are still
        // null here on first creation.
        super.onCreate(savedInstanceState);
        unboundSpiceApiClient = new SpiceRequestExecutor(getActivity());
        chatOmniture = new ChatOmniture(new TrackingContext(getActivity().getApplication()));
        chatInitiationPresenter = new ChatPresenter(this, new CountryPhoneCodeDataProvider(new CountryCodeRepository(getContext())), chatOmniture, sessionManager);
        chatInitiationPresenter.retryContent();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order of the setup calls matters: the error label and phone field must exist before
        // the spinner listener and text watcher use them, and setupSubmitButton reads the phone
        // text.
        fragmentChatInitiationBinding = DataBindingUtil.inflate(inflater, AppLayouts.fragment_chat_initiation, container, false);
        setupError(savedInstanceState);
        setupPhoneNumberAndCountryCode(savedInstanceState);
        setupSubmitButton(savedInstanceState);
        setupFooterLinks();
        // The live chat view model exists only if the toggle was on when the view was created;
        // sendChatRequest checks the same toggle again before using it.
        if(togglesManager.isFeatureEnabled("zulu_live_person_android")) {
            setUpLiveChatViewModelAndObservers();
        }
        return fragmentChatInitiationBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter's resources together with the view.
        chatInitiationPresenter.dispose();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Reads the four views directly, so it needs a created view; each saved value is restored
        // by its matching setup method.
        outState.putString(PHONE_NUMBER, phoneNumber.getText());
        outState.putString(ERROR, error.getText().toString());
        outState.putInt(SPINNER_INDEX, dropdown.getSelectedItemPosition());
        outState.putBoolean(SUBMIT_BUTTON_ENABLED, submit.isEnabled());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void renderPhoneNumber(String phoneNumber) {
        this.phoneNumber.setText(phoneNumber);
    }

    @Override
    public void executeProfileRequest(final boolean useSkyWagsResponse, @Nullable final String actualServerPhoneNumber) {
        // Ignores failures, which leaves the phone field as it was, and passes a successful raw
        // response to the presenter before the field is filled.
        unboundSpiceApiClient.executeRequest(new ProfileRequest(BARCODE_NOT_REQUIRED, useSkyWagsResponse, sessionManager), new StringResponseCallback() {
            @Override
            public void onFailure(ErrorResponse errorResponse) {
            }

            @Override
            public void onSuccess(String responseBody) {
                chatInitiationPresenter.setProfileResponse(responseBody);
                // A non-null number, such as the saved text after recreation, takes precedence
                // over the profile's primary phone.
                if (actualServerPhoneNumber != null) {
                    // Clearing focus around setText makes the watcher skip enabling submit and
                    // clearing the error for this programmatic change; focus is then restored if
                    // the field had it.
                    boolean isFocused = phoneNumber.hasFocus();
                    if (isFocused) {
                        phoneNumber.clearFocus();
                    }
                    phoneNumber.setText(actualServerPhoneNumber);
                    if (isFocused) {
                        phoneNumber.requestFocus();
                    }
                }
                else{
                    renderPhoneNumber(chatInitiationPresenter.getPrimaryPhone());
                }
            }
        });
    }

    @Nullable
    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void showGenericError() {
        showError(getResources().getString(AppStrings.chat_generic_error));
    }

    @Override
    public void showStatusResult(ChatResponseBody chatResponseBody) {
        replaceChatResultFragment(ChatResultFragment.newInstance(chatResponseBody));
    }

    @Override
    public void showError(NetworkError networkError) {
        showError(networkError.getErrorMessage(getResources()));
    }

    @Override
    public void navigateToWebView(int webType) {
        // webType is passed through unchanged as an extra, and the started activity decides what
        // to load.
        Intent intent = new Intent(getContext(), DeltaEmbeddedWeb.class);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, webType);
        startActivity(intent);
    }

    private void setupCountryCodeDropdown(@Nullable Bundle savedInstanceState) {
        // The presenter supplies the options, and the spinner shows them through DropDownAdapter
        // with the platform's standard dropdown row.
        List<DropDownData> dropDownData = chatInitiationPresenter.getDropDownData();
        DropDownAdapter dropDownAdapter = new DropDownAdapter(getContext(), dropDownData);
        dropDownAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        dropdown = fragmentChatInitiationBinding.getRoot().findViewById(AppResourceIds.country_code_spinner);
        dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Clears the error, then records the new option and replaces the watcher with one
                // for its region.
                resetError();
                currentCountryCodeData = (DropDownOption) dropdown.getItemAtPosition(position);
                addTextChangedListener(currentCountryCodeData);
                // Re-set the text so the newly attached watcher sees it
                phoneNumber.setText(phoneNumber.getText());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        dropdown.setAdapter(dropDownAdapter);

        // A missing saved index falls back to position 0; the spinner then reports the selection
        // through onItemSelected, which attaches the matching watcher.
        if (savedInstanceState != null && savedInstanceState.containsKey(SPINNER_INDEX)) {
            dropdown.setSelection(savedInstanceState.getInt(SPINNER_INDEX));
        } else {
            dropdown.setSelection(0);
        }
    }

    private DropDownOption getCurrentDropDownItem() {
        // The cast expects DropDownOption items; getSelectedItem returns null when nothing is
        // selected.
        return (DropDownOption) dropdown.getSelectedItem();
    }

    private void setupPhoneNumberAndCountryCode(@Nullable Bundle savedInstanceState) {
        // The field must be assigned before the spinner is set up, because the spinner's selection
        // listener writes to it.
        phoneNumber = fragmentChatInitiationBinding.getRoot().findViewById(AppResourceIds.phone_number_text_box);
        setupCountryCodeDropdown(savedInstanceState);
        // A watcher is attached at once for the current item, and the spinner's later selection
        // callback replaces it.
        currentCountryCodeData = getCurrentDropDownItem();
        addTextChangedListener(currentCountryCodeData);
        addEditorActionListener();
        // On first creation requestProfile gets null; after recreation it gets the text that was
        // saved.
        String actualServerPhoneNumber = null;
        if(savedInstanceState != null){
            actualServerPhoneNumber = savedInstanceState.getString(PHONE_NUMBER);
        }
        chatInitiationPresenter.requestProfile(actualServerPhoneNumber);
    }

    private void setUpLiveChatViewModelAndObservers(){
        liveChatViewModel = new ViewModelProvider(this, new LiveChatViewModelFactory(new LiveChatDataSource(), chatOmniture)).get(LiveChatViewModel.class);
        // The observer is bound to the view lifecycle. Each result first dismisses the progress
        // dialog shown by sendChatRequest. Success opens a ChatResultFragment with no arguments,
        // Error shows its message or the generic one when the error is null, and any other result
        // only dismisses.
        liveChatViewModel.getUiState().observe(getViewLifecycleOwner(), result -> {
            CustomProgress.dismiss();
            if(result instanceof LiveChatResult.Success){
                launchChatResultFragment();
            } else if(result instanceof LiveChatResult.Error){
                handleNetworkError(((LiveChatResult.Error) result).getError());
            }
        });
    }

    private void setupError(@Nullable Bundle savedInstanceState) {
        error = fragmentChatInitiationBinding.getRoot().findViewById(AppResourceIds.chat_initiation_error);
        // Shows the saved message only when it is non-empty; otherwise, as on first creation, the
        // label is cleared and hidden.
        if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString(ERROR))) {
            error.setText(savedInstanceState.getString(ERROR));
            error.setVisibility(View.VISIBLE);
        } else {
            resetError();
        }
    }

    private void setupFooterLinks() {
        TextView termsAndConditions = fragmentChatInitiationBinding.getRoot().findViewById(AppResourceIds.terms_and_conditions);
        // The terms link calls openWebViewAlt and the privacy link calls openWebView.
        termsAndConditions.setOnClickListener(v -> chatInitiationPresenter.openWebViewAlt());

        TextView privacyPolicy = fragmentChatInitiationBinding.getRoot().findViewById(AppResourceIds.privacy_policy);
        privacyPolicy.setOnClickListener(v -> chatInitiationPresenter.openWebView());
    }

    private void addEditorActionListener() {
        phoneNumber.setEditorActionListener((v, actionId, event) -> {
            // Only the Send action starts a request; returning false leaves the action unconsumed
            // in every case, so the keyboard's default handling still runs.
            if (EditorInfo.IME_ACTION_SEND == actionId) {
                chatInitiationPresenter.refreshContent();
                sendChatRequest();
            }
            return false;
        });
    }

    private void setupSubmitButton(@Nullable Bundle savedInstanceState) {
        submit = fragmentChatInitiationBinding.getRoot().findViewById(AppResourceIds.chat_initiation_submit);
        submit.setOnClickListener(v -> {
            chatInitiationPresenter.refreshContent();
            sendChatRequest();
        });

        // The button starts disabled when the field is empty, and a saved state then overrides it
        // either way, so a button saved as enabled is restored enabled even while the field is
        // still empty.
        if (phoneNumber.getText().isEmpty()) {
            submit.setEnabled(false);
        }

        if (savedInstanceState != null) {
            submit.setEnabled(savedInstanceState.getBoolean(SUBMIT_BUTTON_ENABLED));
        }
    }

    private void sendChatRequest() {
        // Hides the keyboard and clears the old error before validating, so a failed check shows
        // only the new message.
        hideKeyboard();
        resetError();
        // Validation uses the text as displayed, with formatting, together with the region's
        // option value.
        if (chatInitiationPresenter.isPhoneValid(phoneNumber.getText(), currentCountryCodeData.getOptionValue())) {
            if(togglesManager.isFeatureEnabled("zulu_live_person_android")) {
                CustomProgress.show(getActivity(), "", false);
                // The live path normalizes the number first, so "(404) 555-0100" is sent as
                // "4045550100", while the presenter path gets the formatted text unchanged.
                liveChatViewModel.startLiveChat(PhoneNumberUtils.normalizeNumber(phoneNumber.getText()), currentCountryCodeData.getCode());
            } else {
                chatInitiationPresenter.startChat(currentCountryCodeData.getCode(), phoneNumber.getText());
            }
        } else {
            showInvalidPhoneNumberError();
            chatInitiationPresenter.clearContent();
        }
    }

    private void handleNetworkError(NetworkError networkError) {
        if (networkError != null) {
            showError(networkError);
        } else {
            showGenericError();
        }
    }

    private void launchChatResultFragment() {
        replaceChatResultFragment(new ChatResultFragment());
    }

    public void hideKeyboard() {
        KeyboardHelper.hideKeyboard(requireActivity());
    }

    public void resetError() {
        // Empty text matters: onSaveInstanceState stores it, and setupError treats an empty string
        // as no error.
        error.setText("");
        error.setVisibility(View.GONE);
    }

    public void showError(String errorMessage) {
        error.setText(errorMessage);
        error.setVisibility(View.VISIBLE);
    }

    private void showInvalidPhoneNumberError() {
        showError(getResources().getString(AppStrings.chat_invalid_phone_number));
    }

    private void replaceChatResultFragment(ChatResultFragment chatResultFragment){
        // Puts the result in the child container under ChatResultFragment.TAG, replacing any
        // earlier result. commit runs asynchronously and must be called before state is saved,
        // otherwise FragmentManager throws IllegalStateException.
        getChildFragmentManager().beginTransaction()
        .replace(AppResourceIds.chat_result_container, chatResultFragment, ChatResultFragment.TAG)
        .commit();
    }

    private void removeTextChangedListener(){
        if(phoneNumberFormattingTextWatcher != null){
            phoneNumber.removeTextChangedListener(phoneNumberFormattingTextWatcher);
        }
    }

    private void addTextChangedListener(DropDownOption countryCodeData) {
        if(phoneNumberFormattingTextWatcher != null){
            removeTextChangedListener();
        }
        // The option value is used as the watcher's country code for formatting.
        String optionValue = countryCodeData.getOptionValue();
        phoneNumberFormattingTextWatcher = new PhoneNumberFormattingTextWatcher(optionValue) {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Formatting runs first. The submit button and the error only react to edits made
                // while the field has focus, and the button is enabled exactly when the text is
                // non-empty.
                super.onTextChanged(text, start, before, count);
                if (phoneNumber.hasFocus()) {
                    submit.setEnabled(!TextUtils.isEmpty(text));
                    resetError();
                }
            }
        };
        phoneNumber.addTextChangedListener(phoneNumberFormattingTextWatcher);
    }
}
