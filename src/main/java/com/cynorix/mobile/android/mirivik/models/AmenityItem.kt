package com.cynorix.mobile.android.mirivik.models

/**
 * One on-board amenity of a cabin, as shown on the aircraft details of a flight. Filled field by
 * field: AircraftInfoLoader sets the cabin code, icon and IATA description from the aircraft
 * amenities list, WhereIsMyPlaneViewModel the cabin brand, mobile URL and header from the
 * brand's products.
 */
class AmenityItem {
    var cabinCode: String? = null
    var cabinBrand: String? = null
    var serviceCode: String? = null
    var iconUrl: String? = null
    var mobileUrl: String? = null
    var iataDescription: String? = null
    var header: String? = null
    var description: String? = null
}
