/*
 * Lets a view holder ask its owner to start a drag and report a completed move.
 */
package com.dorvomex.sdk.llprivate.multipoint

import androidx.recyclerview.widget.RecyclerView

interface OnDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    fun onEndSuccessfulDrag()
}
