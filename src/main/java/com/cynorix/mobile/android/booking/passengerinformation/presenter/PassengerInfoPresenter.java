/*
 * Runs the passenger-information step of checkout. It prepares and edits the passenger list held
 * in a PopulatePassengerResponseModel, sends save and age/loyalty-validation requests, and passes
 * the results to PassengerInfoView. Both network calls show a progress dialog and choose the new
 * or legacy datasource from the "zulu_checkout_bff_migration" flag at call time. Each then
 * subscribes an observer that hides the dialog and forwards either the response or a resolved
 * error. Helpers build the picker labels used to attach an infant to an adult, filter out
 * companions already assigned, and autofill the primary passenger from stored autofill data. The
 * departure time given to setScheduledLocalDepartureTime supplies the travel date of both
 * requests, so it must be set before either request is sent.
 */
package com.cynorix.mobile.android.booking.passengerinformation.presenter;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.BasicInfoModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.BirthDateModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.CompanionModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.EmailAddressModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.LoyaltyAccountDetailsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.NameModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PhoneInfoModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PopulatePassengerResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.SalesAffiliationInfoModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.SecureFlightPassengerDataModel;
import com.cynorix.mobile.android.booking.model.custom.PurchaseError;
import com.cynorix.mobile.android.booking.model.custom.PurchaseErrorKt;
import com.cynorix.mobile.android.booking.passengerinformation.services.PassengerInfoDatasource;
import com.cynorix.mobile.android.booking.passengerinformation.services.legacy.PassengerInfoLegacyDatasource;
import com.cynorix.mobile.android.booking.passengerinformation.services.model.BookingContactInfo;
import com.cynorix.mobile.android.booking.passengerinformation.services.model.PassengerAgeInfoResponse;
import com.cynorix.mobile.android.booking.passengerinformation.services.model.SavePassengersRequestModel;
import com.cynorix.mobile.android.booking.passengerinformation.services.model.SavePassengersResponseModel;
import com.cynorix.mobile.android.booking.passengerinformation.services.model.ValidateAgeAndSkyMilesRequestModel;
import com.cynorix.mobile.android.booking.passengerinformation.services.model.ValidateAgeAndSkyMilesResponseModel;
import com.cynorix.mobile.android.booking.passengerinformation.services.model.ValidateSkyMilesRequestModel;
import com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInfoView;
import com.cynorix.mobile.android.datastore.AutofillPassengerDataStore;
import com.cynorix.mobile.android.util.ListUtils;

import networkerror.NetworkErrorResolver;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import toggles.FeatureFlagChecker;

/**
 * Keeps no passenger state of its own apart from the departure time. All passenger data lives in
 * the caller's PopulatePassengerResponseModel and is changed in place by autoFill,
 * createSavePassengerRequest and the label builder.
 */
public class PassengerInfoPresenter {

    private final PassengerInfoLegacyDatasource passengerInfoLegacyDatasource;
    private final PassengerInfoDatasource passengerInfoDatasource;
    private final PassengerInfoView passengerInfoView;
    private final AutofillPassengerDataStore passengerDatastore;
    private final FeatureFlagChecker togglesManager;
    /**
     * Expected in the "yyyy-MM-dd'T'HH:mm" form that getTravelDate parses; only the date part
     * reaches requests.
     */
    private String scheduledLocalDepartureTime;

    /**
     * Has no zero padding and runs in year-month-day order. Month 3 and day 7 are written as "3"
     * and "7", so the result reads as the year followed by "-3-7".
     */
    private static final String DATE_OF_BIRTH_FORMAT = "%d-%d-%d";
    /**
     * Serves two roles: the first ordinal given to a passenger type when numbering labels, and the
     * group size at which a label is shown without a number.
     */
    private static final int PASSENGER_TYPE_COUNT = 1;
    private static final int DEFAULT_POSITION = 0;

    public PassengerInfoPresenter(PassengerInfoLegacyDatasource passengerInfoLegacyDatasource,
                                  PassengerInfoDatasource passengerInfoDatasource, PassengerInfoView passengerInfoView,
                                  AutofillPassengerDataStore passengerDatastore, FeatureFlagChecker togglesManager) {
        this.passengerInfoLegacyDatasource = passengerInfoLegacyDatasource;
        this.passengerInfoDatasource = passengerInfoDatasource;
        this.passengerInfoView = passengerInfoView;
        this.passengerDatastore = passengerDatastore;
        this.togglesManager = togglesManager;
    }

