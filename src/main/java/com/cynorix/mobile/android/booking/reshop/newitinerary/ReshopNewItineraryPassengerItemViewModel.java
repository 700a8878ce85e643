/*
 * Holds one passenger's expandable card in the new-itinerary list: name, optional
 * passengerSkyMiles text and the flight rows beneath. The constructor keeps only flight rows that
 * have both a seat number and a flight label, then sets the starting expanded state. The owning
 * list builder sets the name, the passengerSkyMiles text and their visibility afterwards through
 * setters. Expanded state and flight container visibility are separate flags that
 * setDeployContainer keeps in step. Each setter raises its own property-change notification.
 */
package com.cynorix.mobile.android.booking.reshop.newitinerary;

import android.content.res.Resources;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.handler.ExpressCheckoutHandler;

import java.util.List;

public class ReshopNewItineraryPassengerItemViewModel extends BaseObservable implements ViewModel {

    private final Resources resources;
    private String passengerName;
    private String passengerSkyMiles;
    private boolean isExpanded;
    private boolean isFlightContainerVisible;
    private boolean isSkyMilesVisible;
    private List<ReshopNewItineraryPassengerFlightItemViewModel> segments;
    private final ExpressCheckoutHandler eventHandler;
    /**
     * Position of this passenger in the list built by ReshopNewItineraryViewModel; onChangeSeat
     * passes it to the handler.
     */
    private final int index;

    public ReshopNewItineraryPassengerItemViewModel(List<ReshopNewItineraryPassengerFlightItemViewModel> segments, boolean isExpanded, int index, ExpressCheckoutHandler eventHandler, Resources resources) {
        this.index = index;
        this.segments = segments;
        this.resources = resources;
        this.eventHandler = eventHandler;
        // Replaces the stored reference with the filtered result, so getSegments never returns
        // rows lacking a seat or a flight.
        this.segments = getSegmentList(this.segments);
        // Runs last so both flags, and their notifications, come from the isExpanded argument.
        setDeployContainer(isExpanded);
    }

    @Bindable
    public String getPassengerName() {
        return passengerName;
    }

    @Bindable
    public String getPassengerSkyMiles() {
        return passengerSkyMiles;
    }

    /**
     * The arrow points down when expanded and left when collapsed.
     */
    @Bindable
    public int getDetailsArrowRotation() {
        return isExpanded ? resources.getInteger(R.integer.arrow_down) :
                resources.getInteger(R.integer.arrow_left);
    }

    @Bindable
    public int getFlightContainerVisibility() {
        return isFlightContainerVisible ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getSkyMilesVisibility() {
        return isSkyMilesVisible ? View.VISIBLE : View.GONE;
    }

    public List<ReshopNewItineraryPassengerFlightItemViewModel> getSegments() {
        return segments;
    }

    /**
     * A row with seat "12A" and a formatted flight is kept. A row whose carrier was null has
     * flight "" and is dropped, as is a row with no seat.
     */
    private List<ReshopNewItineraryPassengerFlightItemViewModel> getSegmentList(List<ReshopNewItineraryPassengerFlightItemViewModel> segments) {
        return CollectionUtilities.filter(element -> !StringUtils.isNullOrEmpty(element.getSeatNumber()) &&
                !StringUtils.isNullOrEmpty(element.getFlight()), segments);
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
        notifyPropertyChanged(509);
    }

    public void setPassengerSkyMiles(String passengerSkyMiles) {
        this.passengerSkyMiles = passengerSkyMiles;
        notifyPropertyChanged(514);
    }

    private void setFlightContainerVisible(boolean flightContainerVisible) {
        isFlightContainerVisible = flightContainerVisible;
        notifyPropertyChanged(322);
    }

    /**
     * Sends this passenger's index to the handler's seat-map launch.
     */
    public void onChangeSeat(){
        eventHandler.invokeLaunchReshopSeatMap(index);
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Changes only the arrow state. Use setDeployContainer to also show or hide the flight rows.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
        notifyPropertyChanged(225);
    }

    /**
     * Keeps the arrow and the flight container in the same state. Each of the two setters sends
     * its own notification.
     */
    public void setDeployContainer(boolean deployContainer){
        setExpanded(deployContainer);
        setFlightContainerVisible(deployContainer);

    }

    public boolean isFlightContainerVisible() {
        return isFlightContainerVisible;
    }

    public void setSkyMilesVisible(boolean skyMilesVisible) {
        isSkyMilesVisible = skyMilesVisible;
        notifyPropertyChanged(648);
    }

    @Override
    public int dataBindingVariable() {
        return 580;
    }

    @Override
    public int layoutResId() {
        return R.layout.reshop_new_itinerary_item;
    }
}
