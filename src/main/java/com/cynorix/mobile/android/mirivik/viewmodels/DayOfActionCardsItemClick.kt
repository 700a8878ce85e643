/*
 * Binds an action item to a context, so invoking this runs that item's click with the stored
 * context.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

import android.content.Context
import com.cynorix.mobile.android.mirivik.models.ActionItemBase

internal class DayOfActionCardsItemClick(
    private val actionType: ActionItemBase,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        actionType.onClick(context)
    }
}
