/*
 * Backs a reorderable list of up to seven route points, each shown by an LLMultiPointViewHolder
 * with an editable field. The adapter owns the location list, changes it in place on adds, drags
 * and clears, and notifies RecyclerView after each change. Dismissing either of the first two rows
 * resets it to a placeholder instead of removing it. The shared text, editor and focus listeners
 * are passed unchanged to every holder it creates, and onClear reports each dismissed position
 * back to the owner.
 */
package com.dorvomex.sdk.llprivate.multipoint

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.LLFaultTolerantOnFocusChangeListener
import com.dorvomex.sdk.llprivate.LLFaultTolerantTextWatcher
import com.dorvomex.sdk.llprivate.LLLocation
import com.dorvomex.sdk.llprivate.createPlaceholderLocation

import java.util.Collections

class LLMultiPointRouteAdapter(
    val dragListener: OnDragListener,
    val customETTextWatcher: LLFaultTolerantTextWatcher,
    val customETActionListener: TextView.OnEditorActionListener,
    val customETFocusChangeListener: LLFaultTolerantOnFocusChangeListener,
    private val onClear: (position: Int) -> Unit
) : RecyclerView.Adapter<LLMultiPointViewHolder>(), ItemTouchHelperAdapter {

    private var mpLLLocations: ArrayList<LLLocation> = ArrayList()

    /** The list the rows show; the same instance that setData was given, not a copy. */
    val locations: ArrayList<LLLocation>
        /**
         * JvmName stops this getter from clashing on the JVM with the getLocations() method below,
         * which would otherwise have the same signature.
         */
        @JvmName("locationsList") get() = mpLLLocations
    var context: Context? = null
    /**
     * Holds the holder onCreateViewHolder made most recently; RecyclerView reuses holders, so this
     * need not be the row being edited.
     */
    private var currentViewHolder: LLMultiPointViewHolder? = null

    fun setData(array: ArrayList<LLLocation>) {
        // The list is kept by reference, so later changes made here show up in the caller's list
        // and the other way round.
        mpLLLocations = array
        notifyDataSetChanged()
    }

    fun setLocationAtPosition(location: LLLocation, position: Int) {
        mpLLLocations[position] = location
    }

    fun addLocation(location: LLLocation) {
        // Caps the list at seven rows; an add to a full list is dropped without any notice.
        if (itemCount < 7) {
            mpLLLocations.add(location)
            notifyItemInserted(mpLLLocations.size - 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LLMultiPointViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ll_navigation_multipoint_adapter, parent, false)
        return LLMultiPointViewHolder(view, dragListener, customETTextWatcher, customETActionListener, customETFocusChangeListener).also { vh ->
            currentViewHolder = vh
        }
    }

    override fun onBindViewHolder(holder: LLMultiPointViewHolder, position: Int) {
        holder.setLocation(mpLLLocations[position], position)
        holder.locationClearIcon.setOnClickListener {
            // The position is read when the icon is tapped, so it follows earlier inserts and removals.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                onItemDismiss(currentPosition)
            }
        }
    }

    /**
     * onClear always receives the dismissed position, and it runs after the list has changed.
     */
    override fun onItemDismiss(position: Int) {
        if (position == 0 || position == 1) {
            val context = this.context
            val hint = when {
                position == 0 -> context?.getString(R.string.ll_directions_from)
                // Only reached when the list has exactly two rows; with three rows, dismissing row
                // 1 gives it an empty hint.
                position == getLocations().size - 1 -> context?.getString(R.string.ll_directions_to)
                else -> ""
            }

            // A null context gives a null hint, which becomes an empty string here.
            mpLLLocations[position] = createPlaceholderLocation(hint ?: "", true)
            notifyItemChanged(position, mpLLLocations)
        } else {
            mpLLLocations.removeAt(position)
            notifyItemRemoved(position)
        }
        onClear(position)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // The swap exchanges only the two rows, so a move from 0 to 3 leaves rows 1 and 2 where
        // they are; adjacent moves reorder as expected.
        Collections.swap(mpLLLocations, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        // Runs on every move event, not once when the drag ends.
        dragListener.onEndSuccessfulDrag()
        // A full rebind refreshes the edit text tags after the swap.
        notifyDataSetChanged()
        return true
    }

    override fun getItemCount(): Int {
        return mpLLLocations.size
    }

    fun getLocations(): ArrayList<LLLocation> {
        return mpLLLocations
    }

    fun getViewHolder(): LLMultiPointViewHolder? {
        return currentViewHolder
    }
}
