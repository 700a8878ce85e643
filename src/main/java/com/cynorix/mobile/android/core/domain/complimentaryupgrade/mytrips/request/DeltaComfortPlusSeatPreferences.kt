package com.cynorix.mobile.android.core.domain.complimentaryupgrade.mytrips.request

import org.simpleframework.xml.Element

/**
 * This model contains the information related to seat
 * preferences.
 *
 * @property isAisleRequested request for aisle
 * @property isWindowRequested request for window
 * @property isMiddleRequested request for middle
 */
data class DeltaComfortPlusSeatPreferences(@field:Element(name = "aisle") val isAisleRequested: Boolean,
                                          @field:Element(name = "window") val isWindowRequested: Boolean,
                                          @field:Element(name = "middle") val isMiddleRequested: Boolean) {

}