    /**
     * Returns the picker entries for the infant at currentInfantPosition. The header comes first,
     * then one label for each adult-type passenger not already chosen by a different infant. As a
     * side effect, each listed model gets its formatted label, which
     * getPassengerTypeLabelWithCount reads later.
     */
    private List<String> getFilteredPassengerListForInfants(@NonNull List<PassengersModel> passengersModels,
                                                            @NonNull List<PassengersModel> nonInfantPassengers,
                                                            int currentInfantPosition, Resources resources) {
        final Map<String, Integer> passengerTypeLabelCountMap = new HashMap<>();
        final List<String> nonInfantPassengersLabelList = new ArrayList<>();

        nonInfantPassengersLabelList.add(resources.getString(StringResources.passenger_list_header));

        CollectionUtils2.forEachInList(passengerModel -> {
            // count is this passenger's ordinal within its type, taken from the map with
            // PASSENGER_TYPE_COUNT as the fallback. The first passenger of a type therefore gets
            // 1.
            int count = ListUtils.getValueOrDefault(passengerTypeLabelCountMap,
                    passengerModel.getTravelInfo().getPassengerType(), PASSENGER_TYPE_COUNT);

            // Skipped passengers still advance the count, so numbering stays stable. Take two
            // adults A and B where A is already taken by another infant: only B is listed, and it
            // is shown with the number 2, not 1.
            if (!isPassengerMatchWithInfant(passengersModels, passengerModel, currentInfantPosition)) {
                // A type with a single member in the group gets its plain label. Larger groups use
                // the label-with-count resource, filled with the label and the ordinal.
                if (getPassengerTypeFilteredCount(passengerModel, nonInfantPassengers) == PASSENGER_TYPE_COUNT) {
                    nonInfantPassengersLabelList.add(passengerModel.getTravelInfo().getPassengerTypeLabel());
                    passengerModel.setFormattedPassengerTypeLabel(passengerModel.getTravelInfo().getPassengerTypeLabel());
                } else {
                    nonInfantPassengersLabelList.add(resources.getString(StringResources.passenger_type_label_with_count,
                            passengerModel.getTravelInfo().getPassengerTypeLabel(), count));
                    passengerModel.setFormattedPassengerTypeLabel(resources.getString(
                            StringResources.passenger_type_label_with_count,
                            passengerModel.getTravelInfo().getPassengerTypeLabel(), count));
                }
            }

            // Runs for every passenger, listed or skipped, which keeps each later ordinal equal to
            // the passenger's position within its type.
            passengerTypeLabelCountMap.put(passengerModel.getTravelInfo().getPassengerType(), count+1);
        }, nonInfantPassengers);

        return nonInfantPassengersLabelList;
    }

    /**
     * Counts the passengers in nonInfantPassengers that share this passenger's type, the passenger
     * itself included. The result is at least 1 whenever the passenger comes from that list.
     */
    private int getPassengerTypeFilteredCount(@NonNull  PassengersModel passengersModel,
                                              @NonNull List<PassengersModel> nonInfantPassengers) {
        List<PassengersModel> filteredPassengersList = CollectionUtils2.filterList(passengerModel ->
                passengersModel.getTravelInfo().getPassengerType().equals(passengerModel
                        .getTravelInfo().getPassengerType()), nonInfantPassengers);

        return filteredPassengersList.size();
    }

    /**
     * Parses the stored departure time with its date-time pattern and re-formats it as a date
     * only, dropping the hour and minute.
     */
    private String getTravelDate() {
        return DateFormatter.formatDatePattern(DateFormatter.parseDateWithPattern(
                scheduledLocalDepartureTime, "yyyy-MM-dd'T'HH:mm"), "yyyy-MM-dd");
    }

    /**
     * True when some passenger's companion sequence number equals the companion's. Passengers with
     * a null or empty number never match, so they never hide a companion.
     */
    private boolean isCompanionMatched(List<PassengersModel> passengersModels, CompanionModel companionModel) {
        return CollectionUtils2.anyMatch(passengersModel ->
                        !StringUtils2.isNullOrEmpty(passengersModel.getCompanionSequenceNumber())
                        && passengersModel.getCompanionSequenceNumber().equals(companionModel.getSequenceNumber()),
                passengersModels);
    }

