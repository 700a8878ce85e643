package com.cynorix.mobile.android.booking.passengerinformation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;

import app.databinding.PassengerInfoDataBindingBase;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.tracking.CrashTracker;
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.CompanionModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PopulatePassengerResponseModel;
import com.cynorix.mobile.android.booking.passengerinformation.presenter.PassengerInfoPresenter;
import com.cynorix.mobile.android.booking.passengerinformation.services.PassengerInfoDatasource;
import com.cynorix.mobile.android.booking.passengerinformation.services.legacy.PassengerInfoLegacyDatasource;
import com.cynorix.mobile.android.booking.passengerinformation.services.model.SavePassengersResponseModel;
import com.cynorix.mobile.android.booking.passengerinformation.services.model.ValidateAgeAndSkyMilesResponseModel;
import com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInfoView;
import com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener;
import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerKnownTravelerViewModel;
import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.InfantSeatedViewModel;
import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerContactInfoViewModel;
import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerCorporateInfoViewModel;
import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerDateOfBirthViewModel;
import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInfoFieldValidations;
import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInformationViewModel;
import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerSaveCompanionInfoViewModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.datastore.AutofillPassengerDataStore;
import com.cynorix.mobile.services.util.ServicesConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits one passenger of a booking: name, date of birth, contact, corporate and infant details.
 * Save checks the form, validates age and SkyMiles number, then saves the passengers of the cart;
 * the caller gets result 831 after a save and 832 when the screen is left without one.
 */
