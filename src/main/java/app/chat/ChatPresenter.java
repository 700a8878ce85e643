/*
 * Sends a chat request for a phone number and reports the outcome to a view. startChat strips a
 * leading plus from the country code, normalizes the number, builds a request body and sends it
 * through ChatManager on an IO thread, delivering the result to the view on the main thread.
 * Profile names, loyalty number and membership level go into the body only when a session is
 * available and a stored profile has a customer; otherwise those fields are blank. A volatile flag
 * allows one send at a time, and dispose() cancels the held subscriptions.
 */
package app.chat;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import chatview.ChatView;
import com.cynorix.form.builder.model.DropDownData;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.exceptions.DuplicateRequestException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.chat.ChatOmniture;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.services.bean.chat.CallerInfo;
import com.cynorix.mobile.services.bean.chat.ChatRequestBody;
import com.cynorix.mobile.services.bean.chat.ChatResponseBody;
import com.cynorix.mobile.services.bean.itineraries.LoyaltyAccount;
import com.cynorix.mobile.services.bean.profile.Customer;
import com.cynorix.mobile.services.bean.profile.Phone;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponseWrapper;
import com.cynorix.mobile.services.manager.ChatManager;

import dropdown.DropDownDataProvider;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import json.GsonProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import networkerror.NetworkErrorParser;

import java.util.ArrayList;
import java.util.List;

public class ChatPresenter {

    protected final ChatView navigator;
    protected final DropDownDataProvider dataSource;
    private final ChatOmniture chatSession;
    /**
     * Null until setProfileResponse runs; getPrimaryPhone needs it set, while buildProfileRequest
     * falls back to the anonymous body when it is null.
     */
    protected RetrieveProfileResponse profileResponse;
    /**
     * Descriptor sent beside the external customer ID in every request, signed in or not; the
     * five-argument constructor replaces this default.
     */
    private String skymilesLabel = "SkyMiles Number";
    private final CompositeDisposable disposables = new CompositeDisposable();
    private UserSessionManager userSessionManager;
    // Set while a chat request is in flight so repeated submits are ignored.
    private volatile boolean sending = false;

    public ChatPresenter(ChatView navigator, DropDownDataProvider dataSource, ChatOmniture chatSession,
                         UserSessionManager userSessionManager) {
        this.navigator = navigator;
        this.dataSource = dataSource;
        this.chatSession = chatSession;
        this.userSessionManager = userSessionManager;
    }

    public ChatPresenter(ChatView navigator,
                         DropDownDataProvider dataSource,
                         ChatOmniture chatSession,
                         String skymilesLabel,
                         UserSessionManager userSessionManager) {
        // Chains to the four-argument constructor first, so the only difference is the descriptor
        // label.
        this(navigator, dataSource, chatSession, userSessionManager);
        this.skymilesLabel = skymilesLabel;
    }

    /**
     * Anonymous body: names and external ID are blank and caller info is two empty strings, so
     * only the label, the number and the send time in epoch milliseconds carry values.
     */
    private ChatRequestBody buildDefaultRequest(String countryCode, String phoneNumber) {
        return new ChatRequestBody.Builder()
                .customerCountryCode(countryCode)
                .customerPhoneNumber(phoneNumber)
                .firstName("")
                .lastName("")
                .externalCustomerId("")
                .externalCustomerIdDescriptor(skymilesLabel)
                .callerInfo(anonymousCallerInfo())
                .beginTimeStamp(String.valueOf(System.currentTimeMillis()))
                .build();
    }

    private ChatRequestBody buildProfileRequest(String countryCode, String phoneNumber) {
        // A missing profile and a profile without a customer both lead to the anonymous body, even
        // when a session is available.
        Customer customer = profileResponse != null ? profileResponse.getCustomer() : null;

        return customer == null ?
                buildDefaultRequest(countryCode, phoneNumber) :
                new ChatRequestBody.Builder()
                        .customerCountryCode(countryCode)
                        .customerPhoneNumber(phoneNumber)
                        .firstName(customer.getFirstName())
                        .lastName(customer.getLastName())
                        .externalCustomerId(customer.getLoyaltyAccount().getSkymilesNumber())
                        .externalCustomerIdDescriptor(skymilesLabel)
                        .callerInfo(buildCallerInfo(customer.getLoyaltyAccount()))
                        .beginTimeStamp(String.valueOf(System.currentTimeMillis()))
                        .build();
    }

    private CallerInfo buildCallerInfo(LoyaltyAccount loyaltyAccount) {
        return new CallerInfo(loyaltyAccount.getSkymilesNumber(),
                loyaltyAccount.getMembershipStatusInfo().getMembershipLevel());
    }

    private CallerInfo anonymousCallerInfo() {
        return new CallerInfo("", "");
    }

