/*
 * Builds the display name for a destination once at construction, joining name and region through
 * a string resource when both are present.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

import android.content.Context
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.mirivik.models.Destination

class DestinationName(context: Context,  destination: Destination) {
    val name: String

    init {
        var destinationName = destination.name
        val regionName: CharSequence? = destination.region
        // A null or empty name yields an empty string even if a region exists; a name with no
        // region, such as "Atlanta", is kept as it is.
        if (destinationName == null || destinationName.isEmpty()) {
            destinationName = ""
        } else if (regionName != null && regionName.isNotEmpty()) {
            // e.g., "Los Angeles, CA"
            destinationName = context.resources.getString(MiriVikResIds.destinationNameAndRegion, destinationName, regionName)
        }
        name = destinationName
    }
}
