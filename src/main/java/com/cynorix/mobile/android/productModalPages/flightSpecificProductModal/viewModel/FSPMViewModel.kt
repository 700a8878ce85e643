package com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel

import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapLink

/**
 * What the flight-specific product modal opens with: the cabins of the leg, the legs (segments) of
 * the trip, which cabin and leg are selected first (indexes as strings), the section to scroll to
 * and the seat map link.
 */
class FSPMViewModel {
    var sectionToScroll: String? = null
    var selectedCabinIndex: String? = null
    var selectedLegIndex: String? = null
    var cabins: List<CabinViewModel>? = null
    var segmentsInfo: SegmentsInfo? = null
    var seatMapLink: SeatMapLink? = null
}

/** The legs of the trip the modal shows, under the trip type's title. */
class SegmentsInfo {
    var tripType: String? = null
    var flightSegments: List<FlightSegmentViewModel>? = null
}

/** One leg of the trip in the modal's leg selector, with its cabins. */
class FlightSegmentViewModel {
    var origin: String? = null
    var destination: String? = null
    var flightNumber: String? = null

    /** "true" for the leg the modal opens on, else "false". */
    var isSelected: String? = null

    /** The layover after the leg, when there is one. */
    var description: String? = null
    var cabinViewModels: List<CabinViewModel>? = null
}
