/*
 * Turns the seat section of a purchase response into one row model per seat for a confirmation
 * list. Each row exposes formatted text, a gradient background and infant visibility to its bound
 * layout. The static factories walk the seat lists of the response and call the private
 * constructor, which copies fields from a SeatModel and builds the gradient straight away. The
 * reshop factory then replaces that gradient with the default one. Each row keeps the whole infant
 * list and finds its own infant by matching its passenger reference id, so the infant getters
 * rescan that list on every call.
 */
package com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cynorix.mobile.android.LayoutResources;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.basemodule.uikit.util.GradientUtil;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.InfantSeatModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.SeatModel;

import java.util.ArrayList;
import java.util.List;

import resources.CommonDrawables;

public class ConfirmationSeatItemViewModel implements RecyclerComponent {

    private Drawable brandGradientDrawable;
    private String brandGradientColorStart;
    private String brandGradientColorEnd;
    private String cabin;
    private String passengerName;
    private String assignedSeat;
    private String carrierCode;
    private String flightNumber;
    private String originAirportCode;
    private String destinationAirportCode;
    private int passengerReferenceId;
    /**
     * Shared infant list from the response, not filtered per row; it is searched with the matcher
     * from getInfantSeatModel.
     */
    private List<InfantSeatModel> infantSeatModelList;

    private ConfirmationSeatItemViewModel(SeatModel seatModel, Context context, List<InfantSeatModel> infantSeatModelList) {
        this.cabin = seatModel.getBrandName();
        this.passengerName = seatModel.getPassengerName();
        this.assignedSeat = seatModel.getCurrentSeatAssignment();
        // A missing marketing carrier gives an empty code, so the flight number text is formatted
        // with an empty carrier part rather than null.
        this.carrierCode = seatModel.getMarketingCarrier() != null ? seatModel.getMarketingCarrier().getCode() : "";
        this.flightNumber = seatModel.getFlightNumber();
        this.originAirportCode = seatModel.getDeparturePoint();
        this.destinationAirportCode = seatModel.getArrivalPoint();
        this.brandGradientColorStart = seatModel.getBrandGradientColorStart();
        this.brandGradientColorEnd = seatModel.getBrandGradientColorEnd();
        // Must run after both gradient color fields are set, because createBrandGradientDrawable
        // reads them.
        this.brandGradientDrawable = createBrandGradientDrawable(context);
        this.passengerReferenceId = seatModel.getPassengerReferenceId();
        this.infantSeatModelList = infantSeatModelList;
    }

    /**
     * Starts from the default gradient drawable and recolors it only when both the start and end
     * colors are non-blank; if either is blank, the default drawable is returned unchanged.
     */
    private Drawable createBrandGradientDrawable(Context context) {
        Drawable gradientDrawable = ContextCompat.getDrawable(context, CommonDrawables.defaultGradientDrawable);
        return StringUtils.isBlank(brandGradientColorStart) || StringUtils.isBlank(brandGradientColorEnd) ? gradientDrawable
                : GradientUtil.applyGradient(gradientDrawable, brandGradientColorStart, brandGradientColorEnd, "180");
    }

    /**
     * Builds rows for getDeltaSeats first, then getOtherAirLineSeats, so the result is the two
     * lists in that order. Every row receives the same infant list reference.
     */
    static List<ConfirmationSeatItemViewModel> createConfirmationSeatItems(PurchaseAllResponse purchaseAllResponse,
                                                                           Context context) {
        List<ConfirmationSeatItemViewModel> confirmationSeatItemViewModels = new ArrayList<>();
        CollectionUtils.forEachInList(seatModel -> confirmationSeatItemViewModels.add(new ConfirmationSeatItemViewModel(seatModel,
                context, purchaseAllResponse.getPurchaseAllSeats().getInfantSeatModelList())),
                purchaseAllResponse.getPurchaseAllSeats().getDeltaSeats());
        CollectionUtils.forEachInList(seatModel -> confirmationSeatItemViewModels.add(new ConfirmationSeatItemViewModel(seatModel,
                context, purchaseAllResponse.getPurchaseAllSeats().getInfantSeatModelList())),
                purchaseAllResponse.getPurchaseAllSeats().getOtherAirLineSeats());
        return confirmationSeatItemViewModels;
    }