    /**
     * Reports whether passengerModel is already the selected adult of some passenger other than
     * the infant at currentInfantPosition. Excluding that infant's own selection keeps its current
     * adult visible in its own picker. currentInfantPosition must be a valid index into
     * passengersModels.
     */
    private boolean isPassengerMatchWithInfant(@NonNull List<PassengersModel> passengersModels,
                                               @NonNull PassengersModel passengerModel, int currentInfantPosition) {
        PassengersModel infantModel = passengersModels.get(currentInfantPosition);

        return CollectionUtils2.anyMatch(passengersModel -> passengersModel.getSelectedInfantAssociatePassengerReferenceId() ==
                passengerModel.getTravelInfo().getPassengerReferenceId() &&
                passengersModel.getTravelInfo().getPassengerReferenceId() !=
                        infantModel.getTravelInfo().getPassengerReferenceId(), passengersModels);
    }

    /**
     * Both callbacks hide the progress dialog before anything else, so the dialog shown by
     * savePassengers is dismissed on success and on failure.
     */
    @NonNull
    private Observer<SavePassengersResponseModel> savePassengersResponseModelObserver() {
        return new ResponseObserver<SavePassengersResponseModel>() {

            @Override
            public void onError(@NonNull Throwable error) {
                passengerInfoView.hideProgressDialog();
                Optional<NetworkError> networkErrorOptional;
                // Typed service errors carry a PurchaseError, converted with the operation name
                // "savePassengerInfo". Any other throwable goes through NetworkErrorResolver.
                if (error instanceof Rx2DorleFenException) {
                    PurchaseError purchaseError = (PurchaseError)((Rx2DorleFenException) error).getError();
                    networkErrorOptional = PurchaseErrorKt.toNetworkErrorOptional(purchaseError, "savePassengerInfo",
                            togglesManager);
                } else {
                    networkErrorOptional = NetworkErrorResolver.resolve(error);
                }
                // When neither path yields a NetworkError, no dialog appears and the user only
                // sees the progress dialog close.
                if (networkErrorOptional.isPresent()){
                    passengerInfoView.showErrorDialog(networkErrorOptional.get());
                }
            }

            @Override
            public void onNext(SavePassengersResponseModel responseModel) {
                passengerInfoView.hideProgressDialog();
                passengerInfoView.onSavePassengerSuccessResponse(responseModel);
            }

        };
    }

    /**
     * Copies each passenger's server-provided associated reference id into its selected-infant
     * field. This overwrites any earlier selection each time getPassengerListOfNonInfants runs.
     */
    private void setInfantAssociatedWithPassengerReferenceId(@NonNull List<PassengersModel> passengersModelList) {
        CollectionUtils2.forEachInList(passengerModel ->
                passengerModel.setSelectedInfantAssociatePassengerReferenceId(
                        passengerModel.getTravelInfo().getAssociatedPassengerReferenceId()), passengersModelList);
    }

    /**
     * Handles errors the same way as the save observer, under the operation name
     * "validateAgeAndSkyMiles", and on success forwards the response to the view.
     */
    @NonNull
    private Observer<ValidateAgeAndSkyMilesResponseModel> validateAgeAndSkyMilesResponseModelObserver() {
        return new ResponseObserver<ValidateAgeAndSkyMilesResponseModel>() {

            @Override
            public void onError(@NonNull Throwable error) {
                passengerInfoView.hideProgressDialog();
                Optional<NetworkError> networkErrorOptional;
                if (error instanceof Rx2DorleFenException) {
                    PurchaseError purchaseError = (PurchaseError)((Rx2DorleFenException) error).getError();
                    networkErrorOptional = PurchaseErrorKt.toNetworkErrorOptional(purchaseError, "validateAgeAndSkyMiles",
                            togglesManager);
                } else {
                    networkErrorOptional = NetworkErrorResolver.resolve(error);
                }
                if (networkErrorOptional.isPresent()){
                    passengerInfoView.showErrorDialog(networkErrorOptional.get());
                }
            }

            @Override
            public void onNext(ValidateAgeAndSkyMilesResponseModel responseModel) {
                passengerInfoView.hideProgressDialog();
                passengerInfoView.onValidateAgeAndSkyMilesSuccessResponse(responseModel);
            }

        };
    }


