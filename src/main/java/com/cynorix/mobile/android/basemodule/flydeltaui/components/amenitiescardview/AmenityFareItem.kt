/*
 * One amenity or fare entry: its description text, with an optional URL and optional terms.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.components.amenitiescardview

data class AmenityFareItem(val description: String, val url: String?, val termsAndCondition: String?)
