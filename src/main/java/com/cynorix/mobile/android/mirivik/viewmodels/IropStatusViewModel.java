/*
 * Describes the irregular-operation state of a trip. The constructor searches the response's legs
 * for one that carries an IROP type and caches that type and its flight number. The type codes
 * CXLD, CXLD_PROTECT, DLYD and DLYD_PROTECT then drive visibility, icon and rebooking decisions.
 * Title and description text come from an IROPHelper built fresh on each call from the selected
 * leg.
 */
package com.cynorix.mobile.android.mirivik.viewmodels;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.uikit.IROPHelper;
import com.cynorix.mobile.android.mirivik.DrawableResources;
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse;
import com.cynorix.mobile.android.mirivik.models.Leg;

import java.util.List;

public class IropStatusViewModel extends BaseObservable {
    private Resources resources;
    private ToggleManager environment;
    private AirportModeResponse airportModeResponse;
    private List<Leg> legs;
    private Optional<Leg> selectedLeg;
    private String iropType;
    private String flightNumber;
    private boolean skipDelayAlert;

    public IropStatusViewModel(Resources resources, ToggleManager environment, AirportModeResponse airportModeResponse, boolean isFplCust) {
        this.resources = resources;
        this.environment = environment;
        this.airportModeResponse = airportModeResponse;
        this.legs = airportModeResponse.getLegs();
        this.skipDelayAlert = isFplCust;
        // Must run after legs is assigned, since the search reads that field. When no leg has an
        // IROP type, iropType and flightNumber stay null.
        this.selectedLeg = findSelectedLeg();
        if (selectedLeg.isPresent()) {
            // Calling get on the type is covered by the search predicate, which only accepts legs
            // whose type is present.
            this.iropType = selectedLeg.get().getIropType().get();
            this.flightNumber = selectedLeg.get().getFlightNumber();
        }
    }

    public boolean isDelayed() {
        return selectedLeg.isPresent() && selectedLeg.get().getIropType().get().equals("DLYD");
    }

    /**
     * Binds android:background on an ImageView to setImageResource, so the given id is shown as
     * the image content rather than as the background.
     */
    @BindingAdapter("android:background")
    public static void setBackgroundResource(ImageView imageview, int resource) {
        imageview.setImageResource(resource);
    }

    private static boolean hasIropType(Leg leg) {
        return leg.getIropType().isPresent();
    }

    private Matcher2<Leg> getIropLegPredicate() {
        return IropStatusViewModel::hasIropType;
    }

    //region overrides
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        IropStatusViewModel other = (IropStatusViewModel) o;

        // Equality and hashCode use only the IROP type and flight number, so two models from
        // different responses with the same values compare equal.
        if (iropType != null ? !iropType.equals(other.iropType) : other.iropType != null) {
            return false;
        }
        if (flightNumber != null ? !flightNumber.equals(other.flightNumber) : other.flightNumber != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 31 * (iropType != null ? iropType.hashCode() : 0) + (flightNumber != null ? flightNumber.hashCode() : 0);
    }
    //endregion

    public IROPHelper createIropHelper() {
        // Expects a selected leg, since its time zone, departure date and destination code are
        // read without a presence check. A refund is flagged whenever the response carries a
        // vacation.
        return new IROPHelper.Builder()
                .withResources(resources)
                .withEnvironment(environment)
                .withIropType(iropType)
                .withHasRefund(airportModeResponse.getVacation() != null)
                .withTimeZoneId(selectedLeg.get().fetchTimeZoneId())
                .withEventDateString(selectedLeg.get().getIROPDepartureDate())
                .withIsLongForm(true)
                .withLocationName(selectedLeg.get().getDestinationCode())
                .build();
    }

    /**
     * Cancellations and protected delays are always rebookable. A plain DLYD is rebookable unless
     * the constructor's isFplCust flag was true, so DLYD with isFplCust true returns false. No
     * selected leg, or any other code, returns false.
     */
    public boolean isRebookable() {
        if (selectedLeg.isPresent()) {
            switch (selectedLeg.get().getIropType().get()) {
                case "CXLD": // FALLTHROUGH
                case "CXLD_PROTECT": // FALLTHROUGH
                case "DLYD_PROTECT":
                    return true;
                case "DLYD":
                    return !skipDelayAlert;
                default:
                    return false;
            }
        }

        return false;
    }

    public String getIropDescription() {
        // Builds a new helper on every call, as getIropTitle does too.
        return createIropHelper().getMessage();
    }

    public Optional<Leg> findSelectedLeg() {
        return CollectionUtils2.findOptional(getIropLegPredicate(), legs);
    }

    public String getIropTitle() {
        return createIropHelper().getTitle();
    }

    public int getCancelledVisibility() {
        // DLYD_PROTECT counts toward the cancelled layout, not the delayed one; a null type hides
        // both.
        return "CXLD".equals(iropType)
                || "CXLD_PROTECT".equals(iropType)
                || "DLYD_PROTECT".equals(iropType) ? View.VISIBLE : View.GONE;
    }

    public int getDelayedVisibility() {
        return "DLYD".equals(iropType) ? View.VISIBLE : View.GONE;
    }

    public int getIropIcon() {
        // Both delay codes get drawableBoardingStatusIconO, while cancellations and a missing type
        // get drawableBoardingStatusIconN.
        return "DLYD".equals(iropType)
                || "DLYD_PROTECT".equals(iropType)
                ? DrawableResources.drawableBoardingStatusIconO
                : DrawableResources.drawableBoardingStatusIconN;
    }
}
