package com.cynorix.mobile.android.booking.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel.DialogViewModel

/**
 * The "search results expired" dialog of the results screens: title, message and two buttons.
 * It cannot be cancelled; each button dismisses it and reports its position to onButtonClicked,
 * PRIMARY (refresh the search) or SECONDARY (leave the results).
 */
class SearchTimerDialog(
    context: Context,
    theme: Int,
    private val onButtonClicked: (Int) -> Unit,
    private val dialogViewModel: DialogViewModel,
) : Dialog(context, theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        val rootView = layoutInflater.inflate(R.layout.flight_search_dialog, null)
        rootView.findViewById<TextView>(R.id.title)!!.setText(dialogViewModel.title)
        rootView.findViewById<TextView>(R.id.message)!!.text = dialogViewModel.message
        rootView.findViewById<TextView>(R.id.primary_action)!!.apply {
            setText(dialogViewModel.primaryActionText)
            setOnClickListener {
                dismiss()
                onButtonClicked(PRIMARY)
            }
        }
        rootView.findViewById<TextView>(R.id.secondary_action)!!.apply {
            setText(dialogViewModel.secondaryActionText)
            setOnClickListener {
                dismiss()
                onButtonClicked(SECONDARY)
            }
        }
        setContentView(rootView)
    }

    companion object {
        const val PRIMARY = 0
        const val SECONDARY = 1
    }
}
