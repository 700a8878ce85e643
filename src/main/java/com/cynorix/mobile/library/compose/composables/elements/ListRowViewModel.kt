/*
 * Holds the fixed title, optional subtitle, action label and tap callback for one list row. One
 * constructor builds a row with an action and the other a row without one.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.lifecycle.ViewModel

class ListRowViewModel : ViewModel {
    val title: String
    val subtitle: String?
    val actionTitle: String?
    val action: () -> Unit

    /**
     * actionTitle is required here, so only rows built without an action leave the nullable field
     * null.
     */
    constructor(
        title: String,
        subtitle: String? = null,
        actionTitle: String,
        action: () -> Unit
    ) : super() {
        this.title = title
        this.subtitle = subtitle
        this.actionTitle = actionTitle
        this.action = action
    }

    // Row without an action: no action title and a no-op action.
    constructor(
        title: String,
        subtitle: String? = null
    ) : super() {
        this.title = title
        this.subtitle = subtitle
        this.actionTitle = null
        this.action = {  }
    }
}
