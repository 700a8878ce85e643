/*
 * Shows the signed-in customer's profile as a fragment that chains several loads before it renders
 * anything. A profile request goes out through the injected ProfileRequestListener. The result
 * comes back through setRetrieveProfileResponse, which starts a passport load, then a
 * secure-flight passenger load, then optionally an entertainment preferences load. A toggle picks
 * whether the secure-flight load runs through the GraphQL view model or the presenter. Paths
 * through the secure-flight and entertainment steps converge on setupProfile, which builds a
 * DefaultProfileViewModel from the fields gathered so far; displayProfile later builds and binds
 * the section renderers from it. Errors are stored by renderError and shown by showErrorLayout,
 * while refresh, the toolbar item, the retry button and a returned upgrade screen all restart the
 * chain through triggerMyProfileRequest.
 */
package com.cynorix.mobile.android.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.Layouts;
import com.cynorix.mobile.android.RawResources;
import com.cynorix.mobile.android.Strings;
import com.cynorix.mobile.android.ViewIds;
import com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.model.EntertainmentPreferences;
import com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.viewmodel.EntertainmentPreferencesViewModel;
import com.cynorix.mobile.android.basemodule.commons.util.RawResourceReader;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.view.sliding.tabs.PageVisibilityListener;
import com.cynorix.mobile.android.basemodule.viewmodel.AppStateViewModelKt;
import com.cynorix.mobile.android.core.commons.biometric.Biometric;
import com.cynorix.mobile.android.core.domain.profile.MyProfileDataSource;
import com.cynorix.mobile.android.dralavik.dorlefen.ProfileDataSource;
import com.cynorix.mobile.android.mydelta.ProfileRequestListener;
import com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.UpgradePreferenceActivity;
import com.cynorix.mobile.android.profile.apiclient.PassengerInfoClient;
import com.cynorix.mobile.android.profile.apiclient.PassengerInfoService;
import com.cynorix.mobile.android.profile.model.SecureFlightPassengerResponse;
import com.cynorix.mobile.android.profile.presenter.PassengerInfoPresenter;
import com.cynorix.mobile.android.profile.viewmodel.DefaultProfileViewModel;
import com.cynorix.mobile.android.profile.viewmodel.MyProfileViewModel;
import com.cynorix.mobile.android.profile.viewmodel.MyProfileViewModelFactory;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.android.mirivik.DrawableResources;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.passengerinfo.PassportResponse;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;

import app.analytics.AnalyticsFacade;
import profile.cards.ContactSection;
import profile.cards.CredentialsSection;
import profile.cards.EmergencyContactSection;
import profile.cards.EntertainmentPreferencesCard;
import profile.cards.ItemClickSection;
import profile.cards.LoyaltySection;
import profile.cards.OffersSection;
import profile.cards.PreferencesSection;
import profile.cards.ProfileSection;
import profile.cards.SwitchSection;
import deviceinfo.AppInfoProvider;
import deviceinfo.DeviceInfoProvider;
import entertainment.EntertainmentPreferencesServiceImpl;
import entertainment2.EntertainmentPreferencesError;
import entertainment2.IdleState;
import features.FeatureFlags;
import app.profile.graphql.ProfileGraphQlRequest;
import apiclient.ApiClientFactory;
import preferences.SharedPreferenceStore;
import entertainmentquery.EntertainmentRawIds;
import addressstate.SecureFlightState;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ProfileView so the PassengerInfoPresenter built with this fragment can drive the
 * loader, profile and error display. Implements ContentClickListener so the contact-details
 * section can route taps back through onContentClick.
 */
public class MyProfileFragment extends MyProfileFragmentBase implements PageVisibilityListener, ProfileView, ContentClickListener {

    /**
     * Intent extra key for the legacy upgrade screen's cabin upgrade list; the complimentary key
     * below is used instead when the complimentary-upgrade toggle is on.
     */
    public static final String UPGRADE_PREFERENCES = "com.cynorix.mobile.android.profile.renderer.UpgradePreference";
    public static final String COMPLIMENTARY_UPGRADE_PREFERENCES = "Complimentary_upgrade";
    /**
     * Shared-preference key under which saveDigitalIdPreferences stores the digital ID opt-in flag
     * on every resume.
     */
    public static final String DIGITAL_ID = "digital_id";

