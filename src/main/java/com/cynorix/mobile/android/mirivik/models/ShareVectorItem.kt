/*
 * Defines an action item drawn with the filled Material Share icon. Unlike the other items here,
 * it is shown in both the departure and the arrival state.
 */
package com.cynorix.mobile.android.mirivik.models

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import com.cynorix.mobile.android.mirivik.MiriVikResIds

class ShareVectorItem(
     onClick: (Context) -> Unit
): VectorActionItem(
     primaryTextId = MiriVikResIds.resLowerH1,
     secondaryTextId = null,
     contentDescriptionId = MiriVikResIds.resLowerH1,
     isShownInDepartureState = true,
     isShownInArrivalState = true,
     imageVector = Icons.Filled.Share,
     onClick = onClick
)
