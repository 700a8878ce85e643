/*
 * Binds one route point to an editable row with a drag handle and a clear button. The shared text,
 * editor and focus listeners are attached once, when the holder is built. On each bind,
 * setLocation refreshes the row's text, hint, clear-button visibility and the edit text's tag.
 */
package com.dorvomex.sdk.llprivate.multipoint

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.LLFaultTolerantOnFocusChangeListener
import com.dorvomex.sdk.llprivate.LLFaultTolerantTextWatcher
import com.dorvomex.sdk.llprivate.LLLocation

class LLMultiPointViewHolder(itemView: View,
                             private val dragListener: OnDragListener? = null,
                             private val customETTextWatcher: LLFaultTolerantTextWatcher,
                             private val customETActionListener: TextView.OnEditorActionListener,
                             private val customETFocusChangeListener: LLFaultTolerantOnFocusChangeListener
) : RecyclerView.ViewHolder(itemView), ItemTouchHelperViewHolder {

    private val locationEditText: AppCompatEditText = itemView.findViewById(R.id.ll_multipoint_edittext)
    private val locationReorderIcon: AppCompatImageView =
        itemView.findViewById(R.id.ll_multipoint_drag_indicator)
    var locationClearIcon: AppCompatImageView =
        itemView.findViewById(R.id.ll_multipoint_clear_button)

    override fun onItemSelected() {
    }

    override fun onItemClear() {
    }

    /**
     * Listeners are added once per holder, so a recycled holder does not pile up duplicate text
     * watchers across binds.
     */
    init {
        setListeners()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setListeners() {
        locationEditText.addTextChangedListener(customETTextWatcher)
        locationEditText.onFocusChangeListener = customETFocusChangeListener
        locationEditText.setOnEditorActionListener(customETActionListener)
        // Returning false leaves the touch unconsumed, and a drag starts on ACTION_DOWN alone, as
        // soon as the handle is touched.
        locationReorderIcon.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                dragListener?.onStartDrag(this)
            }
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setLocation(location: LLLocation, position: Int) {
        // The same listener instances serve every row, so this tag is the only per-row value set
        // on the field here; it comes from bindingAdapterPosition rather than the position
        // argument.
        locationEditText.tag = bindingAdapterPosition
        if (location.requestFocus) {
            itemView.requestFocus()
        }
        if (location.name.isEmpty() || location.isPlaceholder) {
            // INVISIBLE still takes up layout space, unlike GONE.
            locationClearIcon.visibility = View.INVISIBLE
            if (location.isPlaceholder) {
                locationEditText.hint = location.textInputHint
            } else {
                locationEditText.hint = null
            }
            locationEditText.text?.clear()
        } else {
            // setText, like the clear above, fires the text watcher that setListeners attached.
            locationEditText.setText(location.fullName())
            locationClearIcon.visibility = View.VISIBLE
        }
    }
}
