/*
 * Parses stored opt-in values into booleans and drives externally supplied Compose checkbox states
 * from them. setPreferencesCheckboxMap must run before the clear, select-all or restore methods,
 * because reading the lateinit map earlier throws. The summary methods read the parsed values, not
 * the current checkboxes.
 */
package com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.viewmodel

import android.content.Context
import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.model.EntertainmentPreferences
import app.profile.graphql.OptInPreferences
import resources.StringResources

class EntertainmentPreferencesViewModel2(val preferences: EntertainmentPreferences? = null) {

    private lateinit var preferencesCheckboxMap: Map<String, MutableState<Boolean>>

    companion object {
        private const val DIGITAL_ID_OPT_IN_KEY = "digital_id_opt_in"
    }

    fun setPreferencesCheckboxMap(preferencesCheckboxMap: Map<String, MutableState<Boolean>>) {
        this.preferencesCheckboxMap = preferencesCheckboxMap
    }

    val digitalIdOptIn: String?
        get() = preferences?.data?.travelPreferences?.get(DIGITAL_ID_OPT_IN_KEY)

    // Only entries holding a boolean literal are kept; without preferences the defaults apply.
    val preferenceValues: Map<String, Boolean> = preferences?.data?.preferences?.filterValues { value ->
        value.equals("true", true) || value.equals("false", true)
    }?.mapValues { it.value.toBoolean() } ?: OptInPreferences.defaultOptIns(false)

    fun clearCheckboxes() {
        preferencesCheckboxMap.values.forEach { it.value = false }
    }

    fun selectAllCheckboxes() {
        preferencesCheckboxMap.values.forEach { it.value = true }
    }

    /**
     * Keys absent from preferenceValues reset to false, and parsed keys with no checkbox are
     * skipped.
     */
    fun restoreCheckboxes() {
        preferencesCheckboxMap.forEach { (key, value) ->
            value.value = preferenceValues[key] ?: false
        }
    }

    fun hasSelectedPreferences(): Boolean = preferenceValues.any { (_, value) ->
        value
    }

    /**
     * Selected descriptions are joined with ", ", so two selected give "A, B"; with none selected
     * the add label is returned.
     */
    fun joinSelectedLabels(context: Context): String = preferenceValues.filterValues { value ->
        value
    }.map {
        context.getString(OptInPreferences.getDescriptionRes(it.key))
    }.joinToString().ifEmpty { context.getString(StringResources.add) }
}