public class PassengerInformationActivity extends Hilt_PassengerInformationActivity
        implements PassengerInfoView, PassengerInformationActivityListener {

    public static final String EXTRA_PASSENGER_POSITION = PassengerInformationActivity.class.getSimpleName() + ".EXTRA_PASSENGER_POSITION";
    public static final String EXTRA_PASSENGER_INFORMATION = PassengerInformationActivity.class.getSimpleName() + ".EXTRA_PASSENGER_INFORMATION";
    public static final String EXTRA_CACHE_KEY = PassengerInformationActivity.class.getSimpleName() + ".EXTRA_CACHE_KEY";
    public static final String EXTRA_CART_ID = PassengerInformationActivity.class.getSimpleName() + ".EXTRA_CART_ID";
    public static final String EXTRA_LAUNCH_MODE = PassengerInformationActivity.class.getSimpleName() + ".EXTRA_LAUNCH_MODE";
    public static final String EXTRA_BUSINESS_BANNER_TEXT = PassengerInformationActivity.class.getSimpleName() + ".EXTRA_BUSINESS_BANNER_TEXT";
    public static final String EXTRA_PASSENGER_DEPARTURE_DATE = PassengerInformationActivity.class.getSimpleName() + ".EXTRA_PASSENGER_DEPARTURE_DATE";
    public static final String EXTRA_APPLIED_DRALAVIK_LIST = PassengerInformationActivity.class.getSimpleName() + ".EXTRA_APPLIED_DRALAVIK_LIST";
    /**
     * The saved companions not yet used by another passenger, handed to CompanionSearchActivity.
     */
    public static final String EXTRA_COMPANION_LIST = PassengerInformationActivity.class.getSimpleName() + ".EXTRA_COMPANION_LIST";

    /** Result codes the checkout screens read (CheckoutActivity RESULT_CODE_PASSENGER_INFO_*). */
    private static final int RESULT_PASSENGER_INFO_SAVED = 831;
    private static final int RESULT_PASSENGER_INFO_CANCELLED = 832;
    /** CompanionSearchActivity's result code for a picked companion. */
    private static final int RESULT_COMPANION_SELECTED = 431;

    /** Set by the injector (PassengerInformationActivity_MembersInjector). */
    UserSessionManager sessionManager;
    NameValidator nameFieldValidator;

    private PassengerInfoDataBindingBase binding;
    private PassengerInfoPresenter presenter;
    private PopulatePassengerResponseModel populatePassengerResponseModel;
    private int passengerPosition;
    private String cacheKey;
    private String cartId;

    private PassengerInformationViewModel passengerInformationViewModel;
    private PassengerDateOfBirthViewModel passengerDateOfBirthViewModel;
    private PassengerContactInfoViewModel passengerContactInfoViewModel;
    private PassengerCorporateInfoViewModel passengerCorporateInfoViewModel;
    private InfantSeatedViewModel infantSeatedViewModel;

    private final ActivityResultLauncher<Intent> companionSearchLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_COMPANION_SELECTED && result.getData() != null) {
                    CompanionModel companionModel = result.getData().getParcelableExtra(CompanionSearchActivity.EXTRA_COMPANION_MODEL);
                    if (companionModel != null) {
                        applyCompanion(companionModel);
                    }
                }
            });

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, ResourceIds2.activity_passenger_info);

        Intent intent = getIntent();
        passengerPosition = intent.getIntExtra(EXTRA_PASSENGER_POSITION, 0);
        populatePassengerResponseModel = intent.getParcelableExtra(EXTRA_PASSENGER_INFORMATION);
        cacheKey = intent.getStringExtra(EXTRA_CACHE_KEY);
        cartId = intent.getStringExtra(EXTRA_CART_ID);
        String launchMode = intent.getStringExtra(EXTRA_LAUNCH_MODE);
        if (intent.hasExtra(EXTRA_BUSINESS_BANNER_TEXT)) {
            populatePassengerResponseModel.setBusinessBannerText(intent.getStringExtra(EXTRA_BUSINESS_BANNER_TEXT));
        }

        presenter = new PassengerInfoPresenter(new PassengerInfoLegacyDatasource(), new PassengerInfoDatasource(), this,
                new AutofillPassengerDataStore(getApplicationContext()), togglesManager);
        presenter.setScheduledLocalDepartureTime(intent.getStringExtra(EXTRA_PASSENGER_DEPARTURE_DATE));
        if (populatePassengerResponseModel.getBookingPassengerDetails().getPhoneInfo() == null
                && populatePassengerResponseModel.getBookingPassengerDetails().getEmailAddressModel() == null) {
            presenter.setEmptyContactInfoModel(populatePassengerResponseModel);
        }

        passengerInformationViewModel = new PassengerInformationViewModel(populatePassengerResponseModel, passengerPosition,
                launchMode, readAppliedDralavik(intent), getResources(), nameFieldValidator);
        passengerDateOfBirthViewModel = new PassengerDateOfBirthViewModel(populatePassengerResponseModel, passengerPosition, getResources());
        passengerContactInfoViewModel = new PassengerContactInfoViewModel(populatePassengerResponseModel, passengerPosition,
                populatePassengerResponseModel.getBookingPassengerDetails().getPhoneInfo(),
                populatePassengerResponseModel.getBookingPassengerDetails().getEmailAddressModel(), getResources());
        passengerCorporateInfoViewModel = new PassengerCorporateInfoViewModel(populatePassengerResponseModel, getResources(), passengerPosition);
        infantSeatedViewModel = new InfantSeatedViewModel(populatePassengerResponseModel, passengerPosition);

        binding.setActivityListener(this);
        binding.setPassengerInfoViewModel(passengerInformationViewModel);
        binding.setSaveCompanionInfoViewModel(new PassengerSaveCompanionInfoViewModel(this));
        binding.passengerInitialsInfo.setViewModel(passengerInformationViewModel);
        binding.passengerInitialsInfo.setActivityListener(this);
        binding.passengerDateBirthInfo.setViewModel(passengerDateOfBirthViewModel);
        binding.passengerContactInfo.setViewModel(passengerContactInfoViewModel);
        binding.corporateProgramInfo.setViewModel(passengerCorporateInfoViewModel);
        binding.knownTravelerInfo.setViewModel(passengerInformationViewModel);
        binding.knownTravelerInfo.setActivityListener(this);
    }

    /**
     * The v6 checkout passes the applied e-credits as an array, the older checkouts as a list.
     */
    private List<DralavikResponseModel> readAppliedDralavik(Intent intent) {
        List<DralavikResponseModel> appliedDralavik = new ArrayList<>();
        Object extra = intent.getExtras() != null ? intent.getExtras().get(EXTRA_APPLIED_DRALAVIK_LIST) : null;
        if (extra instanceof List) {
            for (Object item : (List<?>) extra) {
                if (item instanceof DralavikResponseModel) {
                    appliedDralavik.add((DralavikResponseModel) item);
                }
            }
        } else if (extra instanceof Parcelable[]) {
            for (Parcelable item : (Parcelable[]) extra) {
                if (item instanceof DralavikResponseModel) {
                    appliedDralavik.add((DralavikResponseModel) item);
                }
            }
        }
        return appliedDralavik;
    }

    private PassengersModel getCurrentPassenger() {
        return passengerInformationViewModel.getCurrentPassenger();
    }

    /**
     * Fills the name of the current passenger from the picked saved companion.
     */
    private void applyCompanion(CompanionModel companionModel) {
        if (companionModel.getBasicCompanionDataModel() != null
                && companionModel.getBasicCompanionDataModel().getName() != null) {
            passengerInformationViewModel.setFirstName(companionModel.getBasicCompanionDataModel().getName().getFirstName());
            passengerInformationViewModel.setMiddleName(companionModel.getBasicCompanionDataModel().getName().getMiddleName());
            passengerInformationViewModel.setLastName(companionModel.getBasicCompanionDataModel().getName().getLastName());
        }
        getCurrentPassenger().setCompanionSequenceNumber(companionModel.getSequenceNumber());
        passengerInformationViewModel.setRemoveLabelVisibility(android.view.View.VISIBLE);
        binding.setPassengerInfoViewModel(passengerInformationViewModel);
    }

    @Override
    public void onSaveButtonClicked() {
        PassengerInfoFieldValidations validations = new PassengerInfoFieldValidations(passengerInformationViewModel,
                passengerDateOfBirthViewModel, passengerContactInfoViewModel, passengerCorporateInfoViewModel,
                infantSeatedViewModel);
        if (!validations.validatePassengerInfo()) {
            binding.setPassengerInfoViewModel(passengerInformationViewModel);
            return;
        }
        passengerInformationViewModel.setPassengerInfo();
        passengerDateOfBirthViewModel.setDateOfBirthInfo();
        passengerContactInfoViewModel.setContactInfo();
        passengerCorporateInfoViewModel.setPassengerCorporateInfo();
        infantSeatedViewModel.setInfantSeatedWithPassengerType();
        presenter.validateAgeAndSkyMiles(getCurrentPassenger(), cacheKey);
    }

    @Override
    public void onClickSavedCompanionSearch() {
        Intent intent = new Intent(this, CompanionSearchActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_COMPANION_LIST,
                new ArrayList<>(presenter.updateCompanionList(populatePassengerResponseModel)));
        companionSearchLauncher.launch(intent);
    }

    /**
     * Unlinks the saved companion from this passenger and clears the names it filled in.
     */
    @Override
    public void onRemoveLabelClicked() {
        getCurrentPassenger().setCompanionSequenceNumber(null);
        passengerInformationViewModel.setFirstName("");
        passengerInformationViewModel.setMiddleName("");
        passengerInformationViewModel.setLastName("");
        passengerInformationViewModel.setRemoveLabelVisibility(android.view.View.GONE);
        binding.setPassengerInfoViewModel(passengerInformationViewModel);
    }

    @Override
    public void dismissPopup() {
        CustomProgress.dismiss();
    }

    /**
     * The form is shown again for the new choice: the logged-in customer's own details when they
     * travel, an empty passenger when they don't.
     */
    @Override
    public void onIsLoggedInPassengerSelectionChange() {
        binding.setPassengerInfoViewModel(passengerInformationViewModel);
        binding.invalidateAll();
    }

    /** The known traveler text, its links opened through invokePassengerInfoLink. */
    @Override
    public void onClickShowKnownTravelerInfoPopUp() {
        DialogHelper.showMessageDialog(this, new PassengerKnownTravelerViewModel(this).getKnownTravelerInfoText(this),
                null, R.string.ok, null);
    }

    @Override
    public void invokePassengerInfoLink(String link) {
        if (StringUtils2.isNullOrEmpty(link)) {
            return;
        }
        try {
            String url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), link);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            CrashTracker.trackStackTrace(TAG, e);
        }
    }

    @Override
    public void showProgressDialog() {
        CustomProgress.show(this, "", false);
    }

    @Override
    public void hideProgressDialog() {
        CustomProgress.dismiss();
    }

    @Override
    public void showErrorDialog(NetworkError networkError) {
        String message = networkError.getAemErrorMessage();
        if (StringUtils2.isEmpty(message)) {
            message = networkError.getErrorMessage(getResources());
        }
        DialogHelper.showMessageDialog(this, message, networkError.getErrorTitle(getResources()), R.string.ok, null);
    }

    @Override
    public void onValidateAgeAndSkyMilesSuccessResponse(ValidateAgeAndSkyMilesResponseModel validateAgeAndSkyMilesResponseModel) {
        presenter.savePassengers(populatePassengerResponseModel, cacheKey, cartId);
    }

    @Override
    public void onSavePassengerSuccessResponse(SavePassengersResponseModel savePassengersResponseModel) {
        setResult(RESULT_PASSENGER_INFO_SAVED);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_PASSENGER_INFO_CANCELLED);
        super.onBackPressed();
    }
}
