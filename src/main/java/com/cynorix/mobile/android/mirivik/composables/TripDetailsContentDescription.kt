package com.cynorix.mobile.android.mirivik.composables

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.cynorix.mobile.android.mirivik.MiriVikResIds

/**
 * Sets the trip details string as the content description of the trip details card.
 */
internal class TripDetailsContentDescription(private val context: Context) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Looked up on each invocation, so the string follows the context's current configuration,
        // such as locale.
        semantics.contentDescription = context.getString(MiriVikResIds.trip_details)
    }
}
