package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import android.content.res.Resources;
import android.view.View;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.models.Gender;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.BookingPaxViewModel;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel;
import com.cynorix.mobile.android.booking.checkout.services.model.UpgradeEligibility;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.BirthDateModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.BookingPassengerDetailsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.NameModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PhoneInfoModel;
import com.cynorix.mobile.android.booking.checkout.tracking.CheckoutOmniture;
import com.cynorix.mobile.android.booking.legacy.checkout.FareDetailView;

import java.util.Locale;

/**
 * One passenger row of the checkout: the passenger at the given position of the booking's
 * passenger details, shown for review, with the edit, "not traveling" and upgrade request
 * events handed to the checkout screen. A passenger is complete once name, gender and date of
 * birth are given; validation shows the row's error otherwise.
 */
public class CheckoutPaxViewModel extends BookingPaxViewModel {

    private final BookingPassengerDetailsModel bookingPassengerDetailsModel;
    private final Resources resources;
    private final FareDetailView fareDetailView;
    private final int position;
    private final CheckoutOmniture checkoutOmniture;
    private final CheckoutResponseModel checkoutResponseModel;
    private final CheckoutECreditViewModel checkoutECreditViewModel;
    private FlightProductCartModel flightProductCartModel;
    private boolean showInfoError;

    public CheckoutPaxViewModel(BookingPassengerDetailsModel bookingPassengerDetailsModel, Resources resources,
                                FareDetailView fareDetailView, int position, CheckoutOmniture checkoutOmniture,
                                CheckoutResponseModel checkoutResponseModel, CheckoutECreditViewModel checkoutECreditViewModel) {
        this.bookingPassengerDetailsModel = bookingPassengerDetailsModel;
        this.resources = resources;
        this.fareDetailView = fareDetailView;
        this.position = position;
        this.checkoutOmniture = checkoutOmniture;
        this.checkoutResponseModel = checkoutResponseModel;
        this.checkoutECreditViewModel = checkoutECreditViewModel;
    }

    private PassengersModel getPassenger() {
        return bookingPassengerDetailsModel.getPassengerData().getPassengersList().get(position);
    }

    private NameModel getName() {
        return getPassenger().getBasicInfo() != null ? getPassenger().getBasicInfo().getName() : null;
    }

    private String getFirstName() {
        return getName() != null ? getName().getFirstName() : null;
    }

    private boolean hasName() {
        return getName() != null && !getName().hasNoName();
    }

    private BirthDateModel getBirthDate() {
        return getPassenger().getBasicInfo() != null ? getPassenger().getBasicInfo().getBirthDate() : null;
    }

    private boolean isComplete() {
        return hasName() && getPassenger().hasGender() && getPassenger().hasDateOfBirth();
    }

    private String orPlaceholder(String value) {
        return StringUtils2.isEmpty(value) ? resources.getString(R.string.empty_string_placeholder) : value;
    }

    @Override
    public boolean validatePassengerInformation() {
        showInfoError = !isComplete();
        if (showInfoError) {
            checkoutOmniture.trackAddPassengerInfoError();
        }
        notifyChange();
        return !showInfoError;
    }

    @Override
    public void invokePaxEditInformationEvent() {
        if (hasName()) {
            checkoutOmniture.trackEditPassengerInfoClick();
        } else {
            checkoutOmniture.trackAddPassengerInfoClick();
        }
        fareDetailView.invokePaxEditInformationEvent(bookingPassengerDetailsModel, position, getFirstName());
    }

    @Override
    public void invokeUpgradeLinkEvent() {
        checkoutOmniture.trackRequestLinkClick(false);
        fareDetailView.invokeUpgradeLinkEvent();
    }

    @Override
    public void invokePaxNotTravelingEvent() {
        fareDetailView.invokePaxNotTravelingEvent(bookingPassengerDetailsModel, position);
    }

    @Override
    public void setFlightProductCartModel(FlightProductCartModel flightProductCartModel) {
        this.flightProductCartModel = flightProductCartModel;
    }

    @Override
    public String getActivityTitleText() {
        return resources.getString(R.string.d_pax_default_travelers_label);
    }