    /**
     * Rebuilt from scratch by initialize on each displayProfile call, so sections dropped by a
     * feature check are never bound.
     */
    private List<ProfileSection> renderers;
    /**
     * Null until a profile arrives, and cleared again by renderError; completedPassportApiCall and
     * failedPassportResponse check it before chaining the secure-flight load.
     */
    private RetrieveProfileResponse retrieveProfileResponse;
    /**
     * Reset to null before each new profile request and replaced with an empty PassportResponse in
     * createProfileViewModel, so the view model never receives null.
     */
    private PassportResponse passportResponse;
    private SecureFlightPassengerResponse secureFlightPassengerResponse;
    /**
     * Only ever set to true here, when a non-null secure-flight response is stored.
     */
    private boolean isSecuredPassengerData;
    private DefaultProfileViewModel profileModel;
    private View myProfileView;
    /**
     * Receives this fragment as its view, so its load callbacks land in the ProfileView overrides
     * below.
     */
    private final PassengerInfoPresenter myProfilePresenter = new PassengerInfoPresenter(this);
    private ProfileRequestListener profileRequestExecutor;
    /**
     * Copied from setRetrieveProfileResponse and forwarded to both the passport load and the
     * preferences section.
     */
    private boolean isRefreshRequest;
    /**
     * Set by renderError and read by showErrorLayout, which dereferences it, so the error layout
     * must only be shown after renderError.
     */
    private ErrorResponse profileErrorResponse;
    /**
     * Package-visible and not assigned in this class; passed as-is to the passport load.
     */
    ProfileDataSource profileDataSource;
    private EntertainmentPreferencesViewModel entertainmentPreferencesViewModel;
    private EntertainmentPreferences entertainmentPreferences;
    private MyProfileViewModel myProfileViewModel;

    /**
     * Package-visible and not assigned in this class; passed into each DefaultProfileViewModel.
     */
    Biometric biometric;
    /**
     * Created by the field initializer when the fragment object is constructed, using whatever
     * getContext() returns at that point.
     */
    SharedPreferenceStore pref = SharedPreferenceStore.getInstance(getContext());

    /**
     * Shows only the spinner; content and error views stay hidden until initialize or
     * showErrorLayout make them visible again. Needs an attached view, since each getter calls
     * getView().
     */
    public void displayLoader() {
        getLoader().setVisibility(View.VISIBLE);
        getMyProfileView().setVisibility(View.GONE);
        getErrorLayout().setVisibility(View.GONE);
    }

    /**
     * Leaves the content and error visibility as it is; initialize is what turns the content on.
     */
    @Override
    public void hideLoader() {
        getLoader().setVisibility(View.GONE);
    }

    /**
     * Rebuilds the section list from the current profileModel, then binds each section in
     * insertion order. profileModel must already have been set by createProfileViewModel.
     */
    @Override
    public void displayProfile() {
        initialize(profileModel);
        for (ProfileSection renderer : renderers) {
            renderer.bind();
        }
    }

    /**
     * Reloads the whole profile when the finishing activity returns result code 12345; any other
     * result leaves the screen unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 12345) {
            triggerMyProfileRequest();
        }
    }

    /**
     * Type 50 opens the address editor, 51 the phone editor, and 52 navigates to the email
     * destination through the shared nav controller; other values do nothing.
     */
    @Override
    public void onContentClick(int type) {
        switch (type) {
            case 50:
                startActivity(new Intent(getActivity(), ProfileAddressActivity.class));
                break;

            case 51:
                startActivity(new Intent(getActivity(), ProfilePhoneNumberActivity.class));
                break;

            case 52:
                AppStateViewModelKt.navigate(appStateViewModel.navController, "destinationProfileEmail", null, null);
                break;
        }
    }

