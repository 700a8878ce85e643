/*
 * Collects the objects a passenger adapter needs through chained with-methods, each of which
 * stores its argument and returns the same instance. Properties can be read publicly but are set
 * privately, so only these methods change them. build returns the builder itself rather than a new
 * object. Every value may be null and nothing is checked, so readers must handle inputs that were
 * never supplied.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.adapter

import android.content.res.Resources
import com.cynorix.mobile.android.booking.legacy.checkout.FareDetailView
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel
import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.BookingPassengerDetailsModel
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel
import com.cynorix.mobile.android.booking.checkout.tracking.CheckoutOmniture
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutECreditViewModel

class PaxAdapterBuilder {
    var checkoutOmniture: CheckoutOmniture? = null
        private set

    var checkoutECreditViewModel: CheckoutECreditViewModel? = null
        private set

    var flightProductCartModel: FlightProductCartModel? = null
        private set

    var bookingPassengerDetailsModel: BookingPassengerDetailsModel? = null
        private set

    var fareDetailView: FareDetailView? = null
        private set

    var checkoutResponseModel: CheckoutResponseModel? = null
        private set

    var resources: Resources? = null
        private set

    /**
     * Has no with-method of its own and is only derived inside withBookingPassengerDetailsModel.
     */
    var passengersList: List<PassengersModel>? = null
        private set

    /**
     * Returns this same mutable instance, so later with-calls on the builder also change what an
     * earlier build result holds.
     */
    fun build() = this

    fun withCheckoutOmniture(checkoutOmniture: CheckoutOmniture?): PaxAdapterBuilder {
        this.checkoutOmniture = checkoutOmniture
        return this
    }

    fun withCheckoutECreditViewModel(checkoutECreditViewModel: CheckoutECreditViewModel?): PaxAdapterBuilder {
        this.checkoutECreditViewModel = checkoutECreditViewModel
        return this
    }

    fun withFlightProductCartModel(flightProductCartModel: FlightProductCartModel?): PaxAdapterBuilder {
        this.flightProductCartModel = flightProductCartModel
        return this
    }

    fun withBookingPassengerDetailsModel(bookingPassengerDetailsModel: BookingPassengerDetailsModel?): PaxAdapterBuilder {
        this.bookingPassengerDetailsModel = bookingPassengerDetailsModel
        // Refreshes passengersList from the model's passengerData. A null model or null
        // passengerData sets passengersList to null and replaces any earlier list.
        this.passengersList =
            this.bookingPassengerDetailsModel?.passengerData?.passengersList
        return this
    }

    fun withFareDetailView(fareDetailView: FareDetailView?): PaxAdapterBuilder {
        this.fareDetailView = fareDetailView
        return this
    }

    fun withCheckoutResponseModel(checkoutResponseModel: CheckoutResponseModel?): PaxAdapterBuilder {
        this.checkoutResponseModel = checkoutResponseModel
        return this
    }

    fun withResources(resources: Resources?): PaxAdapterBuilder {
        this.resources = resources
        return this
    }
}