    /**
     * Reshop variant: only getDeltaSeats is used. Each row's brand gradient is overwritten with
     * the default drawable after construction, so brand colors from the response do not affect
     * what is shown.
     */
    static List<ConfirmationSeatItemViewModel> createConfirmationSeatItemsForReshop(PurchaseAllResponse purchaseAllResponse,
                                                                                    Context context) {
        List<ConfirmationSeatItemViewModel> confirmationSeatItemViewModels = new ArrayList<>();
        CollectionUtils.forEachInList(seatModel -> {
            ConfirmationSeatItemViewModel confirmationSeatItemViewModel =
                    new ConfirmationSeatItemViewModel(seatModel, context, purchaseAllResponse.getPurchaseAllSeats().getInfantSeatModelList());
            // Has to follow the constructor, which has already set the brand gradient this call
            // replaces.
            confirmationSeatItemViewModel.setDefaultGradientDrawable(context);
            confirmationSeatItemViewModels.add(confirmationSeatItemViewModel);
        }, purchaseAllResponse.getPurchaseAllSeats().getDeltaSeats());
        return confirmationSeatItemViewModels;
    }

    @Override
    public int dataBindingVariable() {
        return 154;
    }

    @Override
    public int layoutResId() {
        return LayoutResources.item_confirmation_seat_information;
    }

    public Drawable getBrandGradientDrawable() {
        return brandGradientDrawable;
    }

    public String getCabin() {
        return cabin;
    }

    /**
     * Carrier code and number go into the resource format together; carrierCode may be the empty
     * string set by the constructor.
     */
    public String getFlightNumber(Context context) {
        return context.getString(StringResources.resFlightNumber, carrierCode, flightNumber);
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    /**
     * Names are split on '/', and the part after the slash is passed first, before the part in
     * front of it: "SMITH/JOHN" gives "JOHN", then "SMITH". A non-null name is expected to contain
     * a '/'. A null name gives two empty name parts but still shows the seat.
     */
    public String getPassengerAndAssignedSeat(Context context) {
        if (passengerName == null) {
            return context.getString(StringResources.resPassengerAndSeat, "", "", assignedSeat);
        }
        String[] splitName = passengerName.split("/");
        return context.getString(StringResources.resPassengerAndSeat, splitName[1], splitName[0], assignedSeat);
    }

    /**
     * Calls get() on the Optional without a check, so callers must first confirm a match with
     * isInfantPaxAvailable, as getInfantPaxName does.
     */
    private String getInfantNameFromPassengerRefId() {
        return CollectionUtils.findOptional(getInfantSeatModel(),
                infantSeatModelList).get().getPassengerName();
    }

    /**
     * Matches an infant whose associated passenger reference id equals this row's
     * passengerReferenceId; the search uses the first match found.
     */
    private Matcher<InfantSeatModel> getInfantSeatModel() {
        return infantSeatModel -> passengerReferenceId == infantSeatModel.getAssociatedPassengerReferenceId();
    }

    private boolean isInfantPaxAvailable() {
        return CollectionUtils.findOptional(getInfantSeatModel(), infantSeatModelList).isPresent();
    }

    private void setDefaultGradientDrawable(Context context) {
        brandGradientDrawable = ContextCompat.getDrawable(context, CommonDrawables.defaultGradientDrawable);
    }

    /**
     * Uses the same '/' split order as the passenger name, and returns an empty string when this
     * passenger has no matching infant.
     */
    public String getInfantPaxName(Context context) {
        if (isInfantPaxAvailable()) {
            String[] splitName = getInfantNameFromPassengerRefId().split("/");
            return context.getString(StringResources.resInfantPaxName, splitName[1], splitName[0]);
        }
        return "";
    }

    /**
     * GONE hides the infant details and removes their space from the layout when no infant matches
     * this passenger.
     */
    public int getInfantDetailsVisibility() {
        return isInfantPaxAvailable() ? View.VISIBLE : View.GONE;
    }
}