    /**
     * Both observers use getViewLifecycleOwner(), so they are tied to this view and registered
     * again each time the view is inflated.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myProfileView = inflater.inflate(Layouts.fragment_my_profile, container, false);
        setupEntertainmentPreferencesViewModelAndObserver();
        setUpMyProfileViewModelAndObservers();
        return myProfileView;
    }

    /**
     * The factory gives the view model a fresh MyProfileDataSource and ProfileTracker. Any state
     * that is not Success, not only an explicit failure, takes the failure path.
     */
    private void setUpMyProfileViewModelAndObservers() {
        myProfileViewModel = new ViewModelProvider(this, new MyProfileViewModelFactory(new MyProfileDataSource(requireContext(), null), new ProfileTracker(requireContext()))).get(MyProfileViewModel.class);
        myProfileViewModel.getSecureFlightState().observe(getViewLifecycleOwner(), result -> {
            if (result instanceof SecureFlightState.Success) {
                setSecurePassengerResponse(((SecureFlightState.Success) result).getResponse());
            } else {
                onSecureFlightInfoFail();
            }
        });
    }

    /**
     * Adds the refresh item with id 25, the same id that onOptionsItemSelected checks.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        MenuItem item = menu.add(0, 25, 0, Strings.refresh);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        item.setIcon(DrawableResources.ic_refresh);
    }

    /**
     * The refresh item is consumed whether or not the device is online; when offline it shows an
     * info dialog instead of starting a request.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 25) {
            if (DeltaApplication.isConnectedToInternet()) {
                refresh();
            } else {
                DialogHelper.showInfoDialog(getActivity());
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the server message only when the error carries an error code. For example, a response
     * whose code is null falls back to the generic string even if it has a message.
     */
    @Override
    public void showErrorLayout() {
        View.OnClickListener profileTryAgainClickListener = profileTryAgainClickListener();
        View errorLayout = getErrorLayout();
        TextView errorCodeTextView = errorLayout.findViewById(ViewIds.error_message);
        String errorMessage = profileErrorResponse.getErrorCode() != null
                ? profileErrorResponse.getErrorMessage()
                : getString(Strings.generic_error_message);
        errorCodeTextView.setText(errorMessage);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.findViewById(ViewIds.try_again_button).setOnClickListener(profileTryAgainClickListener);
    }

    /**
     * Tracks a profile page view every time the page becomes visible, whatever pageNumber is.
     */
    @Override
    public void onPageVisible(int pageNumber) {
        new AnalyticsFacade(getActivity().getApplication()).trackViewProfilePage();
    }

    /**
     * Re-enables the options menu, refreshes once the shared profile refresh interval has elapsed,
     * and saves the digital ID flag on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(true);
        checkIfProfileNeedsToBeRefreshed();
        saveDigitalIdPreferences();
    }

    /**
     * parseBoolean gives true only for the text true, in any letter case; null or any other value
     * stores false.
     */
    private void saveDigitalIdPreferences() {
        pref.putBoolean(DIGITAL_ID, Boolean.parseBoolean(entertainmentPreferencesViewModel.preferencesHolder.getDigitalIdOptIn()));
    }

    private void checkIfProfileNeedsToBeRefreshed() {
        if (new SharedPreferenceManager(getContext()).shouldRefreshTrips(SharedPreferenceManager.RefreshInterval.REFRESH_PROFILE)) {
            refresh();
        }
    }

    /**
     * True only while the fragment has a view, so callbacks can skip UI work after the view is
     * gone.
     */
    @Override
    public boolean isAvailable() {
        return getView() != null;
    }

    /**
     * After a successful passport load, continues to the secure-flight load using the SkyMiles
     * number from the stored profile.
     */
    @Override
    public void completedPassportApiCall() {
        if (retrieveProfileResponse != null) {
            retrieveSecuredPassengerData(retrieveProfileResponse.getCustomer().getLoyaltyAccount().getSkymilesNumber());
        }
    }

