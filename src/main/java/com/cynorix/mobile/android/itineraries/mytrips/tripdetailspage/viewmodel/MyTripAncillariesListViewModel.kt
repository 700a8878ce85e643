package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AirportShuttle
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.Hotel
import androidx.compose.material.icons.filled.LocalActivity
import androidx.compose.material.icons.filled.VerifiedUser
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.trips.domain.TripComponent
import com.cynorix.mobile.trips.domain.TripInfo
import com.cynorix.mobile.trips.mytrips.viewmodel.TripComponentViewDetail

/**
 * The trip details screen's ancillaries section: one item per kind of vacation component the trip
 * holds (hotel, cars, activities, ground transportation, trip protection), each listing its
 * components. Trips without a vacation response hold none, so the list is empty.
 */
class MyTripAncillariesListViewModel(pnr: GetPNRResponse) {

    private val trip = TripInfo(pnr)

    val items: List<MyTripAncillariesItem> = listOfNotNull(
        item(TripComponentViewDetail.HOTEL, MyTripsAncillariesType.HOTEL, Icons.Default.Hotel, listOfNotNull(trip.hotel)),
        item(TripComponentViewDetail.CAR, MyTripsAncillariesType.CAR, Icons.Default.DirectionsCar, trip.cars.orEmpty()),
        item(TripComponentViewDetail.ACTIVITY, MyTripsAncillariesType.ACTIVITY, Icons.Default.LocalActivity, trip.activities.orEmpty()),
        item(
            TripComponentViewDetail.GROUND_TRANSPORTATION, MyTripsAncillariesType.GROUND_TRANSPORTATION,
            Icons.Default.AirportShuttle, trip.groundTransportations.orEmpty()
        ),
        item(TripComponentViewDetail.PROTECTION, MyTripsAncillariesType.PROTECTION, Icons.Default.VerifiedUser, listOfNotNull(trip.insurance))
    )

    /** Null when the trip holds no component of this kind. */
    private fun item(
        viewDetail: TripComponentViewDetail,
        type: MyTripsAncillariesType,
        image: androidx.compose.ui.graphics.vector.ImageVector,
        components: List<TripComponent>
    ): MyTripAncillariesItem? = components.takeIf { it.isNotEmpty() }?.let { list ->
        MyTripAncillariesItem(viewDetail.displayStringId, type, image, list.map { detail(it) })
    }

    private fun detail(component: TripComponent) = MyTripAncillaryDetail(
        primaryBody = component.name ?: component.location,
        confirmationNumber = component.confirmationNumber,
        startDate = component.startDate,
        endDate = component.endDate
    )
}
