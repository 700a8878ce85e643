/*
 * Turns a Customer and optional business trip agreements into display state for a profile screen.
 * That state covers frequent flyer program lines, sales affiliation numbers and type, loyalty
 * account texts, and visibility flags stored as View.VISIBLE or View.GONE. Everything is computed
 * once in the constructor by initialize. It reads the loyalty account, formats program lines,
 * applies affiliations, and then applies the agreements or falls back to the account's corporate
 * agreement infos. The getters answer from that state and show "Add" wherever a value is missing.
 * Subclasses may change the package-visible primary and secondary statuses after construction.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.VisibleForTesting;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.services.bean.profile.BusinessTripAgreementInfo;
import com.cynorix.mobile.services.bean.itineraries.LoyaltyAccount;
import com.cynorix.mobile.services.bean.profile.Customer;
import com.cynorix.mobile.services.bean.profile.FreqFlyerProgram;
import com.cynorix.mobile.services.bean.profile.SalesAffiliation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class BaseProfileViewModel {

    /**
     * One formatted line per program that has a code, kept in the customer's order; getProgramText
     * joins them.
     */
    @VisibleForTesting
    final List<String> programLines = new ArrayList<>();
    /**
     * Package-visible so subclasses can change them; both start visible here.
     */
    int primaryStatus = View.VISIBLE, secondaryStatus = View.VISIBLE;
    private int skymilesStatus = View.GONE;
    private int cnaStatus = View.GONE;
    private int tripStatus = View.GONE;
    private String bluebizNumber;
    private String businessTravelerNumber;
    /**
     * Starts empty rather than null, so hasBusinessLoyalty can test it directly and the string
     * switch in getAffiliationLabel, which would throw on null, is safe to reach.
     */
    private String affiliationType = "";
    /** The member's loyalty account (program, number, status); null when the customer has none. */
    private LoyaltyAccount loyaltyAccount;

    BaseProfileViewModel(Customer customerDetails, List<BusinessTripAgreementInfo> tripAgreementInfo, Resources resources) {
        initialize(customerDetails, tripAgreementInfo, resources);
    }

    /**
     * When the customer has a loyalty account and an agreement list is passed, each agreement may
     * set the trip or CNA flag. Only when that is not the case can the account's corporate
     * agreement infos turn the CNA flag on. Example: an account with infos and an empty agreement
     * list leaves both flags GONE.
     */
    private void initialize(Customer customer, List<BusinessTripAgreementInfo> tripAgreementInfo, Resources resources) {
        loyaltyAccount = customer.getLoyaltyAccount();
        // The loyalty number must be non-empty, not just present, for hasSkymilesNumber to become
        // true.
        if (customer.getLoyaltyAccount() != null && !StringUtils2.isNullOrEmpty(customer.getLoyaltyAccount().getSkymilesNumber())) {
            skymilesStatus = View.VISIBLE;
        }

        addFrequentFlyerPrograms(customer.getFreqFlyerProgs(), resources);
        addSalesAffiliations(customer.getSalesAffiliations());

        if (hasBusinessTripAgreements(customer, tripAgreementInfo)) {
            CollectionUtils2.forEachInList(this::applyAgreement, tripAgreementInfo);
        } else if(hasCorporateAgreementInfos(customer)){
            cnaStatus = View.VISIBLE;
        }
    }

    private void addFrequentFlyerPrograms(List<FreqFlyerProgram> programs, Resources resources) {
        // Programs without a code are dropped first, because addProgramLine reads the airline and
        // loyalty program from that code.
        List<FreqFlyerProgram> filteredPrograms = CollectionUtils2.filterList(BaseProfileViewModel::hasFfpCode, programs);
        CollectionUtils2.forEachInList(program -> addProgramLine(resources, program), filteredPrograms);
    }

    private static boolean hasFfpCode(FreqFlyerProgram program) {
        return program.ffpCode() != null;
    }

    private void addProgramLine(Resources resources, FreqFlyerProgram ffp) {
        // The format string from resources is filled with the code's airline and then its loyalty
        // program.
        String programText = resources.getString(StringResources.frequentFlyerProgramFormat);
        String programLine = String.format(programText, ffp.ffpCode().airline(), ffp.ffpCode().loyaltyProgram());
        programLines.add(programLine);
    }

    private void addSalesAffiliations(List<SalesAffiliation> affiliations) {
        CollectionUtils2.forEachInList(this::applyAffiliation, affiliations);
    }

    /**
     * Every recognised affiliation overwrites affiliationType, so with several affiliations the
     * last recognised one sets the label. Example: a BBIZ affiliation followed by a CRAM one keeps
     * bluebizNumber but leaves the CRAM type. Other types change nothing.
     */
    private void applyAffiliation(SalesAffiliation affiliation) {
        String number = affiliation.accountNumber();
        switch (affiliation.type()) {
            case SKYB:
                businessTravelerNumber = number;
                setAffiliationType("BUSINESS_TRAVELER");
                break;
            case BBIZ:
                bluebizNumber = number;
                setAffiliationType("BLUEBIZ");
                break;
            case CRAM:
                setAffiliationType("AERO_MEXICO");
                break;
            default:
        }
    }

    @VisibleForTesting
    private boolean hasBusinessTripAgreements(Customer customer, List<BusinessTripAgreementInfo> businessTripAgreements) {
        return customer.getLoyaltyAccount() != null && businessTripAgreements != null;
    }

    @VisibleForTesting
    boolean hasCorporateAgreementInfos(Customer customer) {
        // Only a null check is made, so an empty collection of infos still turns the CNA flag on
        // in the fallback.
        return customer.getLoyaltyAccount() != null && customer.getLoyaltyAccount().getCorporateAgreementInfos() != null;
    }

    /**
     * Type codes are compared ignoring case. One agreement sets at most one flag, but a list
     * holding both kinds sets both flags.
     */
    private void applyAgreement(BusinessTripAgreementInfo agreement) {
        if ("TRIP".equalsIgnoreCase(agreement.getCorporateAgreementTypeCode())) {
            tripStatus = View.VISIBLE;
        }
        if ("CNA".equalsIgnoreCase(agreement.getCorporateAgreementTypeCode())) {
            cnaStatus = View.VISIBLE;
        }
    }

    private void setAffiliationType(String affiliationType) {
        this.affiliationType = affiliationType;
    }


    public boolean hasPrimaryStatus() {
        return primaryStatus == View.VISIBLE;
    }

    public boolean hasSecondaryStatus() {
        return secondaryStatus == View.VISIBLE;
    }

    /** Both statuses at once. */
    public boolean hasCombinedStatus() {
        return hasPrimaryStatus() && hasSecondaryStatus();
    }

    /** Air loyalty rows are the frequent flyer programs (see getProgramText). */
    public boolean hasAirLoyalty() {
        return !programLines.isEmpty();
    }

    /** Business loyalty is a SKYB, BBIZ or CRAM sales affiliation (see getAffiliationLabel). */
    public boolean hasBusinessLoyalty() {
        return !affiliationType.isEmpty();
    }

    /** The loyalty account's program name; "Add" without one, like the other texts. */
    public String getLoyaltyProgramText() {
        return loyaltyAccount == null || StringUtils2.isNullOrEmpty(loyaltyAccount.getProgramName()) ? "Add" : loyaltyAccount.getProgramName();
    }

    /** The loyalty account's SkyMiles number; "Add" without one. */
    public String getLoyaltyAccountText() {
        return loyaltyAccount == null || StringUtils2.isNullOrEmpty(loyaltyAccount.getSkymilesNumber()) ? "Add" : loyaltyAccount.getSkymilesNumber();
    }

    /** The membership status description of the loyalty account; empty without one. */
    public String getStatusText(Resources resources) {
        return loyaltyAccount == null || loyaltyAccount.getMembershipStatusDesc() == null ? "" : loyaltyAccount.getMembershipStatusDesc();
    }

    /**
     * Reflects the loyalty number check made once in initialize.
     */
    public boolean hasSkymilesNumber() {
        return skymilesStatus == View.VISIBLE;
    }

    /**
     * The three agreement checks are mutually exclusive, and with neither flag visible all three
     * are false.
     */
    public boolean hasTripAndCnaAgreements() {
        return tripStatus == View.VISIBLE && cnaStatus == View.VISIBLE;
    }

    public boolean hasCnaOnly() {
        return cnaStatus == View.VISIBLE && tripStatus == View.GONE;
    }

    public boolean hasTripOnly() {
        return tripStatus == View.VISIBLE && cnaStatus == View.GONE;
    }

    public String getBusinessTravelerNumber() {
        // Null unless a SKYB affiliation was applied; an affiliation whose account number is null
        // also shows "Add".
        return businessTravelerNumber == null ? "Add" : businessTravelerNumber;
    }

    public boolean canEdit() {
        return true;
    }

    public String getBluebizNumber() {
        // Null unless a BBIZ affiliation was applied; in that case the placeholder is shown.
        return bluebizNumber == null ? "Add" : bluebizNumber;
    }

    /**
     * Joins the lines with newline separators and adds no trailing newline. Example: lines "A" and
     * "B" give "A\nB", and no lines give "Add".
     */
    public String getProgramText() {
        if(programLines.isEmpty()) return "Add";

        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < programLines.size(); index++) {
            if (index != 0) {
                builder.append("\n");
            }
            builder.append(programLines.get(index));
        }
        return builder.toString();
    }

    public String getSalesAffiliationLabel(Resources resources) {
        // Returns the same resource label whatever the affiliation type.
        return resources.getString(StringResources.salesAffiliationLabel);
    }

    public String getAffiliationLabel(Resources resources) {
        // Maps the type string set by applyAffiliation to its resource label; the empty default
        // falls through to "Add".
        switch (getAffiliationType()) {
            case "BUSINESS_TRAVELER":
                return resources.getString(StringResources.businessTravelerLabel);
            case "AERO_MEXICO":
                return resources.getString(StringResources.aeroMexicoLabel);
            case "BLUEBIZ":
                return resources.getString(StringResources.bluebizLabel);
            default:
                return "Add";
        }
    }

    @VisibleForTesting
    String getAffiliationType() {
        return affiliationType;
    }

    @Override
    public int hashCode() {
        // Combines the program lines, both numbers and both statuses using the factor 31.
        // Affiliation type, loyalty account and the trip, CNA and loyalty number flags are left
        // out, the same as in equals.
        int result = programLines.hashCode();
        result = 31 * result + (businessTravelerNumber != null ? businessTravelerNumber.hashCode() : 0);
        result = 31 * result + (bluebizNumber != null ? bluebizNumber.hashCode() : 0);
        result = 31 * result + primaryStatus;
        result = 31 * result + secondaryStatus;
        result = 31 * result;
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because this uses instanceof, instances of different subclasses are equal when the
        // compared fields match; NewProfileViewModel's hidden statuses still differ from visible
        // ones.
        if (!(o instanceof BaseProfileViewModel)) return false;
        BaseProfileViewModel that = (BaseProfileViewModel) o;

        if (primaryStatus != that.primaryStatus) return false;
        if (secondaryStatus != that.secondaryStatus) return false;
        if (!Objects.equals(programLines, that.programLines))
            return false;
        if (!Objects.equals(businessTravelerNumber, that.businessTravelerNumber)) return false;
        return Objects.equals(bluebizNumber, that.bluebizNumber);
    }
}
