/*
 * Builds the product view model shown under a flight leg: a title formatted from a string resource
 * and the product label, plus one passenger view model per passenger in the PNR. buildProduct
 * hands per-passenger construction to the overridable buildPassenger hook, which in this class
 * ignores the seat. buildProductWithSeats puts each seat number in directly instead.
 */
package payment.pcr.builder;

import com.cynorix.mobile.android.StringResourceIds;
import com.cynorix.mobile.android.payment.pcr.viewmodel.PassengerViewModel;
import com.cynorix.mobile.android.payment.pcr.viewmodel.ProductViewModel;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.FlightSeat;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import org.apache.commons.lang3.text.WordUtils;

public class ProductViewModelBuilder {

    private ResourceHelper stringResolver;

    public ProductViewModelBuilder(ResourceHelper stringResolver) {
        this.stringResolver = stringResolver;
    }

    /**
     * Hook for subclasses; the base version drops the seat and keeps only the names.
     */
    protected PassengerViewModel buildPassenger(Passenger sourcePassenger, FlightSeat seat) {
        return new PassengerViewModel(sourcePassenger.getFirstName(), sourcePassenger.getLastName());
    }

    public ProductViewModel buildProduct(Flight sourceFlight, GetPNRResponse sourcePnr, String prodLabel, boolean omitSeats) {
        String productTitle = String.format(stringResolver.getString(StringResourceIds.productTitleFormat),
                prodLabel);

        // capitalizeFully lowercases the rest of each word after its first letter, so "FIRST class
        // upgrade" becomes "First Class Upgrade".
        productTitle = WordUtils.capitalizeFully(productTitle);
        ProductViewModel productViewModel = new ProductViewModel(productTitle);

        for (Passenger sourcePassenger : sourcePnr.getPassengers()) {
            PassengerViewModel passengerViewModel = null;

            // With omitSeats, both the seat lookup and the hook are skipped.
            if (omitSeats) {
                passengerViewModel = new PassengerViewModel(sourcePassenger.getFirstName(), sourcePassenger.getLastName());
            } else {
                FlightSeat seat = sourcePassenger.getSeatFor(sourceFlight);
                passengerViewModel = buildPassenger(sourcePassenger, seat);
            }
            productViewModel.addPassenger(passengerViewModel);
        }
        return productViewModel;
    }

    public ProductViewModel buildProductWithSeats(Flight sourceFlight, GetPNRResponse sourcePnr, String prodLabel, boolean omitSeats) {
        String productTitle = String.format(stringResolver.getString(StringResourceIds.productTitleFormat),
                prodLabel);
        productTitle = WordUtils.capitalizeFully(productTitle);
        ProductViewModel productViewModel = new ProductViewModel(productTitle);

        for (Passenger sourcePassenger : sourcePnr.getPassengers()) {

            if (omitSeats) {
                productViewModel.addPassenger(
                        new PassengerViewModel(sourcePassenger.getFirstName(), sourcePassenger.getLastName())
                );
            } else {
                // Unlike buildProduct, the seat number goes straight into the view model without
                // passing through the buildPassenger hook.
                String seatNbr = sourcePassenger.getSeatFor(sourceFlight).getSeatNumber();
                productViewModel.addPassenger(
                        new PassengerViewModel(sourcePassenger.getFirstName(), sourcePassenger.getLastName(), seatNbr)
                );
            }

        }
        return productViewModel;
    }
}