    /**
     * Continues the same way as on success, so a failed passport load does not stop the profile
     * from rendering; createProfileViewModel later substitutes an empty PassportResponse.
     */
    @Override
    public void failedPassportResponse() {
        if (retrieveProfileResponse != null) {
            retrieveSecuredPassengerData(retrieveProfileResponse.getCustomer().getLoyaltyAccount().getSkymilesNumber());
        }
    }

    /**
     * Entry point for a fetched profile: clears any earlier error and starts the passport load,
     * which begins the chain towards setupProfile.
     */
    public void setRetrieveProfileResponse(RetrieveProfileResponse retrieveProfileResponse, boolean isRefreshRequest) {
        this.retrieveProfileResponse = retrieveProfileResponse;
        this.profileErrorResponse = null;
        this.isRefreshRequest = isRefreshRequest;
        retrieveData();
    }

    public void setProfileRequestExecutor(ProfileRequestListener profileRequestExecutor) {
        this.profileRequestExecutor = profileRequestExecutor;
    }

    /**
     * Does nothing until setProfileRequestExecutor has been called. Otherwise it drops the old
     * passport so it is not reused, then calls the executor with true.
     */
    private void executeProfileRequest() {
        if (profileRequestExecutor != null) {
            passportResponse = null;
            profileRequestExecutor.executeProfileRequest(true);
        }
    }

    /**
     * createProfileViewModel must run before onPassengerInfoLoaded, so profileModel reflects the
     * latest responses when the presenter reacts.
     */
    private void setupProfile() {
        createProfileViewModel();
        myProfilePresenter.onPassengerInfoLoaded();
    }

    /**
     * Returns without building anything when the fragment is detached, leaving profileModel as it
     * was.
     */
    private void createProfileViewModel() {
        if (getActivity() == null)
            return;
        if (passportResponse == null) {
            passportResponse = new PassportResponse();
        }
        profileModel = new DefaultProfileViewModel(retrieveProfileResponse, passportResponse, isSecuredPassengerData, getActivity(), biometric, entertainmentPreferences);
    }

