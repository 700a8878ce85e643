/*
 * Data-binding view model for one passenger on one leg, built from a PaxModel at a given index:
 * the constructor snapshots seat, check-in state, priority, eligibility and medallion text, and
 * the getters turn these, plus an optional boarding pass and error message, into text, visibility
 * flags and drawables. The pass and the error start as null and arrive later through
 * setBoardingPass and showErrorMessage, each of which notifies the bound properties whose getters
 * read that field; updateSeatNumber does the same for the seat. The check-in button and the error
 * text show only while no pass is set.
 */
package com.cynorix.mobile.android.mirivik.viewmodels;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.mirivik.BR;
import com.cynorix.mobile.android.mirivik.R;
import com.cynorix.mobile.android.mirivik.models.InfantAssociation;
import com.cynorix.mobile.android.mirivik.models.Leg;
import com.cynorix.mobile.android.mirivik.models.Passenger;
import com.cynorix.mobile.android.mirivik.models.PassengerType;
import com.cynorix.mobile.android.mirivik.models.PaxModel;
import com.cynorix.mobile.android.mirivik.models.SeatMapParams;
import com.cynorix.mobile.android.mirivik.models.MiriVikBoardingPass;
import com.cynorix.mobile.android.mirivik.views.MiriVikTheme;

import java.util.Objects;

import org.apache.commons.lang3.text.WordUtils;

public class PassengerViewModel extends BaseObservable {

    /**
     * getBoardingPassBannerDrawable and getAboveAztecDrawableResourceWithPrecheckCode switch on
     * these values, so a precheck code must match one of them exactly; any other code gives no
     * banner.
     */
    static final String TSA_GREEN = "TSA GREEN";
    static final String TSA_PRECHECK = "TSA PRECHK";
    static final String TSA_GRAY = "TSA GRAY";
    private boolean isCheckinEligible, skyPriority, checkedIn;
    /**
     * Read from the theme once; it decides which of the two banner areas can show and whether the
     * precheck code is used for the above-Aztec drawable.
     */
    boolean isFive0Redesign;
    private Resources resources;
    private Leg leg;
    private String medallionStatusText, seatNumber, segmentId, legId, errorMessage;
    private Passenger passenger;
    private MiriVikBoardingPass boardingPass;
    final MiriVikTheme miriVikTheme;

    /**
     * Zero is used as "no drawable"; getAboveAztecDrawableTSABannerDrawable returns null for it
     * instead of loading a resource.
     */
    private static final int UNKNOWN_RESOURCE_ID = 0;

    public PassengerViewModel(MiriVikTheme miriVikTheme, PaxModel paxModel, int index, Resources resources) {
        this.miriVikTheme = miriVikTheme;
        this.resources = resources;
        // index must lie within paxModel.getPax(); the passenger chosen here is the one every
        // getter reports on.
        this.passenger = paxModel.getPax().get(index);
        this.checkedIn = passenger.isCheckedIn();
        this.leg = paxModel.getLeg();
        this.legId = paxModel.getLeg().getLegId();
        this.segmentId = paxModel.getLeg().getSegmentId();
        // The seat is looked up for this specific leg and segment, so the same passenger can show
        // different seats on other legs.
        this.seatNumber = passenger.getSeatNumberFor(legId, segmentId);
        this.skyPriority = paxModel.isSkyPriority();
        this.isCheckinEligible = paxModel.isCheckInEligible();
        this.isFive0Redesign = miriVikTheme.isFive0Redesign();
        // The passenger's own medallion description wins; the theme's text for the status code is
        // used only when that description is absent.
        this.medallionStatusText = passenger.getMedallionStatusDescription().or(miriVikTheme.getMedallionStatus(passenger.getMedallionStatusCode()));
    }

    public int getStandbyBadgeVisibility() {
        return leg.isStandby() ? View.VISIBLE : View.GONE;
    }

    /**
     * Returns a resolved colour int, not a resource id, chosen by whether standby seats remain.
     */
    public int getStandbyBackgroundTint(Context context) {
        return areThereRemainingSeats() ? context.getResources().getColor(R.color.drawer_item_notification_background) :
                context.getResources().getColor(R.color.redesign_button_primary_default);
    }

    public String getStandbyBadgeText(Context context) {
        return context.getString(areThereRemainingSeats() ? R.string.standby_badge : R.string.standby_badge_no_seats_available);
    }