    /**
     * Replaces the passenger at primaryPassengerIndex with a model filled from the autofill
     * datastore: name, birth date and gender. It also replaces the booking's email and phone with
     * stored values.
     */
    public void autoFill(PopulatePassengerResponseModel populatePassengerResponseModel, int primaryPassengerIndex) {
        final PassengersModel passengerModel = getEmptyPassengerModel();
        final NameModel nameModel = new NameModel();

        nameModel.setFirstName(passengerDatastore.getFirstName());
        nameModel.setMiddleName(passengerDatastore.getMiddleName());
        nameModel.setLastName(passengerDatastore.getLastName());
        passengerModel.getBasicInfo().setName(nameModel);

        final BirthDateModel birthDateModel = new BirthDateModel();
        birthDateModel.setDay(passengerDatastore.getBirthdateDay());
        birthDateModel.setMonth(passengerDatastore.getBirthdateMonth());
        birthDateModel.setYear(passengerDatastore.getBirthdateYear());
        passengerModel.getBasicInfo().setBirthDate(birthDateModel);

        passengerModel.getBasicInfo().setGender(passengerDatastore.getGender());

        // The same NameModel and BirthDateModel instances are shared by basic info and
        // secure-flight data, so a later change through one is seen through the other.
        passengerModel.getSecureFlightPassengerData().setName(nameModel);
        passengerModel.getSecureFlightPassengerData().setBirthDate(birthDateModel);
        passengerModel.getSecureFlightPassengerData().setGender(passengerDatastore.getGender());

        final PhoneInfoModel phoneNumberModel = new PhoneInfoModel();
        phoneNumberModel.setCountryCode(passengerDatastore.getPhoneCountryCode());
        phoneNumberModel.setPhoneNumber(passengerDatastore.getPhoneNumber());

        final EmailAddressModel emailAddressModel = new EmailAddressModel();
        emailAddressModel.setEmailAddress(passengerDatastore.getEmailAddress());

        // Keeps the travel info of the passenger being replaced, so its type and reference id
        // survive. The index must be valid and the list must support set.
        passengerModel.setTravelInfo(populatePassengerResponseModel.getBookingPassengerDetails().getPassengerData()
                .getPassengersList().get(primaryPassengerIndex).getTravelInfo());
        // The whole passenger model is swapped. Anything else the old model held, such as a
        // loyalty number or companion sequence number, is not carried over.
        populatePassengerResponseModel.getBookingPassengerDetails().getPassengerData().getPassengersList()
                .set(primaryPassengerIndex, passengerModel);
        populatePassengerResponseModel.getBookingPassengerDetails().setEmailAddressModel(emailAddressModel);
        populatePassengerResponseModel.getBookingPassengerDetails().setPhoneInfo(phoneNumberModel);
    }