    /**
     * Each optional section is added only when its feature or data check passes; otherwise its
     * container is hidden so no empty card shows.
     */
    private void initialize(DefaultProfileViewModel viewModel) {
        getMyProfileView().setVisibility(View.VISIBLE);
        renderers = new ArrayList<>();
        renderers.add(new ContactSection(myProfileView, viewModel.getCustomerSummary(), getSecureFlightInfoViewClickListener()));
        renderers.add(new ItemClickSection(myProfileView, viewModel.getContactDetails(), this));

        if (viewModel.getVisibility() == View.VISIBLE) {
            renderers.add(new PreferencesSection(myProfileView, viewModel.getPreferences(), isRefreshRequest, upgradePreferenceClickListener()));
        }

        renderers.add(new EmergencyContactSection(myProfileView, viewModel.getEmergencyContact()));
        renderers.add(new OffersSection(myProfileView, viewModel.getContactReasons()));

        if (viewModel.hasLoyaltyFeature(new FeatureFlags())) {
            renderers.add(new LoyaltySection(getActivity(), myProfileView, viewModel.getBusinessTrip()));
        } else {
            myProfileView.findViewById(ViewIds.loyalty_section).setVisibility(View.GONE);
        }

        if (viewModel.hasLoginInfoFeature(new FeatureFlags())) {
            renderers.add(new CredentialsSection(myProfileView, viewModel.getUsername()));
        } else {
            myProfileView.findViewById(ViewIds.credentials_section).setVisibility(View.GONE);
        }

        if (viewModel.isBiometricAvailable()) {
            renderers.add(new SwitchSection(myProfileView, viewModel.getBiometric()));
        } else {
            myProfileView.findViewById(ViewIds.biometric_section).setVisibility(View.GONE);
        }
        // The entertainment card depends on the smart_ife toggle, not on
        // entertainmentPreferencesViewModel.isEnabled(), which gates the fetch instead.
        if (togglesManager.isFeatureEnabled("smart_ife")) {
            renderers.add(new EntertainmentPreferencesCard(myProfileView, viewModel.getEntertainmentPreferences()));
        } else {
            myProfileView.findViewById(ViewIds.entertainment_preferences_section).setVisibility(View.GONE);
        }

        // Set again on every initialize, replacing the previous listener.
        myProfileView.findViewById(ViewIds.other_skymiles_requests).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToOtherSkyMilesRequests();
            }
        });
    }

    /**
     * The toggle is read at click time, so the screen opened follows its current value. Both paths
     * copy the list into an ArrayList, as the Parcelable list extra needs, use request code 12345,
     * and need retrieveProfileResponse to be non-null when tapped.
     */
    @NonNull
    private View.OnClickListener upgradePreferenceClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (togglesManager.isFeatureEnabled("airline_ui_complimentary_upgrade")) {
                    Intent intent = new Intent(getActivity(), UpgradePreferenceActivity.class);
                    intent.putParcelableArrayListExtra(COMPLIMENTARY_UPGRADE_PREFERENCES, new ArrayList<>
                            (retrieveProfileResponse.getUpgradePreferences()));
                    startActivityForResult(intent, 12345);
                } else {
                    Intent intent = new Intent(getActivity(), com.cynorix.mobile.android.mydelta.profile.legacy.UpgradePreferenceActivity.class);
                    intent.putParcelableArrayListExtra(UPGRADE_PREFERENCES, new ArrayList<>
                            (retrieveProfileResponse.getCabinUpgradePreferences()));
                    startActivityForResult(intent, 12345);
                }
            }
        };
    }

    private void navigateToOtherSkyMilesRequests() {
        Intent intent = new Intent(getActivity(), DeltaEmbeddedWeb.class);
        // 217 selects the other SkyMiles requests page
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 217);
        startActivity(intent);
    }

    /**
     * Each lookup goes through getView(), so these getters may only be called while the view
     * exists.
     */
    private View getMyProfileView() {
        return getView().findViewById(ViewIds.my_profile_content);
    }

    private View getLoader() {
        return getView().findViewById(ViewIds.loader);
    }

    private View getErrorLayout() {
        return getView().findViewById(ViewIds.error_layout);
    }

    /**
     * The lambda reads secureFlightPassengerResponse when tapped, so it sends the latest stored
     * response, or null if none has arrived.
     */
    public View.OnClickListener getSecureFlightInfoViewClickListener() {
        return v -> {
            Intent intent = new Intent(getActivity(), SecureFlightInfoActivity.class);
            intent.putExtra(SecureFlightInfoActivity.EXTRA_SECURE_FLIGHT_INFO, secureFlightPassengerResponse);
            if (togglesManager.isFeatureEnabled("digital_id_opt_profile")) {
                intent.putExtra(SecureFlightInfoActivity.EXTRA_DIGITAL_ID_OPT_IN, entertainmentPreferencesViewModel.preferencesHolder.getDigitalIdOptIn());
            }
            startActivity(intent);
        };
    }

    /**
     * Public alias for triggerMyProfileRequest, used on resume and by the toolbar item.
     */
    public void refresh() {
        triggerMyProfileRequest();
    }

    /**
     * Needs retrieveProfileResponse with a customer and a loyalty account; a detached fragment
     * skips the load. The SkyMiles number goes to the presenter with the refresh flag, the data
     * source and the zulu_passenger_info toggle.
     */
    public void retrieveData() {
        if (getContext() == null)
            return;

        String skymilesNumber = retrieveProfileResponse.getCustomer().getLoyaltyAccount().getSkymilesNumber();
        PassengerInfoClient serviceClient =
                new PassengerInfoClient(ApiClientFactory.build(getContext(), RequestType.V2, appInterceptors, 5).create(PassengerInfoService.class));
        myProfilePresenter.loadPassport(serviceClient, RequestInfo.create(AppInfoProvider.get(getContext()), DeviceInfoProvider.get()),
                skymilesNumber, isRefreshRequest, profileDataSource, togglesManager.isFeatureEnabled("zulu_passenger_info"));
    }

    /**
     * Stores the passport for the next createProfileViewModel call; null is accepted, since an
     * empty one is substituted there.
     */
    @Override
    public void setPassportResponse(PassportResponse passportResponse) {
        this.passportResponse = passportResponse;
    }

    /**
     * A null response is ignored, so the call neither stores data nor moves on to setupProfile.
     * With entertainment enabled, preferences are fetched with forceRefresh set to true.
     */
    @Override
    public void setSecurePassengerResponse(SecureFlightPassengerResponse secureFlightPassengerResponse) {
        if (secureFlightPassengerResponse != null) {
            this.secureFlightPassengerResponse = secureFlightPassengerResponse;
            isSecuredPassengerData = true;
            if (entertainmentPreferencesViewModel.isEnabled()) {
                retrieveEntertainmentPreferences(true);
            } else {
                setupProfile();
            }
        }
    }

    /**
     * The failure path still renders the profile, fetching entertainment preferences without
     * forcing a refresh when that feature is enabled.
     */
    @Override
    public void onSecureFlightInfoFail() {
        if (entertainmentPreferencesViewModel.isEnabled()) {
            retrieveEntertainmentPreferences(false);
        } else {
            setupProfile();
        }
    }

    /**
     * The zulu_view_or_edit_profile toggle picks the GraphQL view model, whose result arrives
     * through the observer set up in setUpMyProfileViewModelAndObservers; otherwise the presenter
     * loads it by SkyMiles number.
     */
    private void retrieveSecuredPassengerData(String skymilesNumber) {
        if (getContext() == null)
            return;
        PassengerInfoClient serviceClient =
                new PassengerInfoClient(ApiClientFactory.build(getContext(), RequestType.V2, appInterceptors, 5).create(PassengerInfoService.class));
        if (togglesManager.isFeatureEnabled("zulu_view_or_edit_profile")) {
            String securedPassengerRequest = RawResourceReader.readRawResourceText(getResources(), RawResources.secure_flight_passenger_query);
            myProfileViewModel.getSecureFlightData(securedPassengerRequest);
        } else {
            myProfilePresenter.loadSecureFlightInfo(serviceClient, RequestInfo.create(AppInfoProvider.get(getContext()), DeviceInfoProvider.get()), skymilesNumber);
        }
    }

    /**
     * Clearing the profile makes later passport callbacks skip the secure-flight step.
     */
    public void renderError(ErrorResponse errorResponse) {
        this.profileErrorResponse = errorResponse;
        this.retrieveProfileResponse = null;
        myProfilePresenter.onPassengerInfoError();
    }

    private View.OnClickListener profileTryAgainClickListener() {
        return v -> triggerMyProfileRequest();
    }

    /**
     * Order matters: the loader hides content and error before the executor is asked for new data.
     */
    private void triggerMyProfileRequest() {
        displayLoader();
        executeProfileRequest();
    }

    /**
     * IdleState copies the fetched preferences before building the profile. An error builds it
     * with whatever entertainmentPreferences already held, which is null on first load.
     */
    private void setupEntertainmentPreferencesViewModelAndObserver() {
        entertainmentPreferencesViewModel =
                new EntertainmentPreferencesViewModel(new EntertainmentPreferencesServiceImpl());
        entertainmentPreferencesViewModel.state.observe(getViewLifecycleOwner(), state -> {
            if (state instanceof IdleState) {
                entertainmentPreferences = entertainmentPreferencesViewModel.preferencesHolder.getPreferences();
                setupProfile();
            } else if (state instanceof EntertainmentPreferencesError) {
                setupProfile();
            }
        });
    }

    /**
     * forceRefresh is true after a secure-flight success and false after a failure. A detached
     * fragment skips the fetch, and the outcome arrives through the state observer.
     */
    private void retrieveEntertainmentPreferences(boolean forceRefresh) {
        Context context = getContext();
        if (context == null)
            return;

        final String query = RawResourceReader.readRawResourceText(context.getResources(),
                EntertainmentRawIds.preferencesQuery);
        final ProfileGraphQlRequest graphQlRequest =
                new ProfileGraphQlRequest(query, forceRefresh);
        entertainmentPreferencesViewModel.fetchEntertainmentPreferences(context,
                graphQlRequest);
    }
}
