/*
 * Supplies the one-passenger traveler section of express checkout, overriding the shared
 * PaxViewModel so that data binding reads its values from an ExpressCheckoutModel. The constructor
 * pulls three optional parts out of the model once: the current passenger's info, the upgrade
 * preferences and the concur model. Every getter then reads those parts, or the model's
 * eligibility and reshop flags. Passenger text getters share one pattern: an absent passenger
 * gives an empty string, and a present passenger with an empty field gives the
 * empty_string_placeholder text. Layout switches between expanded passenger details when the model
 * is express-checkout eligible and the summary review otherwise.
 */
package com.cynorix.mobile.android.booking.expresscheckout.viewModel;

import android.content.res.Resources;
import android.view.View;

import androidx.databinding.Bindable;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.models.Gender;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutModel;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutUpgradePreferencesModel;
import com.cynorix.mobile.android.booking.expresscheckout.model.PassengerInfoModel;
import com.cynorix.mobile.android.booking.expresscheckout.model.selection.ExpressCheckoutConcurModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.PaxViewModel;
import com.cynorix.mobile.android.R;

/**
 * View model class for Express Checkout Pax info section
 */

public class ExpressCheckoutPaxViewModel extends PaxViewModel {

    private final ExpressCheckoutModel expressCheckoutModel;
    /**
     * Absent when the model has no pax info; otherwise wraps the current passenger's info, which
     * may itself be null and so also yield absent.
     */
    private final Optional<PassengerInfoModel> paxInfoModel;
    private final Optional<ExpressCheckoutUpgradePreferencesModel> upgradeModel;
    private final Resources resources;
    /**
     * Its presence hides the add/edit link and the not-traveling option.
     */
    private Optional<ExpressCheckoutConcurModel> expressCheckoutConcurModel;

    public ExpressCheckoutPaxViewModel(ExpressCheckoutModel expressCheckoutModel, Resources resources) {
        this.expressCheckoutModel = expressCheckoutModel;
        // Pax info is checked for null, but the chain below it (pax model, current passenger) is
        // read without checks.
        this.paxInfoModel = Optional.fromNullable(expressCheckoutModel.getPaxInfo()).isPresent() ? Optional.fromNullable(expressCheckoutModel.getPaxInfo().getPaxModel().getCurrentPassenger().getPassengerInfo()) : Optional.absent();
        this.upgradeModel = Optional.fromNullable(expressCheckoutModel.getUpgradePreferencesModel());
        this.expressCheckoutConcurModel = Optional.fromNullable(expressCheckoutModel.getConcurDetails());
        this.resources = resources;
    }

    /** Express checkout always books exactly one passenger. */
    @Override
    public String getPaxHeader() {
        return resources.getQuantityString(R.plurals.passenger_count, 1, 1);
    }

    public int getDetailsVisibility() {
        return View.VISIBLE;
    }

    @Override
    @Bindable
    public int getAddOrEditInformationLinkVisibility() {
         // Needs both conditions. With no concur model but the section collapsed (isExpanded,
         // inherited from PaxViewModel), the link is still GONE.
         return !expressCheckoutConcurModel.isPresent() && isExpanded ? View.VISIBLE : View.GONE;
    }

    @Override
    public String getAddOrEditInfoLabel() {
        return resources.getString(R.string.d_pax_section_add_edit_information_label);
    }

    @Override
    @Bindable
    public int getIAmNotTravelingVisibility() {
        return !expressCheckoutConcurModel.isPresent() ? View.VISIBLE : View.GONE;
    }

    @Override
    @Bindable
    public int getKnownTravelerNumberVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getExpandOrCollapseArrowVisibility() {
        return View.VISIBLE;
    }

    /**
     * The Canadian traveler number is never shown here, and its value is always the empty string.
     */
    public int getCanadianTravelerNumberVisibility() {
        return View.GONE;
    }

    public String getPaxCanadianTravelerNumber() {
        return "";
    }