    /**
     * Builds the save request from the response model. Each passenger is edited in place, and the
     * same list object is handed to the request.
     */
    SavePassengersRequestModel createSavePassengerRequest(PopulatePassengerResponseModel populatePassengerResponseModel,
                                                          String cartID) {
        Optional<EmailAddressModel> emailAddressModel = Optional.fromNullable(
                populatePassengerResponseModel.getBookingPassengerDetails().getEmailAddressModel());

        Optional<PhoneInfoModel> phoneInfoModel = Optional.fromNullable(
                populatePassengerResponseModel.getBookingPassengerDetails().getPhoneInfo());

        SavePassengersRequestModel savePassengersRequestModel = new SavePassengersRequestModel();
        savePassengersRequestModel.setCartId(cartID);
        BookingContactInfo bookingContactInfo = new BookingContactInfo();

        // Email is added when the booking requires it, or when a non-empty address exists. If it
        // is required but the model is null, both email fields are set to null. A blank model from
        // setEmptyContactInfoModel is left out unless email is required.
        if (populatePassengerResponseModel.isEmailRequired() ||
                (emailAddressModel.isPresent()
                        && !StringUtils2.isNullOrEmpty(emailAddressModel.get().getEmailAddress()))) {
            bookingContactInfo.setEmailAddress(emailAddressModel.orNull());
            bookingContactInfo.setConfirmEmailAddress(emailAddressModel.orNull());
        }

        // Phone is added whenever a model exists, even a blank one from setEmptyContactInfoModel.
        if (phoneInfoModel.isPresent()) {
            bookingContactInfo.setPhoneInfoModel(phoneInfoModel.get());
        }

        savePassengersRequestModel.setBookingContactInfo(bookingContactInfo);

        List<PassengersModel> passengersModelList = populatePassengerResponseModel.getBookingPassengerDetails()
                .getPassengerData().getPassengersList();

        CollectionUtils2.forEachInList(passengersModel -> {
            // Each passenger's travel date comes from the departure time, so
            // setScheduledLocalDepartureTime must be called before this.
            passengersModel.setTravelDate(getTravelDate());
            // PNR names are copied from the entered name. The name model must be non-null, which
            // getEmptyPassengerModel ensures for autofilled passengers.
            passengersModel.getBasicInfo().setPnrFirstName(passengersModel.getBasicInfo().getName().getFirstName());
            passengersModel.getBasicInfo().setPnrLastName(passengersModel.getBasicInfo().getName().getLastName());

            // With a number present, the number and airline code are written back unchanged. A
            // blank number clears both to null, so no airline code is left on an account without a
            // number.
            if (!StringUtils2.isNullOrEmpty(passengersModel.getLoyaltyAccount().getLoyaltyNumber())) {
                passengersModel.getLoyaltyAccount().setLoyaltyNumber(passengersModel.getLoyaltyAccount().getLoyaltyNumber());
                String loyaltyAirlineCode = passengersModel.getLoyaltyAccount().getLoyaltyAirlineCode();
                passengersModel.getLoyaltyAccount().setLoyaltyAirlineCode(Optional.fromNullable(loyaltyAirlineCode).orNull());
            } else {
                passengersModel.getLoyaltyAccount().setLoyaltyNumber(null);
                passengersModel.getLoyaltyAccount().setLoyaltyAirlineCode(null);
            }

        }, passengersModelList);

        // This is the same list object as in the response model, so the edits above stay visible
        // to the caller after the request is sent.
        savePassengersRequestModel.setPassengersModelList(passengersModelList);

        SalesAffiliationInfoModel salesAffiliationInfoModel = populatePassengerResponseModel.getBookingPassengerDetails()
                .getSalesAffiliationInfoModel();

        // Sales affiliation is attached only when its account number is present. The affiliation
        // model itself must be non-null, since its getter is called directly.
        if(salesAffiliationInfoModel.getAccountNumber().isPresent()) {
            savePassengersRequestModel.setBookingSalesAffiliationInfo(salesAffiliationInfoModel);
        }

        return savePassengersRequestModel;
    }

    /**
     * Returns a passenger whose basic info (with an empty name and birth date), loyalty account
     * and secure-flight data are non-null, so callers can chain getters. Travel info and the
     * secure-flight name and birth date are left unset.
     */
    public PassengersModel getEmptyPassengerModel() {
        PassengersModel passengersModel = new PassengersModel();
        BasicInfoModel basicInfoModel = new BasicInfoModel();
        NameModel nameModel = new NameModel();
        LoyaltyAccountDetailsModel loyaltyAccountDetailsModel = new LoyaltyAccountDetailsModel();
        BirthDateModel birthDateModel = new BirthDateModel();
        SecureFlightPassengerDataModel secureFlightPassengerDataModel = new SecureFlightPassengerDataModel();

        basicInfoModel.setName(nameModel);
        basicInfoModel.setBirthDate(birthDateModel);
        passengersModel.setBasicInfo(basicInfoModel);
        passengersModel.setLoyaltyAccount(loyaltyAccountDetailsModel);
        passengersModel.setSecureFlightPassengerData(secureFlightPassengerDataModel);

        return passengersModel;
    }

