/*
 * Keeps the first class, comfort plus and save-to-profile choices as Compose state, and supplies
 * header text and view visibility for the upgrade options. Header text comes from the optional
 * labels. When a label is missing, the Context-taking methods fall back to a string resource and
 * the properties fall back to an empty string.
 */
package com.cynorix.mobile.android.booking.expresscheckout.viewModel

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.ComplimentaryUpgradeLabels

/**
 * Class that handles checkout upgrade preferences
 */
class CheckoutUpgradePreferenceViewModel(
    val firstClassAvailable: Boolean,
    val comfortPlusAvailable: Boolean,
    isFirstClass: Boolean,
    isComfortPlus: Boolean,
    private val complimentaryUpgradeLabels: ComplimentaryUpgradeLabels?
) {
    val isFirstClassState: MutableState<Boolean> = mutableStateOf(isFirstClass)

    val isComfortPlusState: MutableState<Boolean> = mutableStateOf(isComfortPlus)

    var isSaveToProfile: Boolean = false

    /**
     * Set once from isSaveToProfile, which is false at this point. Assigning that var later does
     * not change this state, and saveToProfileStateValue reads only the state.
     */
    val isSaveToProfileState: MutableState<Boolean> = mutableStateOf(isSaveToProfile)

    /**
     * Uses the resource text when the labels object or its comfort plus text is null; a non-null
     * label is returned as is.
     */
    fun getComfortPlusHeaderWithDefaultValue(context: Context): String {
        return complimentaryUpgradeLabels?.comfortPlusUpgradeText ?: context.getString(
            ResourceIds3.comfortplus_upgrade_preferences_default_text
        )
    }

    fun getFirstClassHeaderWithDefaultValue(context: Context): String {
        return complimentaryUpgradeLabels?.firstClassUpgradeText ?: context.getString(
            ResourceIds3.first_class_upgrade_preferences_default_text
        )
    }

    val getFirstClassHeader: String
        get() = complimentaryUpgradeLabels?.firstClassUpgradeText ?: ""

    val getComfortPlusHeader: String
        get() = complimentaryUpgradeLabels?.comfortPlusUpgradeText ?: ""

    val saveToProfileStateValue: Boolean
        get() = isSaveToProfileState.value

    /**
     * An unavailable option is GONE rather than INVISIBLE, so it takes no layout space.
     */
    val comfortPlusVisibility: Int
        get() = if (comfortPlusAvailable) View.VISIBLE else View.GONE

    val firstClassVisibility: Int
        get() = if (firstClassAvailable) View.VISIBLE else View.GONE
}