    @Override
    public int getPassengerInfoVisibility() {
        // This getter and getSummaryReviewVisibility are opposites on the same flag, so exactly
        // one of the two is VISIBLE.
        return isExpressCheckoutEligible() ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getPassengerInfoFullErrorVisibility() {
        return View.GONE;
    }

    @Override
    public int getPassengerInfoErrorVisibility() {
        return View.GONE;
    }

    @Override
    public int getSummaryReviewVisibility() {
        return isExpressCheckoutEligible() ? View.GONE : View.VISIBLE;
    }

    @Override
    @Bindable
    public String getActivityTitleText() {
        // Eligibility takes priority over reshop, so an eligible reshop still gets the expanded
        // traveler label.
        if (isExpressCheckoutEligible()) {
            return resources.getString(R.string.d_pax_expanded_traveler_info_label);
        } else {
            return isReshop() ?
                    resources.getString(R.string.d_pax_reshop_travelers_label) : resources.getString(R.string.d_pax_default_travelers_label);
        }
    }

    @Override
    public int getCorporateRewardsVisibility() {
        return View.GONE;
    }

    @Override
    public String getCorporateRewardsProgram() {
        return "";
    }

    @Override
    public int getModifySearchButtonVisibility() {
        //Return visible only if neither in EC nor in reshop flow.
        return ((isExpressCheckoutEligible() || isReshop()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public String getPaxName() {
        if (paxInfoModel.isPresent()) {
            final String firstName = paxInfoModel.get().getFirstName();
            final String lastName = paxInfoModel.get().getLastName();

            // Only firstName is tested. A passenger with an empty first name but a last name of
            // "Lee" still gets the placeholder text, while a first name with an empty last name is
            // still formatted into d_pax_name_label.
            return StringUtils2.isEmpty(firstName) ? resources.getString(R.string.empty_string_placeholder) : resources.getString(R.string.d_pax_name_label, firstName, lastName);
        }
        return "";
    }

    @Override
    @Bindable
    public String getPaxDOB() {
        if (paxInfoModel.isPresent()) {
            return StringUtils2.isEmpty(paxInfoModel.get().getDOB()) ? resources.getString(R.string.empty_string_placeholder) : paxInfoModel.get().getDOB();
        }
        return "";
    }

    @Override
    @Bindable
    public String getPaxKTN() {
        if (paxInfoModel.isPresent()) {
            return StringUtils2.isEmpty(paxInfoModel.get().getKnownTravelerNumber()) ? resources.getString(R.string.empty_string_placeholder) : paxInfoModel.get().getKnownTravelerNumber();
        }
        return "";
    }

    @Override
    @Bindable
    public int getShowUpgradeRequestLinkVisibility() {
        // Reads the flag through the model rather than upgradeModel.get(). Both refer to the same
        // object because the constructor wrapped it.
        return upgradeModel.isPresent() && expressCheckoutModel.getUpgradePreferencesModel().getShowRequestUpgradeLink() ? View.VISIBLE : View.GONE;
    }

    @Override
    @Bindable
    public String getUpgradeRequestText() {
        // Unlike the link visibility, this text needs only the upgrade model to exist; the
        // showRequestUpgradeLink flag is not consulted.
        return upgradeModel.isPresent() ? resources.getString(R.string.d_pax_request_upgrade_preferences_label) : "";
    }

    @Override
    @Bindable
    public String getPaxGender() {
        if (paxInfoModel.isPresent()) {
            // A null gender string is mapped to "--" so that both null and "--" (in any case) fall
            // through to the enter_your_gender prompt.
            if(!"--".equalsIgnoreCase(java.util.Optional.ofNullable(paxInfoModel.get().getGenderFullString()).orElse("--"))){
                Gender gender = Gender.fromFullString(paxInfoModel.get().getGenderFullString());
                // An unrecognized string makes fromFullString return null, which also shows the
                // prompt rather than the raw value.
                return gender == null ? resources.getString(R.string.enter_your_gender) : gender.fullString(resources);
            }
        }
        // Unlike the other text getters, an absent passenger gets the prompt rather than an empty
        // string.
        return resources.getString(R.string.enter_your_gender);
    }

    @Override
    @Bindable
    public String getPaxEmail() {
        if (paxInfoModel.isPresent()) {
            return StringUtils2.isEmpty(paxInfoModel.get().getEmail()) ? resources.getString(R.string.empty_string_placeholder) : paxInfoModel.get().getEmail();
        }
        return "";
    }

    @Override
    @Bindable
    public String getPaxPhone() {
        if (paxInfoModel.isPresent()) {
            return StringUtils2.isEmpty(paxInfoModel.get().getPhone()) ? resources.getString(R.string.empty_string_placeholder) : paxInfoModel.get().getPhone();
        }
        return "";
    }

    @Override
    @Bindable
    public String getPaxSkymiles() {
        if (paxInfoModel.isPresent()) {
            return StringUtils2.isEmpty(paxInfoModel.get().getSkyMilesNumber()) ? resources.getString(R.string.empty_string_placeholder) : paxInfoModel.get().getSkyMilesNumber();
        }
        return "";
    }

    @Override
    public String getSkyMilesLabel() {
        if (paxInfoModel.isPresent()) {
            // Checks whether the formatted label is empty, not the raw number. A null or empty
            // loyalty number is still formatted into pax_info_skymiles_label, and the placeholder
            // appears only if the whole formatted string is empty.
            return StringUtils2.isEmpty(resources.getString(R.string.pax_info_skymiles_label, paxInfoModel.get().getSkyMilesNumber())) ? resources.getString(R.string.empty_string_placeholder) : resources.getString(R.string.pax_info_skymiles_label, paxInfoModel.get().getSkyMilesNumber());
        }
        return "";
    }

    private boolean isExpressCheckoutEligible() {
        return expressCheckoutModel.isExpressCheckoutEligible();
    }

    private boolean isReshop() {
        return expressCheckoutModel.isReshop();
    }
}