    /**
     * Seats remaining arrive as a string: "3" gives true, "0" gives false, and a missing model,
     * missing value or unparseable text such as "n/a" all give false.
     */
    private boolean areThereRemainingSeats() {
        boolean hasSeatsRemainingInformation = leg.getUpgradeStandbyModel() != null &&
        leg.getUpgradeStandbyModel().getSeatsRemaining() != null;
        if (hasSeatsRemainingInformation) {
            try {
                return Integer.parseInt(leg.getUpgradeStandbyModel().getSeatsRemaining()) > 0;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    public String getFirstName() {
      return passenger.getFirstName();
    }

    public String getLastName() {
      return passenger.getLastName();
    }

    @Bindable
    public String getPassengerName() {
        // capitalizeFully lowercases the formatted text and then uppercases the first letter of
        // each word, so "mcDONALD" becomes "Mcdonald".
        return WordUtils.capitalizeFully(String.format(resources.getString(R.string.passenger_full_name),
                passenger.getFirstName(), passenger.getLastName()));
    }

    @Bindable
    public String getInfantInArmsText() {
        // A passenger with no infant association gets empty text, matching
        // getInfantTextVisibility, which hides the view in the same case.
        InfantAssociation infantAssociationInfo = passenger.getInfantAssociationInfo();
        if (infantAssociationInfo == null) return "";

        switch (infantAssociationInfo.getPassengerType()) {
            case PASSENGER_WITH_INFANT:
                // The associated passenger is cast to Passenger, and the full name is capitalized
                // before it is put into the string.
                Passenger associatedPassenger = (Passenger) infantAssociationInfo.getAssociatedPassenger();
                String infantName = associatedPassenger.getFirstName() + " " + associatedPassenger.getLastName();
                return String.format(resources.getString(R.string.infant_in_arms_with_name), WordUtils.capitalizeFully(infantName));

            case INFANT_PASSENGER:
                // A null or empty seat picks the text without a seat; otherwise the seat number is
                // formatted into it.
                if(seatNumberNull(seatNumber)){
                    return resources.getString(R.string.infant_in_arms_without_seat);
                }
                else
                {
                    return String.format(resources.getString(R.string.infant_in_arms_with_seat), seatNumber);
                }

            default:
                return "";
        }
    }

    @Bindable
    public int getInfantTextVisibility() {
        return passenger.getInfantAssociationInfo() == null ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public String getSeatNumber() {
        InfantAssociation infantAssociationInfo = passenger.getInfantAssociationInfo();
        // An infant passenger always shows the infant seat symbol, whatever seatNumber holds.
        if (infantAssociationInfo != null && infantAssociationInfo.getPassengerType() == PassengerType.INFANT_PASSENGER) {
            return resources.getString(R.string.infant_seat_symbol);
        }

        // When no seat is present, a checked-in passenger gets the checked-in-no-seat text and
        // anyone else gets two dashes.
        return Optional.fromString(seatNumber).or(resources.getString(isCheckedIn() ? R.string.checked_in_no_seat : R.string.two_dashes));
    }

    @Bindable
    public String getZone() {
        return Optional.fromString(boardingPass != null ? boardingPass.getZone() : null).or(resources.getString(R.string.two_dashes));
    }

    @Bindable
    public String getIntlRemark() {
        return boardingPass != null ? boardingPass.getIntlRemark() : "";
    }

    @Bindable
    public int getAboveAztecDrawableBannerVisibility() {
        // The pre-redesign banner area shows whenever a pass exists, while the redesign banner
        // below also needs a drawable, so a pass with no precheck and no priority hides it.
        return getVisibility(!isFive0Redesign && boardingPass != null);
    }

    @Bindable
    public int getBoardingPassBannerVisibility() {
        return getVisibility(isFive0Redesign && boardingPass != null && getBoardingPassBannerDrawable() != null);
    }

    public SeatMapParams getSeatMapParams(String departureAirportCode) {
        // Combines this leg and segment's ids and the passenger's identifiers with the departure
        // code supplied by the caller.
        return new SeatMapParams(legId, segmentId, passenger.getFirstNIN(), passenger.getLastNIN(), departureAirportCode, getFirstName(), getLastName());
    }

    @Bindable
    public int getCheckinButtonVisibility() {
        // Once a boarding pass is set, the button hides even for an eligible passenger.
        return getVisibility(isCheckinEligible && boardingPass == null);
    }

    @Bindable
    public int getBoardingPassAreaVisibility() {
        return getVisibility(boardingPass != null);
    }

    @Bindable
    public int getTsaBiometricBadgeVisibility() {
        return (boardingPass != null && boardingPass.shouldDisplayTsaBiometricsBadge()) ? View.VISIBLE : View.GONE;
    }

    /**
     * Every getter that reads boardingPass is notified here; a new pass-dependent bindable getter
     * must be added to this list or its view will not update.
     */
    public void setBoardingPass(MiriVikBoardingPass boardingPass) {
        this.boardingPass = boardingPass;
        notifyPropertyChanged(BR.boardingPassAreaVisibility);
        notifyPropertyChanged(BR.errorMessage);
        notifyPropertyChanged(BR.zoneVisibility);
        notifyPropertyChanged(BR.errorTextVisibility);
        notifyPropertyChanged(BR.zone);
        notifyPropertyChanged(BR.checkinButtonVisibility);
        notifyPropertyChanged(BR.intlRemarkVisibility);
        notifyPropertyChanged(BR.intlRemark);
        notifyPropertyChanged(BR.boardingPassBannerVisibility);
        notifyPropertyChanged(BR.boardingPassBannerDrawable);
        notifyPropertyChanged(BR.aboveAztecDrawableBannerVisibility);
        notifyPropertyChanged(BR.aboveAztecDrawableTSABannerDrawable);
        notifyPropertyChanged(BR.tsaBiometricBadgeVisibility);
    }

    @Bindable
    public int getIntlRemarkVisibility() {
        // getIntlRemark can return the pass's null remark, but this visibility keeps the view
        // hidden in that case.
        return getVisibility(boardingPass != null && boardingPass.getIntlRemark() != null);
    }

    @Bindable
    public int getZoneVisibility() {
        return getVisibility(boardingPass != null);
    }

    @Bindable
    public int getCabinCodeVisibility() {
        // Shows the cabin code only when the leg carries cabin info; getCabinCode returns empty
        // text otherwise.
        return getVisibility(leg.getCabinInfo().isPresent());
    }

    @Bindable
    public String getCabinCode() {
        return leg.getCabinInfo().isPresent() ? leg.getCabinInfo().get().getName() : "";
    }

    @Bindable
    public int getErrorTextVisibility() {
        // The error shows only while there is no pass, so a pass arriving later hides it even
        // though errorMessage is kept.
        return (boardingPass == null && errorMessage != null) ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getErrorMessage() {
        return (errorMessage != null) ? errorMessage : resources.getString(R.string.empty_string);
    }

    @Nullable
    @Bindable
    public Drawable getBoardingPassBannerDrawable() {
        if (boardingPass == null) {
            return null;
        }
        // This banner uses the pass's own priority flag, whereas the above-Aztec drawable uses the
        // priority snapshot taken from the PaxModel.
        boolean isSkyPriority = boardingPass.isSkyPriority();
        Drawable banner = null;
        // With no precheck code: a TSA precheck pass gives tsa_precheck, or tsa_sky_priority with
        // priority; a pass with neither precheck nor priority leaves banner null, which hides the
        // banner area.
        if (boardingPass.getPrecheckCode() == null) {
            // We have TSA precheck. If there is a priority, show the sky priority variant.
            if(boardingPass.isTSAPrecheck()) {
                banner = isSkyPriority ? resources.getDrawable(R.drawable.tsa_sky_priority) : resources.getDrawable(R.drawable.tsa_precheck);
            }
            else { //Else show the sky priority label above the QR code, if any
                banner =  isSkyPriority ? resources.getDrawable(R.drawable.above_qr_sky_priority_label) : banner;
            }
        } else {
            // Reached only for a non-null code; a code outside the three constants leaves banner
            // null.
            switch(boardingPass.getPrecheckCode()) {
                case TSA_GRAY:
                    banner = isSkyPriority ? resources.getDrawable(R.drawable.tsa_gray_sky_priority) : resources
                            .getDrawable(R.drawable.tsa_gray);
                    break;
                case TSA_PRECHECK:
                    banner = isSkyPriority ? resources.getDrawable(R.drawable.tsa_sky_priority) : resources.getDrawable(R.drawable.tsa_precheck);
                    break;
                case TSA_GREEN:
                    banner = isSkyPriority ? resources.getDrawable(R.drawable.tsa_green_sky_priority) :
                            resources.getDrawable(R.drawable.tsa_green);
                    break;
            }
        }
        return banner;
    }

    @Nullable
    @Bindable
    public Drawable getAboveAztecDrawableTSABannerDrawable() {
        if (boardingPass == null) {
            return null;
        }
        // The precheck code is used only in the redesign; otherwise the code is ignored and the
        // choice depends on the precheck flag and priority.
        int bannerDrawableResource = (boardingPass.getPrecheckCode() != null && isFive0Redesign) ?
                getAboveAztecDrawableResourceWithPrecheckCode() : getAboveAztecDrawableResourceWithoutPrecheckCode();
        return bannerDrawableResource == UNKNOWN_RESOURCE_ID ? null :resources.getDrawable(bannerDrawableResource);
    }

    @DrawableRes
    @VisibleForTesting
    int getAboveAztecDrawableResourceWithoutPrecheckCode() {
        // We have TSA precheck. If there is a priority, show the sky priority variant.
        return boardingPass.isTSAPrecheck() && skyPriority ? R.drawable.tsa_sky_priority
                : boardingPass.isTSAPrecheck() ? R.drawable.tsa_precheck_non_flex
                : skyPriority ? R.drawable.priority : UNKNOWN_RESOURCE_ID;
    }

    @DrawableRes
    @VisibleForTesting
    int getAboveAztecDrawableResourceWithPrecheckCode() {
        // Called only after the caller has checked that the code is non-null.
        switch (boardingPass.getPrecheckCode()) {
            case TSA_GRAY:
                return R.drawable.min_ebp_tsa_gray;
            case TSA_PRECHECK:
                return R.drawable.min_ebp_tsa_precheck;
            case TSA_GREEN:
                return R.drawable.min_ebp_tsa_green;
            default:
                return UNKNOWN_RESOURCE_ID;
        }
    }

    public String getMedallionStatusText() {
        return medallionStatusText;
    }

    public boolean isCheckedIn() {
        return this.checkedIn;
    }

    /**
     * The boarding pass is left as it is, so if one is already set the error text stays hidden and
     * the check-in button stays hidden.
     */
    public void showErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        notifyPropertyChanged(BR.errorMessage);
        notifyPropertyChanged(BR.zoneVisibility);
        notifyPropertyChanged(BR.errorTextVisibility);
        notifyPropertyChanged(BR.checkinButtonVisibility);
        notifyPropertyChanged(BR.intlRemarkVisibility);
        notifyPropertyChanged(BR.boardingPassAreaVisibility);
        notifyPropertyChanged(BR.boardingPassBannerVisibility);
    }

    private  boolean seatNumberNull(String seatNumber)
    {
        return (seatNumber == null || seatNumber.isEmpty()) ;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PassengerViewModel that = (PassengerViewModel) o;

        // Equality covers the snapshot fields plus the pass and the error, but not checkedIn, the
        // theme, the redesign flag or resources; hashCode uses the same fields as equals, which
        // keeps the two consistent.
        if (isCheckinEligible != that.isCheckinEligible) return false;
        if (skyPriority != that.skyPriority) return false;
        if (!Objects.equals(leg, that.leg)) return false;
        if (!Objects.equals(passenger, that.passenger)) return false;
        if (!Objects.equals(legId, that.legId)) return false;
        if (!Objects.equals(segmentId, that.segmentId)) return false;
        if (!Objects.equals(seatNumber, that.seatNumber)) return false;
        if (!Objects.equals(medallionStatusText, that.medallionStatusText))
            return false;
        if (!Objects.equals(errorMessage, that.errorMessage)) return false;
        return Objects.equals(boardingPass, that.boardingPass);

    }

    @Override
    public int hashCode() {
        int result = (isCheckinEligible ? 1 : 0);
        result = 31 * result + (leg != null ? leg.hashCode() : 0);
        result = 31 * result + (passenger != null ? passenger.hashCode() : 0);
        result = 31 * result + (legId != null ? legId.hashCode() : 0);
        result = 31 * result + (segmentId != null ? segmentId.hashCode() : 0);
        result = 31 * result + (seatNumber != null ? seatNumber.hashCode() : 0);
        result = 31 * result + (skyPriority ? 1 : 0);
        result = 31 * result + (medallionStatusText != null ? medallionStatusText.hashCode() : 0);
        result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
        result = 31 * result + (boardingPass != null ? boardingPass.hashCode() : 0);
        return result;
    }

    public void updateSeatNumber(String newSeatNumber) {
        // A null or empty seat is stored as given, so the getters pick their own placeholder.
        seatNumber = newSeatNumber;
        notifyPropertyChanged(com.cynorix.mobile.android.mirivik.BR.seatNumber);
    }

    /**
     * Maps a condition to VISIBLE or GONE, never INVISIBLE, so hidden views take no space in the
     * layout.
     */
    private int getVisibility(boolean condition) {
        return condition ? View.VISIBLE : View.GONE;
    }
}
