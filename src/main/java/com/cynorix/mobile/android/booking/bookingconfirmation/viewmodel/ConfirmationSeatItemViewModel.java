/*
 * Turns the seats of a purchase response into confirmation list rows. The static factories walk
 * the seat lists of a PurchaseAllSeats, build one row per SeatModel, and give every row the
 * response's infant seat list. The constructor copies flight, seat and cabin values and builds a
 * background drawable from the brand colours. Name getters split stored names on "/" and show the
 * second part before the first. Infant details are looked up on demand by matching passenger
 * reference ids.
 */
package com.cynorix.mobile.android.booking.bookingconfirmation.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Predicate;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.basemodule.uikit.util.DrawableUtils;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.InfantSeatModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllSeats;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.SeatModel;

import java.util.ArrayList;
import java.util.List;

public class ConfirmationSeatItemViewModel implements ViewModel {

    private String cabin;
    private String passengerName;
    private String assignedSeat;
    private String carrierCode;
    private String flightNumber;
    private String originAirportCode;
    private String destinationAirportCode;
    private String brandGradientColorStart;
    private String brandGradientColorEnd;
    private Drawable brandGradientDrawable;
    private int passengerReferenceId;
    private List<InfantSeatModel> infantSeatModelList;

    /**
     * Order matters here: both brand colour fields must be set before createBrandGradientDrawable
     * runs, because it reads them. A null marketing carrier makes getCode throw a
     * NullPointerException.
     */
    private ConfirmationSeatItemViewModel(SeatModel seat, Context context, List<InfantSeatModel> infantSeatModelList) {
        this.cabin = seat.getBrandName();
        this.passengerName = seat.getPassengerName();
        this.assignedSeat = seat.getCurrentSeatAssignment();
        this.carrierCode = seat.getMarketingCarrier().getCode();
        this.flightNumber = seat.getFlightNumber();
        this.originAirportCode = seat.getDeparturePoint();
        this.destinationAirportCode = seat.getArrivalPoint();
        this.brandGradientColorStart = seat.getBrandGradientColorStart();
        this.brandGradientColorEnd = seat.getBrandGradientColorEnd();
        this.brandGradientDrawable = createBrandGradientDrawable(context);
        this.passengerReferenceId = seat.getPassengerReferenceId();
        this.infantSeatModelList = infantSeatModelList;
    }

    /**
     * Used only by the reshop factory, to replace whatever gradient the constructor built.
     */
    private void setDefaultGradientDrawable(Context context) {
        this.brandGradientDrawable = context.getResources().getDrawable(R.drawable.cabin_class_default);
    }

    /**
     * Returns the plain cabin_class_default drawable when either colour is null or empty. Only
     * when both colours are present does it build a gradient over that drawable, using the angle
     * string "180".
     */
    private Drawable createBrandGradientDrawable(Context context) {
        Drawable background = context.getResources().getDrawable(R.drawable.cabin_class_default);
        return StringUtils.isNullOrEmpty(brandGradientColorStart) || StringUtils.isNullOrEmpty(brandGradientColorEnd)
                ? background
                : DrawableUtils.createGradientFromHexAndAngle(background, brandGradientColorStart, brandGradientColorEnd, "180");
    }

    public Drawable getBrandGradientDrawable() {
        return brandGradientDrawable;
    }

    public String getCabin() {
        return cabin;
    }

    /**
     * The name must contain a slash. For example, "A/B" splits into ["A", "B"], and the values
     * passed are B, A, then the seat. A name without a slash throws ArrayIndexOutOfBoundsException
     * at index 1.
     */
    public String getPassengerAndAssignedSeat(Context context) {
        String[] passengerNameForLastNameAsFirst = passengerName.split("/");
        return context.getString(R.string.confirmation_passenger_assigned_seat, passengerNameForLastNameAsFirst[1], passengerNameForLastNameAsFirst[0], assignedSeat);
    }

    public String getFlightNumber(Context context) {
        return context.getString(R.string.confirmation_flight_number, carrierCode, flightNumber);
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    /**
     * Returns an empty string when no infant is linked to this passenger. Otherwise the matched
     * infant's name is split and reordered the same way as the adult's.
     */
    public String getInfantPaxName(Context context) {
        if(isInfantPaxAvailable()) {
            String[] infantPassengerNameForLastNameAsFirst = getInfantNameFromPassengerRefId().split("/");
            return context.getString(R.string.confirmation_infant_passenger_name, infantPassengerNameForLastNameAsFirst[1], infantPassengerNameForLastNameAsFirst[0]);
        } else {
            return "";
        }
    }

    /**
     * Uses the same lookup as getInfantPaxName, so infant details are shown exactly when a name
     * would be produced.
     */
    public int getInfantDetailsVisibility() {
        return isInfantPaxAvailable() ? View.VISIBLE : View.GONE;
    }

    private String getInfantNameFromPassengerRefId() {
        return CollectionUtilities.find(getInfantSeatModel(), infantSeatModelList).get().getPassengerName();
    }

    private boolean isInfantPaxAvailable() {
        return CollectionUtilities.find(getInfantSeatModel(), infantSeatModelList).isPresent();
    }

    /**
     * An infant belongs to this row when its associated passenger reference id equals this seat's
     * passengerReferenceId; for example, id 2 matches an infant whose associated id is 2.
     */
    private Predicate<InfantSeatModel> getInfantSeatModel() {
        return infantSeatModel -> passengerReferenceId == infantSeatModel.getAssociatedPassengerReferenceId();
    }

    @Override
    public int dataBindingVariable() {
        return 161;
    }

    @Override
    public int layoutResId() {
        return R.layout.confirmation_seat_item;
    }

    /**
     * Rows from the first seat list are added before rows from the other-airline list.
     */
    static List<ConfirmationSeatItemViewModel> createConfirmationSeatItems(PurchaseAllSeats purchaseAllSeats, Context context) {
        List<ConfirmationSeatItemViewModel> seats = new ArrayList<>();
        CollectionUtilities.each(seatModel -> seats.add(new ConfirmationSeatItemViewModel(seatModel, context, purchaseAllSeats.getInfantSeatModelList())), purchaseAllSeats.getDeltaSeats());
        CollectionUtilities.each(seatModel -> seats.add(new ConfirmationSeatItemViewModel(seatModel, context, purchaseAllSeats.getInfantSeatModelList())), purchaseAllSeats.getOtherAirLineSeats());
        return seats;
    }

    /**
     * Only the first seat list is used, and every row's background is reset to the default
     * drawable, so brand colours never appear on reshop rows.
     */
    static List<ConfirmationSeatItemViewModel> createConfirmationSeatItemsForReshop(PurchaseAllSeats purchaseAllSeats, Context context) {
        List<ConfirmationSeatItemViewModel> seats = new ArrayList<>();
        CollectionUtilities.each(seatModel -> {
            ConfirmationSeatItemViewModel model =  new ConfirmationSeatItemViewModel(seatModel, context, purchaseAllSeats.getInfantSeatModelList());
            model.setDefaultGradientDrawable(context);
            seats.add(model);
        }, purchaseAllSeats.getDeltaSeats());
        return seats;
    }
}
