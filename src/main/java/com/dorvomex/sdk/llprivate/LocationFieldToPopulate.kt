/*
 * Sealed choice between two singleton cases, Origin and Destination.
 */
package com.dorvomex.sdk.llprivate

sealed class LocationFieldToPopulate {
    object Origin: LocationFieldToPopulate()
    object Destination: LocationFieldToPopulate()
}