    /**
     * Builds the picker used to attach the infant at currentInfantPosition to an adult. It first
     * resets selections from the server associations, then keeps adult-type passengers and labels
     * them.
     */
    public List<String> getPassengerListOfNonInfants(@NonNull PopulatePassengerResponseModel populatePassengerResponseModel,
                                                     int currentInfantPosition, Resources resources) {
        List<PassengersModel> passengersModelList = populatePassengerResponseModel.getBookingPassengerDetails().getPassengerData()
                .getPassengersList();
        this.setInfantAssociatedWithPassengerReferenceId(passengersModelList);
        // The condition groups as (non-empty and "ADT") or "GBE", which keeps exactly the
        // passengers typed ADT or GBE.
        List<PassengersModel> nonInfantPassengers = CollectionUtils2.filterList(passengersModel ->
                !StringUtils2.isNullOrEmpty(passengersModel.getTravelInfo().getPassengerType()) &&
                        "ADT".equals(passengersModel.getTravelInfo().getPassengerType())
                 || "GBE".equals(passengersModel.getTravelInfo().getPassengerType()),
                 passengersModelList);

        return getFilteredPassengerListForInfants(passengersModelList, nonInfantPassengers,
                currentInfantPosition, resources);
    }

    /**
     * Checks the flags in the order adult, child, young adult, lap infant, so the first true flag
     * wins. Returns an empty string when none is set.
     */
    public String getPassengerTypeCode(ValidateAgeAndSkyMilesResponseModel responseModel) {
        PassengerAgeInfoResponse passengerAgeInfoResponse = responseModel.getPassengerAgeInfoResponse();
        String passengerTypeCode = "";

        if (passengerAgeInfoResponse.isAdult()) {
            passengerTypeCode = "ADT";
        } else if (passengerAgeInfoResponse.isChild()) {
            passengerTypeCode = "CNN";
        } else if (passengerAgeInfoResponse.isYoungAdult()) {
            passengerTypeCode = "GBE";
        } else if (passengerAgeInfoResponse.isLapInfants()) {
            passengerTypeCode = "INF";
        }

        return passengerTypeCode;
    }

    /**
     * Returns the formatted label stored by getFilteredPassengerListForInfants for the passenger
     * with this reference id. Gives an empty string when the passenger exists but was never
     * labelled, and null when the id is zero or less or no passenger has it.
     */
    public String getPassengerTypeLabelWithCount(int associatedPassengerReferenceId,
                                                 @NonNull PopulatePassengerResponseModel populatePassengerResponseModel) {
        List<PassengersModel> passengersModelList = populatePassengerResponseModel.getBookingPassengerDetails()
                .getPassengerData().getPassengersList();

        if (associatedPassengerReferenceId > 0) {
            Optional<PassengersModel> passengersModelOptional = CollectionUtils2.findOptional(passengersModel ->
                    associatedPassengerReferenceId == passengersModel
                            .getTravelInfo().getPassengerReferenceId(),  passengersModelList);
            if (passengersModelOptional.isPresent()) {
                PassengersModel passengersModel = passengersModelOptional.get();
                return passengersModel.getFormattedPassengerTypeLabel().or("");
            }
        }

        return null;
    }

    /**
     * True only when a comparison is requested, the adult type is non-empty and the two types
     * differ. An empty adult type therefore counts as a match.
     */
    public boolean isPassengerTypeNotMatched(@NonNull  String adultPassengerType,
                                             @NonNull String infantAssociatedPassengerType,
                                             boolean requiredComparison) {
        return requiredComparison && !StringUtils2.isNullOrEmpty(adultPassengerType)
                && !adultPassengerType.equals(infantAssociatedPassengerType);
    }

    /**
     * Shows progress, builds the request (which edits the passengers in place) and subscribes the
     * save observer. The observer hides progress and reports the outcome to the view.
     */
    public void savePassengers(@NonNull PopulatePassengerResponseModel populatePassengerResponseModel,
                               @NonNull String sessionId,
                               @NonNull String cartID) {
        passengerInfoView.showProgressDialog();
        SavePassengersRequestModel savePassengersRequestModel = this.createSavePassengerRequest(
                populatePassengerResponseModel, cartID);
        // The flag is read on every call, so a flag change takes effect from the next save.
        if(togglesManager.isFeatureEnabled("zulu_checkout_bff_migration")) {
            passengerInfoDatasource.savePassengersViaRxSignal(sessionId, savePassengersRequestModel)
                    .subscribe(savePassengersResponseModelObserver());
        } else {
            passengerInfoLegacyDatasource.savePassengersViaRxSignal(sessionId, savePassengersRequestModel)
                    .subscribe(savePassengersResponseModelObserver());
        }
    }

