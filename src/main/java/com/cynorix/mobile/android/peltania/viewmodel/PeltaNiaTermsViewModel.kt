/*
 * Builds a glossary list from the terms JSON array in the local data store, turning each entry
 * into a name and definition through the data store's own accessors.
 */
package com.cynorix.mobile.android.peltania.viewmodel

import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.DeltaApplication
import app.lounges.PeltaNiaDataStore
import apirequests.GlossaryOfTermsModel
import logging.Logger2
import org.json.JSONException

/**
 * View model that loads the PeltaNia terms from the [PeltaNiaDataStore].
 *
 * Returns an empty list when no terms are stored or on [JSONException].
 */
class PeltaNiaTermsViewModel : ViewModel() {
    fun loadTerms(): List<GlossaryOfTermsModel> {
        try {
            val dataStore = PeltaNiaDataStore(DeltaApplication.getAppContext())
            val peltaNiaTerms = dataStore.terms
            if (peltaNiaTerms == null) {
                return emptyList()
            }

            // Capacity matches the array length, and entries keep the array's order.
            val models = java.util.ArrayList<GlossaryOfTermsModel>(peltaNiaTerms.length())
            for (index in 0 until peltaNiaTerms.length()) {
                val term = peltaNiaTerms.getJSONObject(index)
                models.add(
                    GlossaryOfTermsModel(
                        dataStore.getName(term),
                        dataStore.getDefinition(term)
                    )
                )
            }

            return models
        } catch (e: JSONException) {
            // A JSON error on any entry discards the entries already built; the exception is
            // logged and an empty list is returned.
            Logger2.log("", e, 6)
            return emptyList()
        }
    }
}
