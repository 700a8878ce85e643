/*
 * Turns a form-wizard JSON string into a Wizard model. It uses a Gson instance built with the
 * adapters from typeAdapters, so form controls are read by the choice-benefits custom adapter. Any
 * exception during parsing yields null instead of propagating.
 */
package com.cynorix.mobile.android.choicebenefits

import com.cynorix.form.builder.gson.ChoiceBenefitsFormControlCustomAdapter
import com.cynorix.form.builder.gson.FormControlAdapter
import com.cynorix.form.builder.model.Wizard
import json.GsonProvider
import java.lang.reflect.Type

fun parseFormWizard(formWizard: String): Wizard? = parseFormWizardOrNull(formWizard)

// Parsing failures are swallowed and reported as null.
private fun parseFormWizardOrNull(formWizard: String): Wizard? = try {
    GsonProvider.getGsonWithAdapters(typeAdapters()).fromJson(formWizard, Wizard::class.java)
} catch (error: Exception) {
    null
}

/**
 * Builds a new map on each call with a single entry, which registers the custom control adapter
 * under the FormControlAdapter type token.
 */
fun typeAdapters(): Map<Type, Any> = HashMap<Type, Any>().apply {
    put(FormControlAdapter.TYPE_TOKEN, ChoiceBenefitsFormControlCustomAdapter())
}