    /**
     * Gives the booking non-null but blank phone and email models. Under
     * createSavePassengerRequest, the blank phone is still sent while the blank email is dropped
     * unless email is required.
     */
    public void setEmptyContactInfoModel(PopulatePassengerResponseModel populatePassengerResponseModel) {
        PhoneInfoModel phoneInfoModel = new PhoneInfoModel();
        EmailAddressModel emailAddressModel = new EmailAddressModel();
        populatePassengerResponseModel.getBookingPassengerDetails().setPhoneInfo(phoneInfoModel);
        populatePassengerResponseModel.getBookingPassengerDetails().setEmailAddressModel(emailAddressModel);
    }

    public void setScheduledLocalDepartureTime(String scheduledLocalDepartureTime) {
        this.scheduledLocalDepartureTime = scheduledLocalDepartureTime;
    }

    /**
     * Returns a new list of the customer's companions that no passenger references through its
     * companion sequence number. The source companion list is left untouched.
     */
    @NonNull
    public List<CompanionModel> updateCompanionList(PopulatePassengerResponseModel populatePassengerResponseModel) {
        final List<PassengersModel> passengersModelList = populatePassengerResponseModel.getBookingPassengerDetails()
                .getPassengerData().getPassengersList();
        final List<CompanionModel> companionModelList = new ArrayList<>();
        CollectionUtils2.forEachInList(companionModel -> {
            if (!isCompanionMatched(passengersModelList, companionModel)) {
                companionModelList.add(companionModel);
            }
        }, populatePassengerResponseModel.getCustomerModel().getCompanionList());
        return companionModelList;
    }

    /**
     * Sends the passenger's birth date, last NIN and optional loyalty details for validation. The
     * observer hides progress and hands the response to the view.
     */
    public void validateAgeAndSkyMiles(@NonNull PassengersModel passengersModel, @NonNull String sessionId) {
        passengerInfoView.showProgressDialog();
        ValidateAgeAndSkyMilesRequestModel validateAgeAndSkyMilesRequestModel =
                new ValidateAgeAndSkyMilesRequestModel();

        // Locale.US keeps the digits ASCII whatever the device locale is.
        String dateOfBirth = String.format(Locale.US, DATE_OF_BIRTH_FORMAT,
                passengersModel.getBasicInfo().getBirthDate().getYear(),
                passengersModel.getBasicInfo().getBirthDate().getMonth(),
                passengersModel.getBasicInfo().getBirthDate().getDay());

        validateAgeAndSkyMilesRequestModel.setBirthDate(dateOfBirth);
        validateAgeAndSkyMilesRequestModel.setLastNIN(passengersModel.getTravelInfo().getLastNIN());

        ValidateSkyMilesRequestModel.Builder validateSkyMilesRequestModelBuilder =
                new ValidateSkyMilesRequestModel.Builder();

        // The travel date is always set, so a request with a blank loyalty number still carries
        // it.
        validateSkyMilesRequestModelBuilder.withTravelDate(getTravelDate());

        // Loyalty program code, name, suffix and number are added only when a loyalty number is
        // entered.
        if (!StringUtils2.isNullOrEmpty(passengersModel.getLoyaltyAccount().getLoyaltyNumber())) {
            validateSkyMilesRequestModelBuilder
                    .withFrequentFlyerProgramCode(passengersModel.getLoyaltyAccount().getLoyaltyAirlineCode())
                    .withFirstName(passengersModel.getBasicInfo().getName().getFirstName())
                    .withLastName(passengersModel.getBasicInfo().getName().getLastName())
                    .withSkyMilesNumber(passengersModel.getLoyaltyAccount().getLoyaltyNumber())
                    .withSuffix(passengersModel.getBasicInfo().getName().getSuffix());
        }

        validateAgeAndSkyMilesRequestModel.setValidateSkyMilesRequest(validateSkyMilesRequestModelBuilder.build());
        // The datasource is chosen by the same flag as savePassengers, read at call time.
        if(togglesManager.isFeatureEnabled("zulu_checkout_bff_migration")) {
            passengerInfoDatasource.validateAgeAndSkyMilesViaRxSingle(sessionId, validateAgeAndSkyMilesRequestModel)
                    .subscribe(validateAgeAndSkyMilesResponseModelObserver());
        } else {
            passengerInfoLegacyDatasource.validateAgeAndSkyMilesViaRxSingle(sessionId, validateAgeAndSkyMilesRequestModel)
                    .subscribe(validateAgeAndSkyMilesResponseModelObserver());
        }
    }


}
