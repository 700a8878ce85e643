/*
 * Defines a departure-only action item drawn with the filled Material Flatware icon, with no
 * secondary text and one string reused as label and content description.
 */
package com.cynorix.mobile.android.mirivik.models

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Flatware
import com.cynorix.mobile.android.mirivik.MiriVikResIds

class FlatwareVectorItem(
     onClick: (Context) -> Unit
): VectorActionItem(
     primaryTextId = MiriVikResIds.resE0,
     secondaryTextId = null,
     contentDescriptionId = MiriVikResIds.resE0,
     isShownInDepartureState = true,
     isShownInArrivalState = false,
     imageVector = Icons.Filled.Flatware,
     onClick = onClick
)
