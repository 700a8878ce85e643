/*
 * Filters a passenger list by infant association and stores a list in a baggage view model.
 */
package app.baggage2;

import com.cynorix.mobile.android.mirivik.models.BasePassenger;
import com.cynorix.mobile.android.mirivik.models.InfantAssociation;
import com.cynorix.mobile.android.mirivik.models.PassengerType;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.ArrayList;
import java.util.List;

import app.baggage3.BaggageViewModel;

public class PassengerFilter {
    private BaggageViewModel viewModel;

    public PassengerFilter(BaggageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Keeps, in input order, passengers with no infant association and those whose association
     * type is passenger-with-infant. For example, a plain passenger and one travelling with an
     * infant are kept, and a passenger whose association has any other type is dropped. Each
     * element is cast to BasePassenger, so any other Passenger type throws ClassCastException.
     */
    public List<Passenger> filterInfantAssociated(List<Passenger> passengers) {
        List<Passenger> validPassengers = new ArrayList<>();
        for (Passenger passenger : passengers) {
            InfantAssociation infantAssociationInfo = ((BasePassenger) passenger).getInfantAssociationInfo();

            if (infantAssociationInfo == null || (infantAssociationInfo.getPassengerType() == PassengerType.PASSENGER_WITH_INFANT)) {
                validPassengers.add(passenger);
            }
        }
        return validPassengers;
    }

    public void saveFilteredPassengers(List<Passenger> filteredPassengers) {
        viewModel.assignPassengers(filteredPassengers);
    }

}
