package com.dorvomex.sdk.llpublic

/**
 * Where a route starts or ends.
 */
abstract class LLNavigationPoint

/**
 * A route end at the POI with this id.
 */
data class LLNavigationPointForPOI(val poiID: String) : LLNavigationPoint()