    /** The passenger's type as the service labels it (for example "Adult"), else empty. */
    @Override
    public String getPaxHeader() {
        return getPassenger().getFormattedPassengerTypeLabel().or(
                getPassenger().getTravelInfo() != null && getPassenger().getTravelInfo().getPassengerTypeLabel() != null
                        ? getPassenger().getTravelInfo().getPassengerTypeLabel() : "");
    }

    @Override
    public String getPaxName() {
        return hasName() ? resources.getString(R.string.d_pax_name_label, getName().getFirstName(), getName().getLastName())
                : resources.getString(R.string.empty_string_placeholder);
    }

    @Override
    public String getPaxGender() {
        Gender gender = getPassenger().getBasicInfo() != null ? Gender.fromAbbreviation(getPassenger().getBasicInfo().getGender()) : null;
        return gender == null ? resources.getString(R.string.enter_your_gender) : gender.fullString(resources);
    }

    /** Month, day and year as MM/dd/yyyy; the placeholder while no date is given. */
    @Override
    public String getPaxDOB() {
        BirthDateModel birthDate = getBirthDate();
        return birthDate == null || birthDate.getYear() == 0 ? resources.getString(R.string.empty_string_placeholder)
                : String.format(Locale.US, "%02d/%02d/%04d", birthDate.getMonth(), birthDate.getDay(), birthDate.getYear());
    }

    @Override
    public String getPaxSkymiles() {
        return orPlaceholder(getPassenger().getLoyaltyAccount() != null ? getPassenger().getLoyaltyAccount().getLoyaltyNumber() : null);
    }

    @Override
    public String getSkyMilesLabel() {
        return resources.getString(R.string.pax_info_skymiles_label, getPaxSkymiles());
    }

    /** The purchaser's phone, area code first. */
    @Override
    public String getPaxPhone() {
        PhoneInfoModel phone = bookingPassengerDetailsModel.getPhoneInfo();
        return orPlaceholder(phone == null || phone.getPhoneNumber() == null ? null
                : (phone.getAreaCode() != null ? phone.getAreaCode() : "") + phone.getPhoneNumber());
    }

    @Override
    public String getPaxEmail() {
        return orPlaceholder(getPassenger().getEmailAddress() != null ? getPassenger().getEmailAddress().getEmailAddress() : null);
    }

    @Override
    public String getPaxKTN() {
        return orPlaceholder(getPassenger().getSecureFlightPassengerData() != null
                ? getPassenger().getSecureFlightPassengerData().getKnownTravelerNumber() : null);
    }

    @Override
    public String getUpgradeRequestText() {
        return resources.getString(R.string.d_pax_request_upgrade_preferences_label);
    }

    @Override
    public String getAddOrEditInfoLabel() {
        return resources.getString(R.string.d_pax_section_add_edit_information_label);
    }

    /** Offered when the cart has a cabin to upgrade to, as the checkout's upgrade section shows. */
    @Override
    public int getShowUpgradeRequestLinkVisibility() {
        UpgradeEligibility upgradeEligibility = checkoutResponseModel != null ? checkoutResponseModel.getUpgradeEligibility() : null;
        return upgradeEligibility != null && !upgradeEligibility.getAvailableCabinCodes().isEmpty() ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getPassengerInfoVisibility() {
        return hasName() ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getPassengerInfoErrorVisibility() {
        return showInfoError && hasName() ? View.VISIBLE : View.GONE;
    }

    /** Nothing entered yet for this passenger. */
    @Override
    public int getPassengerInfoFullErrorVisibility() {
        return showInfoError && !hasName() ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getSummaryReviewVisibility() {
        return View.GONE;
    }

    @Override
    public int getModifySearchButtonVisibility() {
        return View.GONE;
    }

    /** Only the signed-in customer can say they are not traveling themselves. */
    @Override
    public int getIAmNotTravelingVisibility() {
        return getPassenger().getTravelInfo() != null && getPassenger().getTravelInfo().isLoggedIn() ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getExpandOrCollapseArrowVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getKnownTravelerNumberVisibility() {
        return getPassenger().getSecureFlightPassengerData() != null
                && !StringUtils2.isEmpty(getPassenger().getSecureFlightPassengerData().getKnownTravelerNumber()) ? View.VISIBLE : View.GONE;
    }
}
