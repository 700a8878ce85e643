/*
 * Defines a departure-only action item drawn with the filled Material Wifi icon, with no secondary
 * text and one string reused as label and content description.
 */
package com.cynorix.mobile.android.mirivik.models

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Wifi
import com.cynorix.mobile.android.mirivik.MiriVikResIds

class WifiVectorItem(
     onClick: (Context) -> Unit
): VectorActionItem(
     primaryTextId = MiriVikResIds.resM0,
     secondaryTextId = null,
     contentDescriptionId = MiriVikResIds.resM0,
     isShownInDepartureState = true,
     isShownInArrivalState = false,
     imageVector = Icons.Filled.Wifi,
     onClick = onClick
)