    /**
     * A new observer is made for each send; both callbacks clear the sending flag so the next
     * startChat call is not ignored.
     */
    private DisposableSingleObserver<ChatResponseBody> createResponseObserver() {
        return new DisposableSingleObserver<ChatResponseBody>() {

            @Override
            public void onSuccess(ChatResponseBody response) {
                navigator.showStatusResult(response);
                sending = false;
            }

            @Override
            public void onError(Throwable e) {
                // A DuplicateRequestException shows nothing and tracks nothing; only the flag
                // reset below runs.
                if (!(e instanceof DuplicateRequestException)) {
                    Optional<NetworkError> networkError = NetworkErrorParser.resolve(e);
                    if (networkError.isPresent()) {
                        NetworkError error = networkError.get();
                        navigator.showError(error);
                        // Only the two listed codes are tracked; any other parsed error is still
                        // shown to the user but produces no tracking call.
                        switch (error.getErrorCode()) {
                            case "MOB5001":
                                chatSession.trackGenericError();
                                break;
                            case "MOB5002":
                                chatSession.trackInvalidMobileNumberError();
                                break;
                        }
                    } else {
                        // When no network error can be parsed from the throwable, a generic
                        // message is shown and tracked as a generic error.
                        navigator.showGenericError();
                        chatSession.trackGenericError();
                    }
                }
                // Placed after every branch so each error path, including a duplicate request,
                // releases the flag.
                sending = false;
            }
        };
    }

    public ChatRequestBody buildChatRequest(String countryCode, String phoneNumber) {
        // The choice rests only on the session manager; a stored profile without an available
        // session still gives the anonymous body.
        return userSessionManager.isUserSessionAvailable() ?
                buildProfileRequest(countryCode, phoneNumber) :
                buildDefaultRequest(countryCode, phoneNumber);

    }

    public void dispose() {
        disposables.dispose();
    }

    public void startChat(String countryCode, String phoneNumber) {
        if (sending) {
            return;
        }
        sending = true;
        // For example "+1" becomes "1" and "(212) 555-0100" becomes "2125550100" before either
        // goes into the request.
        String first = stripPlus(countryCode);
        String second = normalizePhone(phoneNumber);
        // singleOrError yields a Single that fails unless exactly one item arrives; work runs on
        // the IO scheduler and the callbacks on the main thread, so the view is touched only
        // there, and adding to disposables lets dispose() cancel the call.
        disposables.add(ChatManager.create(navigator.getViewContext())
                .sendChatMessage(buildChatRequest(first, second)).singleOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createResponseObserver()));
    }

    public boolean isPhoneValid(String phoneNumber, String countryCode) {
        // Validates the normalized form; formatNumberToE164 returns null when the number cannot be
        // put in E.164 form for the given country, which counts as invalid.
        return PhoneNumberUtils.formatNumberToE164(normalizePhone(phoneNumber), countryCode) != null;
    }

    public String getPrimaryPhone() {
        // Requires setProfileResponse to have stored a profile with a customer first.
        ArrayList<Phone> phones = profileResponse.getCustomer().getPhones();
        String areaCode;
        String phone = "";
        if (!CollectionUtils2.isEmpty(phones)) {
            // Only the first phone is read: area code "212" and number "5550100" give
            // "2125550100", a null area code gives the number alone, and a null number gives "".
            Phone phoneObj = phones.get(0);
            areaCode = phoneObj.getAreaCode();
            String phoneNumber = phoneObj.getPhoneNumber();

            if (areaCode != null && phoneNumber != null) {
                return areaCode + phoneNumber;
            }
            if (areaCode == null && phoneNumber != null) {
                return phoneNumber;
            }
        }
        return phone;
    }

    public String normalizePhone(String phoneNumber) {
        // normalizeNumber drops separators such as spaces, dashes and parentheses, keeping digits
        // and a leading plus.
        return PhoneNumberUtils.normalizeNumber(phoneNumber);
    }

    public String stripPlus(String countryCode) {
        // Null or empty input gives "" rather than failing on charAt.
        if (TextUtils.isEmpty(countryCode)) {
            return "";
        }

        // Only one leading plus is removed, so "++1" becomes "+1" and "44" is returned unchanged.
        return countryCode.charAt(0) == '+' ? countryCode.substring(1) : countryCode;
    }

    public List<DropDownData> getDropDownData() {
        return dataSource.getData();
    }

    public void requestProfile(String firstName) {
        // With a session the view fetches the profile, passing false and the first name; without
        // one it goes straight to rendering the phone number.
        if (userSessionManager.isUserSessionAvailable()) {
            navigator.executeProfileRequest(false, firstName);
        } else {
            navigator.renderPhoneNumber(firstName);
        }
    }

    public void setProfileResponse(String profileResponse) {
        // Parses the JSON into the wrapper and keeps only its inner profile response, which later
        // request building and getPrimaryPhone read.
        RetrieveProfileResponseWrapper response = GsonProvider.getGson()
                .fromJson(profileResponse, RetrieveProfileResponseWrapper.class);
        this.profileResponse = response.getRetrieveProfileResponse();
    }

    /**
     * The two web-view openers differ only in the fixed number they pass to the view.
     */
    public void openWebView() {
        navigator.navigateToWebView(26);
    }

    public void openWebViewAlt() {
        navigator.navigateToWebView(104);
    }


    /**
     * Only records the phone-number entry page event on the chat tracker; nothing is reloaded.
     */
    public void retryContent() {
        chatSession.trackPhoneNumberEntryPage();
    }

    /**
     * Only records the submit action event; no content is refreshed here.
     */
    public void refreshContent() {
        chatSession.trackSubmitAction();
    }

    /**
     * Only records the invalid number tracking event; nothing is cleared here.
     */
    public void clearContent() {
        chatSession.trackInvalidUsNumberError();
    }
}
