/*
 * Holds one cabin's upgrade preference, each property mapped to an XML child element of the same
 * name.
 */
package com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.models

import androidx.annotation.Keep
import org.simpleframework.xml.Element

@Keep
data class CabinUpgradePreference (
	@field:Element
	var eligibilityFlag: String? = null,
	@field:Element
	var optIn: String? = null,
	@field:Element
	var cabinName: String? = null
)
